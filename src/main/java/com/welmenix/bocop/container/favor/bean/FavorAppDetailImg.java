package com.welmenix.bocop.container.favor.bean;

import java.io.Serializable;

/**
 * 应用详情的一张截图
 */
public class FavorAppDetailImg implements Serializable {
	private static final long serialVersionUID = 1L;

	private String url;

	public String getUrl() {
		return url;
	}

	@Override
	public String toString() {
		return url;
	}
}
