/*
 * Holds the client-id strings passed to the platform, one per feature and environment suffix (T1,
 * T2, PRO). All members are static final Strings, so the class carries no state of its own even
 * though it extends BaseBean.
 */
package com.welmenix.bocop.base.common;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 调用平台传入参数对应的CLIENTID
 * 
 */
public class ClientIds extends BaseBean {
	/** 嘟嘟你有话说_T1 */
	public static final String CLIENTID_COMMUNITY_T1 = "1030";
	/** 嘟嘟你有话说_T2 */
	public static final String CLIENTID_COMMUNITY_T2 = "382";
	/** 嘟嘟你有话说_PRO */
	public static final String CLIENTID_COMMUNITY_PRO = "214";

	/** 出国金融全程通_T1 */
	public static final String CLIENTID_GOABROAD_T1 = "73";
	/** 出国金融全程通_T2 */
	public static final String CLIENTID_GOABROAD_T2 = "508";
	/** 出国金融全程通_PRO */
	public static final String CLIENTID_GOABROAD_PRO = "219";

	// 理财魔盒
	public static final String CLINETID_MANAGEMONEY_T1 = "62";
	/**
	 * Follows the same T1/T2/PRO triple as the groups above, so switching environment means
	 * picking the matching suffix for every feature in use.
	 */
	public static final String CLINETID_MANAGEMONEY_T2 = "903";
	public static final String CLINETID_MANAGEMONEY_PRO = "357";
	
	// 养老宝SIT2
		public static final String CLIENTID_PENSIONTREASURE_T2 ="510";
		// 养老宝UAT
		public static final String CLIENTID_PENSIONTREASURE_T1 ="511";
		// 养老宝PRO
		public static final String CLIENTID_PENSIONTREASURE_PRO ="221";
	// PRO 注册参数
	public static final String CLINETID_REGISTER_PRO = "203";
	// UAT 注册参数
	public static final String CLINETID_REGISTER_T1 = "1143";
	// PRO 支付参数
	public static final String CLINETID_PAYMENT_PRO = "205";

}
