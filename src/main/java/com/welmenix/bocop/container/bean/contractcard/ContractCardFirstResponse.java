/*
 * Groups two nested results under one BaseResponse: a ResultOnlyResponse in checkcardno and a
 * CardCusInfo in querycardindcusinfo. Both stay null until their setters run. Java serialization
 * of an instance with either one set needs that object's class to be Serializable as well.
 */
package com.welmenix.bocop.container.bean.contractcard;

import com.welmenix.bocop.container.bean.ResultOnlyResponse;
import com.welmenix.bocop.container.core.base.BaseResponse;

import java.io.Serializable;

/**
 * 签约一卡通 第一次Response
 * 
 */
public class ContractCardFirstResponse extends BaseResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	private ResultOnlyResponse checkcardno;
	private CardCusInfo querycardindcusinfo;
	public ResultOnlyResponse getCheckcardno() {
		return checkcardno;
	}
	public void setCheckcardno(ResultOnlyResponse checkcardno) {
		this.checkcardno = checkcardno;
	}
	public CardCusInfo getQuerycardindcusinfo() {
		return querycardindcusinfo;
	}
	public void setQuerycardindcusinfo(CardCusInfo querycardindcusinfo) {
		this.querycardindcusinfo = querycardindcusinfo;
	}
	
}
