package com.welmenix.bocop.container.bean.ebank;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 网银下可绑定的一张卡；checked 是列表上的勾选状态，不上送
 */
public class BindCardInfoCriteria extends BaseBean {
	private String cardno;
	/** 01 借记卡 / 02 信用卡 */
	private String cardtype;
	private String cardalias;
	private transient boolean checked;

	public String getCardno() {
		return cardno;
	}

	public String getCardtype() {
		return cardtype;
	}

	public String getCardalias() {
		return cardalias;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
