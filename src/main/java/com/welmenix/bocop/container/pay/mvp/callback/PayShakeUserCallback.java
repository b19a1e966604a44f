/*
 * Passes the result of PayApi.queryShakeUser, whose request goes through the other PayApi's
 * createShakeUser, to a JsonResponseCallback. A decoded PayShakeUserOutterResponse reaches
 * onSuccess, a ResponseError reaches onError, and an exception becomes onFailure.
 */
package com.welmenix.bocop.container.pay.mvp.callback;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.pay.bean.shake.PayShakeUserOutterResponse;

import org.apache.http.Header;

/**
 * 摇摇乐页面未签约交易查询
 *
 */
final class PayShakeUserCallback extends JsonResponseHandler<PayShakeUserOutterResponse> {

    final JsonResponseCallback callback;

    /**
     * Only the callback is kept; the class goes to the base handler.
     */
    PayShakeUserCallback(Class responseClass, JsonResponseCallback callback) {
        super(responseClass);
        this.callback = callback;
    }

    @Override
    public void onSuccessData(final int statusCode, Header[] headers, final String response,
                              PayShakeUserOutterResponse result) {
        callback.onSuccess(result);
    }

    @Override
    public void onErrorResponse(final int statusCode, final Header[] headers, ResponseError error) {
        callback.onError(error);
    }

    @Override
    public void onExceptionFailure(final int statusCode, final Header[] headers,
                                   final Throwable e) {
        // The Throwable is not forwarded.
        callback.onFailure();
    }

}
