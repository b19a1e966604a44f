package com.welmenix.bocop.base.bean;

/**
 * 只带处理结果 result 的应答（"0" 为成功）
 */
public class ResultOnlyResponse extends BaseBean {

	private String result;

	public String getResult() {
		return result;
	}
}
