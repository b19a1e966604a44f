package com.welmenix.bocop.container.hce.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * hce卡列表查询
 * @apptype hce
 */
public class HceCardListCriteria extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String certType;		//证件类型
	private String certNum;			//证件号
	private String imei;			//设备号
	private String seid;			//安全芯片号
	private String channel;			//渠道
	private String channelDetail;	//渠道细分
	private String termTranCode;	//终端交易码
	private String sourceCode;		//渠道来源

	public void setCertType(String certType) {
		this.certType = certType;
	}

	public void setCertNum(String certNum) {
		this.certNum = certNum;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setSeid(String seid) {
		this.seid = seid;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setChannelDetail(String channelDetail) {
		this.channelDetail = channelDetail;
	}

	public void setTermTranCode(String termTranCode) {
		this.termTranCode = termTranCode;
	}

	public void setSourceCode(String sourceCode) {
		this.sourceCode = sourceCode;
	}
}
