/*
 * Endpoint URLs built by joining a base URL from the inherited ENVIRONMENT with a fixed path:
 * storeServerUrl for the store endpoints and appServerUrl for the rest. The fields are static
 * final but not compile-time constants. Each is computed once, when the class is first
 * initialized, and keeps the base URL that ENVIRONMENT held at that moment.
 */
package com.welmenix.bocop.container.bocopshell;

import com.welmenix.bocop.base.config.ServerConfig;

public class ShellApiUrls extends ServerConfig{

    public static final String appsUrl = ENVIRONMENT.storeServerUrl + "/ucs/public/userinterface/getApps";
	public static final String versionUrl = ENVIRONMENT.appServerUrl + "/appserver/findVersion";//壳新版本查询
	public static final String downIncrementUrl =  ENVIRONMENT.storeServerUrl + "/apps/downIncrement";
	public static final String cardListUrl =  ENVIRONMENT.appServerUrl + "/appserver/asr/v2/querycardlist";//查询卡列表
	public static final String setDefaultBalanceUrl =  ENVIRONMENT.appServerUrl + "/appserver/asr/setdefaultbance";//设置默认卡
	public static final String creditRepayUrl = ENVIRONMENT.appServerUrl + "/appserver/asr/querycredrepay";//查询信用卡应还款
	public static final String cardByCustomerUrl = ENVIRONMENT.appServerUrl + "/appserver/asr/v2/querycardbycustno";//客户号下查询卡列表
	public static final String appInfoUrl = ENVIRONMENT.storeServerUrl + "/interFace/getAppInfoByClientkey.php";//应用详细信息  
	public static final String bondStatusUrl = ENVIRONMENT.appServerUrl +  "/appserver/asr/bond_cust_status_query";//查询客户状态
	public static final String addUserInfoUrl = ENVIRONMENT.appServerUrl + "/appserver/addUserImproInfor";// 完善用户信息 
	/**
	 * This URL already ends in "?", so query text can be appended directly; getFavoriteApps sends
	 * it as is with a JSON body.
	 */
	public static final String favoriteAppsUrl = ENVIRONMENT.appServerUrl + "/appserver/aps/getAppListByFavorite.php?";//获取收藏应用列表
	public static final String checkCardUrl = ENVIRONMENT.appServerUrl + "/appserver/asrToAccess/unlogin/checkcardno";// 校验卡号
	public static final String issuedBillUrl = ENVIRONMENT.appServerUrl + "/appserver/asr/yetbillquery";//查询已账单
	public static final String customerInfoUrl = ENVIRONMENT.appServerUrl + "/appserver/asr/v2/customer_info_query";
											
											
}
