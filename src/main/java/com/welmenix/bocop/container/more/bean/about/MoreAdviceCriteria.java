package com.welmenix.bocop.container.more.bean.about;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 意见反馈内容
 */
public class MoreAdviceCriteria extends BaseBean {
	private String content;

	public MoreAdviceCriteria(String content) {
		this.content = content;
	}
}
