package com.welmenix.bocop.base.bean.qr;

import com.welmenix.bocop.base.bean.BaseBean;
import java.io.Serializable;

/**
 * 扫码支付下单后的支付请求
 */
public class PayDTOCriteria extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String flowid;
	private String vcpTrsSeq;
	private String systemUuid;
	private String custNo;
	private String userId;
	private String trsType;
	private String payType;
	private String channelFlag;
	private String cardNo;
	private String custName;
	private String certType;
	private String certNo;
	private String mobileNo;
	private String mobileVerifyCode;
	private String token;
	private String validDate;
	private SipBoxBean passwordDTO;
	private String authCodeMap;
	private String padId;
	private String operatorId;

	public String getFlowid() {
		return flowid;
	}

	public void setFlowid(String flowid) {
		this.flowid = flowid;
	}

	public void setVcpTrsSeq(String vcpTrsSeq) {
		this.vcpTrsSeq = vcpTrsSeq;
	}

	public void setSystemUuid(String systemUuid) {
		this.systemUuid = systemUuid;
	}

	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setTrsType(String trsType) {
		this.trsType = trsType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setChannelFlag(String channelFlag) {
		this.channelFlag = channelFlag;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public void setCertType(String certType) {
		this.certType = certType;
	}

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public void setMobileVerifyCode(String mobileVerifyCode) {
		this.mobileVerifyCode = mobileVerifyCode;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setValidDate(String validDate) {
		this.validDate = validDate;
	}

	public void setPasswordDTO(SipBoxBean passwordDTO) {
		this.passwordDTO = passwordDTO;
	}

	public void setAuthCodeMap(String authCodeMap) {
		this.authCodeMap = authCodeMap;
	}

	public void setPadId(String padId) {
		this.padId = padId;
	}

	public void setOperatorId(String operatorId) {
		this.operatorId = operatorId;
	}
}
