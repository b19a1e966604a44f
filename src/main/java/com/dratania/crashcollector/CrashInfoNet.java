/*
 * Sends crash data to the server over HTTP. setNetpara stores the AppParam that genPublicAsrHeader
 * reads for every request. canUploadInfo posts only the header map to the upload-check URL, and
 * reportCrashInfo posts the crash list as a UTF-8 JSON body to the crash URL. setNetpara must be
 * called first, since header generation reads appParam without a null check.
 */
package com.dratania.crashcollector;

import android.content.Context;

import com.dratania.crashcollector.bean.AppParam;
import com.dratania.crashcollector.bean.CrashInfoCriteria;
import com.dratania.crashcollector.http.RequestManager;
import com.loopj.android.http.ResponseHandlerInterface;
import com.dratania.crashcollector.utils.LogUtil;
import com.google.gson.Gson;

import java.nio.charset.UnsupportedCharsetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import org.apache.http.entity.StringEntity;

public class CrashInfoNet {
    /**
     * Shared by every call in the process and replaced on each setNetpara call.
     */
    private static AppParam appParam = null;

    public static void setNetpara(AppParam appParam_) {
        appParam = appParam_;

    }

    public static LinkedHashMap<String, String> genPublicAsrHeader(Context c) {

        // LinkedHashMap keeps the headers in insertion order. userid falls back to an empty
        // string, uid and cookie are always empty, and chnflg is always "1".
        LinkedHashMap<String, String> headmap = new LinkedHashMap<String, String>();
        headmap.put("clentid", appParam.getAppId());
        // 当前登录用户名，未登录时为空
        String userId = appParam.getUserId();
        if (!CrashInfoUtil.isEmpty(userId)) {
            headmap.put("userid", userId);
        } else {
            headmap.put("userid", "");
        }
        // 用户UID
        headmap.put("uid", "");
        // 渠道标识
        headmap.put("chnflg", "1");

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // trandt is an eight-digit yyyyMMdd date and trantm a six-digit HHmmss time, each read
        // from the clock separately. uuid is a random UUID with its hyphens removed, leaving 32
        // hex characters per request.
        headmap.put("trandt", sdf.format(new Date(System.currentTimeMillis())));
        sdf = new SimpleDateFormat("HHmmss");
        headmap.put("trantm", sdf.format(new Date(System.currentTimeMillis())));
        headmap.put("uuid", UUID.randomUUID().toString().replaceAll("-", ""));

        headmap.put("cookie", "");
        return headmap;
    }

    public static void canUploadInfo(Context context, ResponseHandlerInterface responseHandle) {
        LinkedHashMap<String, String> headMap = genPublicAsrHeader(context);

        RequestManager.getInstance().post(context, UrlConfig.urlIfCrashUpload, headMap, null,
                responseHandle);
    }

    public static void reportCrashInfo(Context context, ArrayList<CrashInfoCriteria> criterias,
            ResponseHandlerInterface responseHandle) {

        Gson gson = new Gson();
        CrashInfoCriteriaList criteriaList = new CrashInfoCriteriaList();
        // Wrapping the list makes Gson emit an object holding a single "saplist" array, such as
        // {"saplist":[...]}, rather than a bare array.
        criteriaList.setSaplist(criterias);
        StringEntity entity = null;
        String jsonStr = gson.toJson(criteriaList);
        try {
            // If the charset is rejected, entity stays null and the request is posted without a
            // body.
            entity = new StringEntity(jsonStr, "UTF-8");
        } catch (UnsupportedCharsetException e) {
            e.printStackTrace();
        }

        LogUtil.i("CrashInfoNet", UrlConfig.urlCrashInfo + "," + jsonStr);

        LinkedHashMap<String, String> headMap = genPublicAsrHeader(context);

        RequestManager.getInstance().post(context, UrlConfig.urlCrashInfo, headMap, entity,
                responseHandle);

    }

    /**
     * The field name saplist becomes the JSON key, so renaming it changes the request format.
     */
    private static class CrashInfoCriteriaList {
        private List<CrashInfoCriteria> saplist;

        public List<CrashInfoCriteria> getSaplist() {
            return saplist;
        }

        public void setSaplist(List<CrashInfoCriteria> saplist) {
            this.saplist = saplist;
        }

    }
}
