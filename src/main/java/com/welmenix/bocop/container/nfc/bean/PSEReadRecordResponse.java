package com.welmenix.bocop.container.nfc.bean;

import java.util.List;

public class PSEReadRecordResponse {
	
	/**
	 * This is null until set. The getter and setter share the caller's list reference rather than
	 * copying it.
	 */
	private List<ADFRecordResponse> recorderLst = null;

	/**
	 * @return the recorderLst
	 */
	public List<ADFRecordResponse> getRecorderLst() {
		return recorderLst;
	}

	/**
	 * @param recorderLst the recorderLst to set
	 */
	public void setRecorderLst(List<ADFRecordResponse> recorderLst) {
		this.recorderLst = recorderLst;
	}

}
