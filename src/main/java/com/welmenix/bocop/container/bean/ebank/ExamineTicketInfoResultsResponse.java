package com.welmenix.bocop.container.bean.ebank;

import java.util.List;

/**
 * <p>
 * Title: 网银ticket验证
 * </p>
 * <p>
 * Description: response
 * </p>
 */

public class ExamineTicketInfoResultsResponse {
	/**
	 * Same header and body-list shape as ExamineTicketInfoResponse.
	 */
	private ExamineTicketHeader header;// header信息

	private List<ExamineTicketResponse> response;// body信息
}
