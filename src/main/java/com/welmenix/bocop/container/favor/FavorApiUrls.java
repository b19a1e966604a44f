package com.welmenix.bocop.container.favor;

import com.welmenix.bocop.base.config.ServerConfig;

/**
 * 定义网络请求URL地址
 */
public class FavorApiUrls extends ServerConfig {
    /**
     * 获取应用详情
     */
    public static final String appInfoUrl = ENVIRONMENT.appServerUrl + "/appserver/aps/getAppInfo.php?";

    /**
     * 应用列表
     */
    public static final String appsUrl = ENVIRONMENT.ucsServerUrl + "/ucs/public/userinterface/getApps";
}
