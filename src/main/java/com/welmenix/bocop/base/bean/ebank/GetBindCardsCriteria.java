package com.welmenix.bocop.base.bean.ebank;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 网银可绑定卡查询条件（第 paging 页，每页 pageNum 张）
 */
public class GetBindCardsCriteria extends BaseBean {
	private String ticketValue;
	private String bocnetLoginName;
	private String cardType;
	private String paging;
	private String pageNum;
	private String chnlId;
	private String custId;
	private String bocnetUserId;

	public void setTicketValue(String ticketValue) {
		this.ticketValue = ticketValue;
	}

	public void setBocnetLoginName(String bocnetLoginName) {
		this.bocnetLoginName = bocnetLoginName;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setPaging(String paging) {
		this.paging = paging;
	}

	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}

	public void setChnlId(String chnlId) {
		this.chnlId = chnlId;
	}

	public void setCustId(String custId) {
		this.custId = custId;
	}

	public void setBocnetUserId(String bocnetUserId) {
		this.bocnetUserId = bocnetUserId;
	}
}
