/*
 * Reply body for both write-card notices: HceWriteCardNoticeCallback and
 * HceWriteCardFailedNoticeCallback each parse replies into this type.
 */
package com.welmenix.bocop.container.hce.bean;

import java.io.Serializable;

public class HceWriteCardNoticeResponse implements Serializable{

	private static final long serialVersionUID = 6318882734125611784L;
	
	private String messageSlay;

	public String getMessageSlay() {
		return messageSlay;
	}

	public void setMessageSlay(String messageSlay) {
		this.messageSlay = messageSlay;
	}
	
	

}
