package com.welmenix.bocop.base.bean.favorate;

import com.welmenix.bocop.base.bean.BaseBean;
import java.util.List;

/**
 * 平台应用列表的应答：flag 为真时 otherInfo 为应用列表，否则 msg 为原因
 */
public class FavAppListResponse extends BaseBean {

	private boolean flag;
	private String msg;
	private List<FavAppEntity> otherInfo;
	private List<FavAppEntity> applist;

	public boolean isFlag() {
		return flag;
	}

	public String getMsg() {
		return msg;
	}

	public List<FavAppEntity> getOtherInfo() {
		return otherInfo;
	}

	public List<FavAppEntity> getApplist() {
		return applist;
	}
}
