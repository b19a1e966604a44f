/*
 * Response data for a user's validity flag, status and token status, plus two pairs of daily limit
 * and accumulated amount, one pair for small no-password payments and one for large payments.
 * Every value stays a string exactly as received. Comparing an accumulated amount with its limit
 * therefore needs parsing outside this class.
 */
package com.welmenix.bocop.container.bean.more;

import java.io.Serializable;

/**
 * @Title: NormCheckResponse.java
 * @Package com.welmenix.bocop.container.bean.more
 */
 

public class NormCheckResponse implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	//手机银行或微信银行用户有效标志
	private String usravl;
	//手机银行小额免密支付每日累计限额   
	private String usrdamt;
	//手机银行大额支付每日累计限额   
	private String usrmamt;
	//手机银行小额免密支付每日已累计金额   
	private String usrdamtal;
	//手机银行大额支付每日已累计金额   
	private String usrmamtal;
	//手机银行用户状态   
	private String usrsta;
	//手机银行token状态标识   
	private String etokensta = "";

	public String getUsravl() {
		return usravl;
	}

	public void setUsravl(String usravl) {
		this.usravl = usravl;
	}

	public String getUsrdamt() {
		return usrdamt;
	}

	public void setUsrdamt(String usrdamt) {
		this.usrdamt = usrdamt;
	}

	public String getUsrmamt() {
		return usrmamt;
	}

	public void setUsrmamt(String usrmamt) {
		this.usrmamt = usrmamt;
	}

	public String getUsrdamtal() {
		return usrdamtal;
	}

	public void setUsrdamtal(String usrdamtal) {
		this.usrdamtal = usrdamtal;
	}

	public String getUsrmamtal() {
		return usrmamtal;
	}

	public void setUsrmamtal(String usrmamtal) {
		this.usrmamtal = usrmamtal;
	}

	public String getUsrsta() {
		return usrsta;
	}

	public void setUsrsta(String usrsta) {
		this.usrsta = usrsta;
	}

	public String getEtokensta() {
		return etokensta;
	}

	public void setEtokensta(String etokensta) {
		this.etokensta = etokensta;
	}
	
}
