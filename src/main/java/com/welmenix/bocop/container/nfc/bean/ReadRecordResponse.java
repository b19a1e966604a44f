package com.welmenix.bocop.container.nfc.bean;

public class ReadRecordResponse {
	
	/**
	 * All three fields start as empty strings, not null, so the getters never return null unless a
	 * setter stored null.
	 */
	private String rspTag = "";
	
	private String rspLength = "";
	
	private String rspValue = "";


	/**
	 * @return the rspTag
	 */
	public String getRspTag() {
		return rspTag;
	}


	/**
	 * @param rspTag the rspTag to set
	 */
	public void setRspTag(String rspTag) {
		this.rspTag = rspTag;
	}


	/**
	 * @return the rspLength
	 */
	public String getRspLength() {
		return rspLength;
	}


	/**
	 * @param rspLength the rspLength to set
	 */
	public void setRspLength(String rspLength) {
		this.rspLength = rspLength;
	}


	/**
	 * @return the rspValue
	 */
	public String getRspValue() {
		return rspValue;
	}


	/**
	 * @param rspValue the rspValue to set
	 */
	public void setRspValue(String rspValue) {
		this.rspValue = rspValue;
	}
	
	/**
	 * This stores the length as decimal text, so 12 becomes "12". Nothing checks it against the
	 * length of value.
	 */
	public void set(String tag, int length, String value){
		this.rspTag = tag;
		this.rspLength = length+"";
		this.rspValue = value;
	}
		

}
