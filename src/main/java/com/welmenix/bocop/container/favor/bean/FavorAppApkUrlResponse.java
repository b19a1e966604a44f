package com.welmenix.bocop.container.favor.bean;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 应用安装包的下载地址
 */
public class FavorAppApkUrlResponse extends BaseBean {
	private String url;

	public String getUrl() {
		return url;
	}
}
