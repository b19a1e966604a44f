/*
 * Pairs one ExamineTicketHeader with a list of ExamineTicketResponse entries, both stored and
 * returned as given with no validation.
 */
package com.welmenix.bocop.base.bean.ebank;

import com.welmenix.bocop.base.bean.BaseBean;

import java.util.List;

/**
 * 验票  外层  服务信息
 * 
 */
public class ExamineTicketInfoResponse extends BaseBean {

	private ExamineTicketHeader header;
	
	private List<ExamineTicketResponse> response;

	public ExamineTicketHeader getHeader() {
		return header;
	}

	public void setHeader(ExamineTicketHeader header) {
		this.header = header;
	}

	/**
	 * Returns the stored list itself, so changes made through it show up in this object; null
	 * until set.
	 */
	public List<ExamineTicketResponse> getResponse() {
		return response;
	}

	public void setResponse(List<ExamineTicketResponse> response) {
		this.response = response;
	}
}
