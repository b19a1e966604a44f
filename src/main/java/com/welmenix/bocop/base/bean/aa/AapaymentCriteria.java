/*
 * Serializable request bean for a transfer. It carries the user's binding number and payment
 * number; the payee's name, account, card sequence and binding number; the amount and currency;
 * session and client identifiers; and a nested verification entity. Only systemFlag and
 * channelFlag have defaults, and every other field stays null until its setter runs. Amounts and
 * dates are plain strings that are neither parsed nor checked here.
 */
package com.welmenix.bocop.base.bean.aa;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 
 * 功用说明 : 向服务器公对公转账请求消息
 * 
 */
public class AapaymentCriteria extends BaseBean implements Serializable {
    
    /**
     * The explicit version id keeps serialized forms compatible, but initializers are skipped on
     * deserialization: an older stream without systemFlag yields null, not vcp.
     */
    private static final long serialVersionUID = -2103242277348861202L;
    
    /**
     * The field name is capitalised, yet getPaymentNo and setPaymentNo still expose it as the
     * JavaBeans property paymentNo.
     */
    private String PaymentNo; //:      需要真实流水号

    private String ccy;

    private String custNo; //:      用户绑定号

    /**
     * This default is sent unless a caller overrides it through setSystemFlag, and passing null
     * clears it.
     */
    private String systemFlag="vcp";

    /**
     * Nested verification data, which is serialized along with the criteria, including its
     * password entity.
     */
    private AaAccountGuaranteeDTOEntity accountGuaranteeDTO;
	/**
	 * 功用说明 : 登陆返回
	 */
	private String iostoken;
	private String trantype;
	private String trsSubType;
	private String systemUuid; //:          用户卡信息获取请求流水号
	private String inCardSeq;  //:       用户卡信息信息key，需要绑定卡的系列号
	/**
	 * The amount travels as text, so callers own its formatting and validation; nothing here
	 * rejects empty or negative values.
	 */
	private String trsAmt; //:      转账金额
	private String inName; //:      收款人姓名
	private String validDate;
	private String inAccount;  //:       收款人银行账号
	private String channelFlag = "1";   //:          1表示资金转账渠道（如转账）
	private String inCustNo; //:      用户绑定号
	private String clientId;

	public void setPaymentNo(String PaymentNo) {
	     this.PaymentNo = PaymentNo;
	 }
	public void setCcy(String ccy) {
	     this.ccy = ccy;
	 }
	public void setCustNo(String custNo) {
	     this.custNo = custNo;
	 }
	public void setSystemFlag(String systemFlag) {
	     this.systemFlag = systemFlag;
	 }
	public void setAccountGuaranteeDTO(AaAccountGuaranteeDTOEntity accountGuaranteeDTO) {
	     this.accountGuaranteeDTO = accountGuaranteeDTO;
	 }
	public void setIostoken(String iostoken) {
	     this.iostoken = iostoken;
	 }
	public void setTrantype(String trantype) {
	     this.trantype = trantype;
	 }
	public void setTrsSubType(String trsSubType) {
	     this.trsSubType = trsSubType;
	 }
	public void setSystemUuid(String systemUuid) {
	     this.systemUuid = systemUuid;
	 }
	public void setInCardSeq(String inCardSeq) {
	     this.inCardSeq = inCardSeq;
	 }
	public void setTrsAmt(String trsAmt) {
	     this.trsAmt = trsAmt;
	 }
	public void setInName(String inName) {
	     this.inName = inName;
	 }
	public void setValidDate(String validDate) {
	     this.validDate = validDate;
	 }
	public void setInAccount(String inAccount) {
	     this.inAccount = inAccount;
	 }
	public void setChannelFlag(String channelFlag) {
	     this.channelFlag = channelFlag;
	 }
	public void setInCustNo(String inCustNo) {
	     this.inCustNo = inCustNo;
	 }
	public String getPaymentNo() {
	     return PaymentNo;
	 }
	public String getCcy() {
	     return ccy;
	 }
	public String getCustNo() {
	     return custNo;
	 }
	public String getSystemFlag() {
	     return systemFlag;
	 }
	public AaAccountGuaranteeDTOEntity getAccountGuaranteeDTO() {
	     return accountGuaranteeDTO;
	 }
	public String getIostoken() {
	     return iostoken;
	 }
	public String getTrantype() {
	     return trantype;
	 }
	public String getTrsSubType() {
	     return trsSubType;
	 }
	public String getSystemUuid() {
	     return systemUuid;
	 }
	public String getInCardSeq() {
	     return inCardSeq;
	 }
	public String getTrsAmt() {
	     return trsAmt;
	 }
	public String getInName() {
	     return inName;
	 }
	public String getValidDate() {
	     return validDate;
	 }
	public String getInAccount() {
	     return inAccount;
	 }
	public String getChannelFlag() {
	     return channelFlag;
	 }
	public String getInCustNo() {
	     return inCustNo;
	}
	public String getClientId() {
		return clientId;
	}
	public void setClientId(String clientId) {
		this.clientId = clientId;
	}
}
