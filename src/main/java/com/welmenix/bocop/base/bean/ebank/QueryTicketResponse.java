/*
 * Holds one ticket value string, null until setTicketValue is called, with no parsing of its
 * content.
 */
package com.welmenix.bocop.base.bean.ebank;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 *查询电子票 返回值
 *
 */
public class QueryTicketResponse extends BaseBean {
	
	private String ticketValue;
	
	public String getTicketValue(){
		return ticketValue;
	}
	
	public void setTicketValue(String ticketValue){
		this.ticketValue = ticketValue;
	}

}
