package com.welmenix.bocop.container.more.bean.quota;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * Holds the code0 and code1 criteria, both null until set. This class is not Serializable.
 */
public class MoreOpenBigQuotaCriteria extends BaseBean {
	private MoreOpenBigFirstCriteria code0;
	private MoreCloseBigQuotaSecondCriteria code1;

	/**
	 * @return the code0
	 */
	public MoreOpenBigFirstCriteria getCode0() {
		return code0;
	}

	/**
	 * @param code0
	 *            the code0 to set
	 */
	public void setCode0(MoreOpenBigFirstCriteria code0) {
		this.code0 = code0;
	}

	/**
	 * @return the code1
	 */
	public MoreCloseBigQuotaSecondCriteria getCode1() {
		return code1;
	}

	/**
	 * @param code1
	 *            the code1 to set
	 */
	public void setCode1(MoreCloseBigQuotaSecondCriteria code1) {
		this.code1 = code1;
	}
}
