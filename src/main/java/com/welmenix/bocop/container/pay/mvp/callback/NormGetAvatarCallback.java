/*
 * Serves PayApi.getAvatar by passing a decoded NormGetAvatarResponse to the caller's onSuccess,
 * which is the only place it touches the callback. The error, error-handling and exception
 * overrides have empty bodies, so the caller's onError and onFailure are never called from here.
 */
package com.welmenix.bocop.container.pay.mvp.callback;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.NormGetAvatarResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * 获取头像
 *
 */
final class NormGetAvatarCallback extends JsonResponseHandler<NormGetAvatarResponse> {


    final JsonResponseCallback callback;

    NormGetAvatarCallback(Class responseClass, JsonResponseCallback callback) {
        super(responseClass);
        this.callback = callback;
    }


    @Override
    public void onSuccessData(final int statusCode,
                              final Header[] headers,
                              final String response,
                              final NormGetAvatarResponse result) {
        callback.onSuccess(result);
    }

    @Override
    public void onErrorResponse(final int statusCode, final Header[] headers, ResponseError errorResponse) {

    }

    /**
     * Because this override does not call super, the base class's own handleErrorResponse does not
     * run for this handler.
     */
    @Override
    public void handleErrorResponse(final int statusCode,
                                    final Header[] headers,
                                    final String response,
                                    ResponseError errorResponse) {
    }

    @Override
    public void onExceptionFailure(final int statusCode, final Header[] headers, final Throwable e) {

    }
}
