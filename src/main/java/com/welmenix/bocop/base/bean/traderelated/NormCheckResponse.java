/*
 * Result of a user limit check. It holds the single-transaction, daily and monthly limits, and the
 * amounts accumulated up to and including the current order. It also carries the user's category
 * flag and token number. All values stay as strings.
 */
package com.welmenix.bocop.base.bean.traderelated;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class NormCheckResponse extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String usrmamt;     //用户单笔最大交易限额
	private String usravl;      //用户日交易累计限额
	private String usrdamt;     //用户日交易累计到本次下单的累计限额
	private String usrmamtal;   //用户单月交易累计限额
	private String usrdamtal;   //用户单月交易累计限额到本次下单的累计限额
	/**
	 * Per the note, "1" marks a category 5 user and "0" any other; the class itself does not check
	 * the value.
	 */
	private String usrsta;      //用户是否是5类证宝用户 	1 	5类用户
	                                                    //0 	非5类用户
	private String etokensta = "";   //登陆证宝用户返回的证宝号
	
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
