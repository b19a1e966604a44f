/*
 * Static helpers that send app-related HTTP requests through RequestManager2 with the same two
 * true flags. They differ only in the URL and in whether a criteria object is passed.
 */
package com.welmenix.bocop.container.favor;

import android.content.Context;

import com.welmenix.bocop.base.bean.favorate.FavAppListCriteria;
import com.welmenix.bocop.base.core.http.RequestManager2;
import com.welmenix.bocop.container.favor.bean.FavorAppDetailCriteria;
import com.loopj.android.http.ResponseHandlerInterface;
import com.dratania.ofa.log.Logger;

/**
 * 网络请求类
 */
public class FavorRequests {
    public static void requestUrl(Context context,
                                  String url, ResponseHandlerInterface asyncHttpResponseHandler) {
        // Logs the full URL at error level, then sends it with no parameter objects.
        Logger.e("url->" + url);
        RequestManager2.getInstance().sendRequestWithFlags(context, url, null,
                null, asyncHttpResponseHandler, true, true);
    }

    /**
     * 请求应用详情
     */
    public static void requestAppDetail(Context context, FavorAppDetailCriteria criteria,
                                        ResponseHandlerInterface handlerInterface) {
        // The criteria object goes in as the request's parameter object, so no query string is
        // built here.
        RequestManager2.getInstance().sendRequestWithFlags(context, FavorApiUrls.appInfoUrl,
                null, criteria, handlerInterface, true, true);
    }

    /**
     * 请求应用列表
     */
    public static void requestAppList(Context context, FavAppListCriteria criteria,
                                      ResponseHandlerInterface asyncHttpResponseHandler) {
        // The query string is built by hand, so type 2 gives appsUrl followed by
        // ?platform=13&type=2; criteria must not be null.
        String url = FavorApiUrls.appsUrl + "?platform=13" + "&type="
                + criteria.getType();
        RequestManager2.getInstance().sendRequestWithFlags(context, url, null,
                null, asyncHttpResponseHandler, true, true);
    }
}
