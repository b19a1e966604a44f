package com.welmenix.bocop.base.bean.pubno;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 公众号查询条件：请求时带分页、用户、分类、公众号等条件，响应时带回当前页与总页数。
 */
public class PubNoInfoCriteria extends BaseBean {

	private String pageNo;
	private String totalPage;
	private String userId;
	private String catId;
	private String pnoId;
	private String title;
	private String subStatus;
	private String ifReceiveMsg;

	public String getPageNo() { return pageNo; }
	public void setPageNo(String pageNo) { this.pageNo = pageNo; }
	public String getTotalPage() { return totalPage; }
	public void setUserId(String userId) { this.userId = userId; }
	public void setCatId(String catId) { this.catId = catId; }
	public void setPnoId(String pnoId) { this.pnoId = pnoId; }
	public void setTitle(String title) { this.title = title; }
	public void setSubStatus(String subStatus) { this.subStatus = subStatus; }
	public void setIfReceiveMsg(String ifReceiveMsg) { this.ifReceiveMsg = ifReceiveMsg; }
}
