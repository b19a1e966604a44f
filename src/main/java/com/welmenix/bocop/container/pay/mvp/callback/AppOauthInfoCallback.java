/*
 * Bridges the login-info request made by PayApi.getAppOauthInfo to the caller. The decoded
 * AppOauthInfo goes to onSuccess, a ResponseError to onError, and any exception becomes a bare
 * onFailure. None of the overrides read the status codes, headers or raw response text.
 */
package com.welmenix.bocop.container.pay.mvp.callback;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.oauth.AppOauthInfo;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * Pad登录获取登录信息
 *
 */
final class AppOauthInfoCallback extends JsonResponseHandler<AppOauthInfo> {

    final JsonResponseCallback callback;

    /**
     * The callback is kept for later forwarding; nothing is copied or checked.
     */
    AppOauthInfoCallback(Class responseClass, JsonResponseCallback callback) {
        super(responseClass);
        this.callback = callback;
    }


    @Override
    public void onSuccessData(final int statusCode,
                              final Header[] headers,
                              final String response, final AppOauthInfo result) {
        callback.onSuccess(result);
    }

    @Override
    public void onErrorResponse(final int statusCode, final Header[] headers, ResponseError errorResponse) {
        callback.onError(errorResponse);
    }

    @Override
    public void onExceptionFailure(final int statusCode, final Header[] headers, final Throwable e) {
        callback.onFailure();
    }
}
