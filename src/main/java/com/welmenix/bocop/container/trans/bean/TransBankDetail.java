package com.welmenix.bocop.container.trans.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 金融机构（收款行）：行名、行号、图标名
 */
public class TransBankDetail extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String orgName;//行名
	private String orgId;//行号
	private String seqNo;
	private String imgUri;//图标名，或图标资源id

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public void setSeqNo(String seqNo) {
		this.seqNo = seqNo;
	}

	public String getImgUri() {
		return imgUri;
	}

	public void setImgUri(String imgUri) {
		this.imgUri = imgUri;
	}
}
