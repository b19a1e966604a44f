/*
 * Request for the combined unlock/cancel call, holding the linked card number, function code and
 * terminal code. The linked-card accessors are getAffiCardNo/setAffiCardNo over the field
 * afficardNo, so the bean property name differs in case from the field name.
 */
package com.welmenix.bocop.container.hce.bean;

import com.welmenix.bocop.base.bean.BaseBean;
import java.io.Serializable;

/**
 * hce卡解锁/注销
 * @apptype hce
 */
public class HceCardUnlockOrCancelCriteria extends BaseBean implements Serializable{
	 

	private static final long serialVersionUID = 1L;
	private String afficardNo;		//关联卡主账号
	private String functionCode;	//方法码
	private String termTranCode;	//终端交易码
	
	public String getTermTranCode() {
		return termTranCode;
	}
	public void setTermTranCode(String termTranCode) {
		this.termTranCode = termTranCode;
	}
	public String getAffiCardNo() {
		return afficardNo;
	}
	public void setAffiCardNo(String affiCardno) {
		this.afficardNo = affiCardno;
	}
	public String getFunctionCode() {
		return functionCode;
	}
	public void setFunctionCode(String functionCode) {
		this.functionCode = functionCode;
	}
	
		
}
