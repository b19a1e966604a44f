package com.welmenix.bocop.base.db.pubno;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 公众号信息（表 pno_info）：subStatus "01" 已订阅、"00" 未订阅；pnoBar 为其菜单。
 */
public class PubNoInfoFields extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String pnoId;
	private String title;
	private String logo;
	private String description;
	private String subStatus;
	private String userId;
	private List<PubNoMenu> pnoBar;

	public String getPnoId() { return pnoId; }
	public void setPnoId(String pnoId) { this.pnoId = pnoId; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getLogo() { return logo; }
	public void setLogo(String logo) { this.logo = logo; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public String getSubStatus() { return subStatus; }
	public void setSubStatus(String subStatus) { this.subStatus = subStatus; }
	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public List<PubNoMenu> getPnoBar() { return pnoBar; }
	public void setPnoBar(List<PubNoMenu> pnoBar) { this.pnoBar = pnoBar; }
}
