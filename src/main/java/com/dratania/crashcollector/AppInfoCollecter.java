/*
 * Holds the process-wide context, app id and user id that the crash collector reads, and starts
 * collection. Call init first: it stores these values, passes the user id and request parameters
 * to the network and utility classes, and sets the server address. crashInfoCollect then installs
 * the crash handler. setDebug switches the shared default log flag.
 */
package com.dratania.crashcollector;

import android.content.Context;

import com.dratania.crashcollector.bean.AppParam;
import com.dratania.crashcollector.utils.LogUtil;

public class AppInfoCollecter {
	/** 全局的context */
	private static Context appContext;
	
    private static String userid;
    private static String appname;

    public static String getUserid() {
        return userid;
    }

    public static String getAppname() {
        return appname;
    }
    
    public static Context getAppctx(){
    	return appContext;
    }

    // 设置是否打印log
    public static void setDebug(boolean debug) {
        LogUtil.enableDefaultLog = debug;
    }

    // 暂未实现
    public static void appUserInfoCollect(AppParam param, String testapi) {

    }

    // 暂未实现
    public static void clickActionInfoCollect(String testapi) {
    }

    /**
     * 设置平台、用户、设备、应用信息
     * 
     * @param ctx
     *            全局的context
     * @param para
     *            设置平台、用户、设备、应用信息
     */
    public static void init(Context ctx, AppParam para, String ipAndport) {
    	appContext = ctx;
        appname = para.getAppId();
        // An empty user id falls back to the fixed value "tourist", so once init has run,
        // getUserid and CrashInfoUtil.userid never hold an empty id.
        if (CrashInfoUtil.isEmpty(para.getUserId())) {
            userid = "tourist";
        } else {
            userid = para.getUserId();
        }
        CrashInfoUtil.userid = userid;
        // 网络请求参数
        CrashInfoNet.setNetpara(para);
        UrlConfig.setServerIp(ipAndport);
    }

    /**
     * 收集应用崩溃产生的日志
     */
    public static void crashInfoCollect(Context ctx) {
        CrashInfoCollect.init(ctx);
    }
}
