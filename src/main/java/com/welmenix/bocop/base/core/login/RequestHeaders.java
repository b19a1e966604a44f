/*
 * Builds the header maps sent with requests. Two of them are built per call and hold the client
 * id, the current user id, the session uid, a channel flag, the local date and time, a fresh
 * random id and the stored login cookie. A third map holds fixed content and language headers plus
 * the cookie. LinkedHashMap keeps insertion order, so iterating a map returns headers in the order
 * they were put. The cookie is the value LoginHandler.saveCookies stored; while none is stored,
 * the first two maps have no cookie entry.
 */
package com.welmenix.bocop.base.core.login;

import android.content.Context;

import com.welmenix.bocop.base.config.ServerConfig;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.UUID;

public class RequestHeaders {

    /**
     * 构建成宝请求公用字段头信息
     * @param context
     * @return
     */
    public static LinkedHashMap<String, String> buildCommonHeaders(Context context){
        // Header 信息
        LinkedHashMap<String, String> headers = new LinkedHashMap<String, String>();

        //添加公共类字段
        headers.put("clentid", ServerConfig.containerAppId);//客户端Id,必填
        String userId = SessionStore.getCurrentEasyPayUserId(context);
        if (!StringUtils.isEmpty(userId)) {
            // An empty stored user id is sent here as an empty string, while buildBasicHeaders
            // sends a single space instead.
            headers.put("userid", userId);
        } else {
            headers.put("userid", "");
        }
        headers.put("uid", SessionStore.getUid(context));//成宝流水号
        Logger.d("header", "userid = " + userId);
        headers.put("chnflg", "1");//渠道标识,必填
        // The device's default time zone is used. The yyyyMMdd pattern gives eight digits and
        // HHmmss gives six digits on a 24-hour clock.
        SimpleDateFormat yyyymmddsdf = new SimpleDateFormat("yyyyMMdd");
        Date today = new Date(System.currentTimeMillis());
        String yyyymmdd = yyyymmddsdf.format(today);
        headers.put("trandt", yyyymmdd);//交易日期
        SimpleDateFormat hhmmss = new SimpleDateFormat("HHmmss");
        String strHhmmss = hhmmss.format(new Date(System.currentTimeMillis()));
        headers.put("trantm", strHhmmss);//交易时间

        // A random UUID with its four hyphens removed gives a 32-character hex string, new on each
        // call.
        headers.put("uuid", UUID.randomUUID().toString().replaceAll("-", ""));//随机数

        //cookie
        String strCookie = com.welmenix.bocop.base.widget.SecurePrefs.getLoginCookie();
        Logger.d("strCookie ---->" + strCookie);
        // The cookie entry is added only when a cookie is stored. buildStaticHeaders instead
        // always puts "Cookie", even when the stored value is empty.
        if (!StringUtils.isEmpty(strCookie)) {
            headers.put("cookie", strCookie);//cookie
        }

        Logger.d("head map --->" + headers.toString());
        return headers;
    }


    /**
     * 构建成宝请求公用字段头信息
     * @param context
     * @return
     */
    public static LinkedHashMap<String, String>  buildBasicHeaders (Context context){
        // Header 信息
        LinkedHashMap<String, String> headers = new LinkedHashMap<String, String>();

        //添加公共类字段
        headers.put("clentid", ServerConfig.containerAppId);//客户端Id,必填
        String userId = SessionStore.getCurrentEasyPayUserId(context);
        if (!StringUtils.isEmpty(userId)) {
            headers.put("userid", userId);
        } else {
            // Differs from buildCommonHeaders, which sends "" for an empty user id.
            headers.put("userid", " ");
        }
        headers.put("uid", SessionStore.getUid(context));//成宝流水号
        headers.put("chnflg", "1");//渠道标识,必填
        SimpleDateFormat yyyymmddsdf = new SimpleDateFormat("yyyyMMdd");
        Date today = new Date(System.currentTimeMillis());
        String yyyymmdd = yyyymmddsdf.format(today);
        headers.put("trandt", yyyymmdd);//交易日期
        SimpleDateFormat hhmmss = new SimpleDateFormat("HHmmss");
        String strHhmmss = hhmmss.format(new Date(System.currentTimeMillis()));
        headers.put("trantm", strHhmmss);//交易时间

        headers.put("uuid", UUID.randomUUID().toString().replaceAll("-", ""));//随机数

        //cookie
        String strCookie = com.welmenix.bocop.base.widget.SecurePrefs.getLoginCookie();
        Logger.d("strCookie ---->" + strCookie);
        if(!StringUtils.isEmpty(strCookie)) {
            Logger.d("------>"+strCookie);
            headers.put("cookie", strCookie);//cookie
        }
        return headers;
    }

    /**
     * 构建成宝请求公用静态头信息
     * @return
     */
    public static LinkedHashMap<String, String> buildStaticHeaders(){
        // 固定的Header 信息
        LinkedHashMap<String, String> staticHeaders = new LinkedHashMap<String, String>();
        // Every entry here is constant except Cookie, which is read from SecurePrefs at each call.
        staticHeaders.put("Content-Type", "text/json");
        staticHeaders.put("bfw-ctrl", "json");
        staticHeaders.put("secfactor", "auk");
        staticHeaders.put("Accept-Language", "zh-cn");
        staticHeaders.put("Cookie", com.welmenix.bocop.base.widget.SecurePrefs.getLoginCookie());
        return staticHeaders;

    }
}
