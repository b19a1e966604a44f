/*
 * Pairs a header with a list of ticket check results; both stay null until set.
 */
package com.welmenix.bocop.container.bean.ebank;

import java.util.List;

/**
 * <p>
 * Title: 网银ticket验证
 * </p>
 * <p>
 * Description: 网银ticket验证 response
 * </p>
 */

public class ExamineTicketInfoResponse {
	private ExamineTicketHeader header;// header信息

	private List<ExamineTicketResponse> response;// body信息

	public ExamineTicketHeader getHeader() {
		return header;
	}

	public void setHeader(ExamineTicketHeader header) {
		this.header = header;
	}

	public List<ExamineTicketResponse> getResponse() {
		return response;
	}

	/**
	 * Keeps the caller's list itself, so later changes to it show through the getter.
	 */
	public void setResponse(List<ExamineTicketResponse> response) {
		this.response = response;
	}
}
