package com.welmenix.bocop.container.bean.ebank;

/**
 * <p>
 * Title: 网银ticket验证
 * </p>
 * <p>
 * Description: response
 * </p>
 */

public class QueryTicketResponse {
	/**
	 * Holds the ticket string only; it is null until set.
	 */
	private String ticketValue;// ticket

	public String getTicketValue() {
		return ticketValue;
	}

	public void setTicketValue(String ticketValue) {
		this.ticketValue = ticketValue;
	}
}
