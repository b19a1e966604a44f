package com.welmenix.bocop.base.db.pubno;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 公众号菜单（表 menu_info）：level "1" 为底部菜单，level "2" 为其子菜单，parent 指向父菜单 id。
 */
public class PubNoMenu extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String pnoId;
	private String title;
	private String url;
	private String level;
	private String barType;
	private String parent;

	public PubNoMenu() {
	}

	public PubNoMenu(String id, String pnoId, String title, String url, String level, String barType, String parent) {
		this.id = id;
		this.pnoId = pnoId;
		this.title = title;
		this.url = url;
		this.level = level;
		this.barType = barType;
		this.parent = parent;
	}

	public String getId() { return id; }
	public String getPnoId() { return pnoId; }
	public String getTitle() { return title; }
	public String getUrl() { return url; }
	public String getLevel() { return level; }
	public String getBarType() { return barType; }
	public String getParent() { return parent; }
}
