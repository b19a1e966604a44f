/*
 * Card binding detail bean. It identifies a card by customer number, sequence or card number, and
 * carries the holder name, bind source and type, bank id, reserved mobile number, auth type,
 * validation type and auth terminal, plus fields the inline notes mark as unused. It is the card
 * detail inside CountryQueryAgCardInfoResponse. Every field is a String, and only authTerminal
 * starts with a non-null value.
 */
package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/*@实体类，内存账户绑卡信息*/
public class CountrySpecCardDTO extends BaseBean  implements Serializable {
	private  String custNo;//用户号，app登陆成功之后，可以获得该信息（此项和cardSeq至少存在一项）
	/**
	 * cardSeq, cardNo and custNo are independent fields, and no check here requires any one of
	 * them to be filled.
	 */
	private  String cardSeq;//银行卡序列号，app请求网银卡列表接口可得到相关信息，网银卡快捷（同时和银行卡号cardNo也要传进来）方式关联开通内存账户时必需输入
	private  String cardNo;//银行卡号（此项和cardSeq至少存在一项）
	/**
	 * The holder name is kept exactly as set. This bean performs no encryption, so any encoding
	 * the note describes happens before the setter is called.
	 */
	private  String actName;//户名，此需要key+ 银行卡号（或序列号）8位数字密钥加密，4位到8位中文需要和之前加密长度一样
	/**
	 * Nothing in this bean acts on bindSrc or links it to the SMS or mobile fields. It is only
	 * stored and returned.
	 */
	private  String bindSrc ;//绑卡来源【K：键盘录入;B:影像平台】，此项为K或空时后台调用短信平台，让其给卡预留手机号码发送验证码(注：此设置优先于SMS1要素的设置)，当值为B是 后台则不会调用短信平台了
	private String bindType;//''-标记此卡为：Y-羊城通卡，其他-标准内存账户卡空不填，0贷记卡 ，1借记卡  2 中银E通卡	11:电子账户A类  12:电子账户S类绑定时需要
	private String bankId;//卡bin信息，贷记借记卡卡bin记录开户需要  bankId (bankId抽取) + cardSeq重复的取贷记卡bankId,否则取借记卡bankId
	private  String openBank  ;//发卡行,不使用，可以不要
	private  String memo;//memo符，不使用，可以不要
	private  String remark ;//''-标记此卡为：($J$SMS2$I$手机号码$) 手机号码，不使用，可以不要
	private  String cardMobile;//$J$SMS3:$I$卡片银行预留手机号码,间连渠道绑卡短信平台验证使用到
	private  String authType;//认证方式，01登陆密码加密（加密规则同开户接口），02此处地方就不用传了
	
	private  String  validType;//不用传  软证书字段(可以为空，APP虚拟卡短信预留手机号码)  后台生成
	/**
	 * Defaults to "01". Passing null to the setter replaces that default with null.
	 */
	private  String  authTerminal="01";//当电子渠道输入密码验证时，必需填写此域(2:APP)01：iPhone(暂时),02：综合网银(手机,其它)，null使用原有逻辑
	 
	  
	public String getCustNo() {
		return custNo;
	}
	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}
	public String getCardSeq() {
		return cardSeq;
	}
	public void setCardSeq(String cardSeq) {
		this.cardSeq = cardSeq;
	}
	public String getCardNo() {
		return cardNo;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public String getActName() {
		return actName;
	}
	public void setActName(String actName) {
		this.actName = actName;
	}
	public String getBindSrc() {
		return bindSrc;
	}
	public void setBindSrc(String bindSrc) {
		this.bindSrc = bindSrc;
	}
	public String getBindType() {
		return bindType;
	}
	public void setBindType(String bindType) {
		this.bindType = bindType;
	}
	public String getBankId() {
		return bankId;
	}
	public void setBankId(String bankId) {
		this.bankId = bankId;
	}
	public String getOpenBank() {
		return openBank;
	}
	public void setOpenBank(String openBank) {
		this.openBank = openBank;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getCardMobile() {
		return cardMobile;
	}
	public void setCardMobile(String cardMobile) {
		this.cardMobile = cardMobile;
	}
	public String getAuthType() {
		return authType;
	}
	public void setAuthType(String authType) {
		this.authType = authType;
	}
	 
	public String getValidType() {
		return validType;
	}
	public void setValidType(String validType) {
		this.validType = validType;
	}
	public String getAuthTerminal() {
		return authTerminal;
	}
	public void setAuthTerminal(String authTerminal) {
		this.authTerminal = authTerminal;
	}
	
	
	

}
