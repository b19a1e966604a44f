/*
 * Request to lock or unlock an HCE card, made of a function code, a card number and a terminal
 * transaction code.
 */
package com.welmenix.bocop.container.bean.hce;

import java.io.Serializable;

/**
 * HCE 卡锁定解锁需求类
 *
 */
public class HceCardUnlockOrCancelReq implements Serializable {

	private static final long serialVersionUID = 1L;
	private String functionCode;//锁定解锁功能码
	/**
	 * The field is afficardNo but the accessors are getAffiCardNo and setAffiCardNo, so the bean
	 * property is affiCardNo while field-based JSON uses afficardNo.
	 */
	private String afficardNo;//卡号
	private String termTranCode;//终端报文交易代码

	public String getTermTranCode() {
		return termTranCode;
	}

	public void setTermTranCode(String termTranCode) {
		this.termTranCode = termTranCode;
	}

	public String getAffiCardNo() {
		return afficardNo;
	}

	public void setAffiCardNo(String afficardNo) {
		this.afficardNo = afficardNo;
	}

	public String getFunctionCode() {
		return functionCode;
	}

	public void setFunctionCode(String functionCode) {
		this.functionCode = functionCode;
	}

}
