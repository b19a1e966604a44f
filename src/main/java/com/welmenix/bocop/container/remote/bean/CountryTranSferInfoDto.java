/*
 * Transfer detail bean: payer card sequence, amount, payee sequence, card and name, channel and
 * system flags, client id, transaction code and a short transaction type. All ten fields are
 * Strings that start null and are stored unchanged. Any conversion, such as expanding the short
 * transaction type or encoding the payee name, happens outside this class.
 */
package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class CountryTranSferInfoDto extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String  cardSeqOut;//用户绑定卡的流水号（此项和银行卡号必须存在一项信息）卡序列号也可以是绑卡号（转账认证必需传的值）, 即满足卡    @bocMobileToken @S@REFER_ACCTNO，不用输入卡号
    /**
     * The amount is a String, so it keeps the caller's exact text, with no numeric check or fixed
     * scale.
     */
    private String  amount;//转账金额
	private String  cardSeqIn;//对手序列号也可以是绑卡号，手机号，平安账户号，国有控股银行账户号（认证时单笔转账必需传的值）,这些都能满足3要素，有限验证过
	private String  cardIn;//收款账户是绑卡，3要素
	/**
	 * The inline note holds HTML-escaped markup. It is only a comment and has no effect on the
	 * stored value.
	 */
	private  String cardInName;//收款账户的户名[&lt;VARIABLE_USERNAME cardseq=&quot;&quot; condition_param=&quot;&quot; seq=&quot;4&quot; alias=&quot;transferName&quot; desc=&quot;对手户名&quot; op_index=&quot;&quot; case_change=&quot;&quot;&gt;]【后台倒换转账内存账户 ，密钥8位数字】，
	private  String channelFlag;//渠道——01：APP， 02：WEB， 03：PHONE
	private  String systemFlag;//BOCOP，渠道     @channelFlag  @S@CHANNEL_FLAG   @CHANNEL_FLAG
	private  String clientId;//只有手机银行有这个必输要素 原值:C_FM_VCP   @S@CHANNEL
	private String   tranCode;//只有手机银行有这个必输要素  原值:mobile
	/**
	 * The setter stores the short form as is, and this bean maps it to no full name.
	 */
	private String   tranType;//传给我们的是缩写，转到对方应该是全称 aly alipay wet WXPAY
	
	public String getCardSeqOut() {
		return cardSeqOut;
	}
	public void setCardSeqOut(String cardSeqOut) {
		this.cardSeqOut = cardSeqOut;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getCardSeqIn() {
		return cardSeqIn;
	}
	public void setCardSeqIn(String cardSeqIn) {
		this.cardSeqIn = cardSeqIn;
	}
	public String getCardIn() {
		return cardIn;
	}
	public void setCardIn(String cardIn) {
		this.cardIn = cardIn;
	}
	public String getCardInName() {
		return cardInName;
	}
	public void setCardInName(String cardInName) {
		this.cardInName = cardInName;
	}
	public String getChannelFlag() {
		return channelFlag;
	}
	public void setChannelFlag(String channelFlag) {
		this.channelFlag = channelFlag;
	}
	public String getSystemFlag() {
		return systemFlag;
	}
	public void setSystemFlag(String systemFlag) {
		this.systemFlag = systemFlag;
	}
	public String getClientId() {
		return clientId;
	}
	public void setClientId(String clientId) {
		this.clientId = clientId;
	}
	public String getTranCode() {
		return tranCode;
	}
	public void setTranCode(String tranCode) {
		this.tranCode = tranCode;
	}
	public String getTranType() {
		return tranType;
	}
	public void setTranType(String tranType) {
		this.tranType = tranType;
	}
}
