/*
 * Handles the reply to the apk URL request sent after the detail page's logo has loaded. A URL
 * containing "apk" starts a download in the activity's download view, using the package name, app
 * name and logo bitmap stored on the activity by the earlier steps; otherwise a toast says the app
 * does not exist. Error replies and exceptions show that toast and the fail page.
 */
package com.welmenix.bocop.container.favor.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.favor.bean.FavorAppApkUrlResponse;

import org.apache.http.Header;

/**
 * 下载应用回调类
 */
class ApkUrlCallback extends JsonResponseHandler<FavorAppApkUrlResponse> {

    final FavorAppDetailActivity activity;

    ApkUrlCallback(FavorAppDetailActivity activity, Class<FavorAppApkUrlResponse> responseClazz) {
        super(responseClazz);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawJsonResponse, FavorAppApkUrlResponse response) {
        // 下载地址包含"apk"时交给下载控件，否则提示应用不存在
        if (response.getUrl().contains("apk")) {
            // appBitmap is null when the logo failed to load.
            activity.downloadView.download(response.getUrl(), activity.packageName, activity.appBitmap);
            activity.downloadView.setTaskTitle(activity.appName);
        } else {
            activity.showShortToast("应用不存在！");
        }
        // Runs on both branches, so a URL without "apk" still shows the details.
        activity.setViewState(FavorAppDetailActivity.STATE_SUCCESS);
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError responseError) {
    }

    @Override
    public void handleErrorResponse(int statusCode, Header[] headers, String rawJsonData, ResponseError responseError) {
        activity.showShortToast("应用不存在！");
        activity.setViewState(FavorAppDetailActivity.STATE_FAIL);
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
        activity.showShortToast("应用不存在！");
        activity.setViewState(FavorAppDetailActivity.STATE_FAIL);
    }
}
