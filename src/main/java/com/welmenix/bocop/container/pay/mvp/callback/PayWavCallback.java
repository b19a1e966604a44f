/*
 * Relays the user-info result that PayApi.queryWavUserInfo requests through WaveApi.getUsrInfo. A
 * WaveResponse goes to the caller's onSuccess, a ResponseError to onError, and exceptions to an
 * argument-free onFailure. The handler sits in the pay package but serves the wave module's
 * response type.
 */
package com.welmenix.bocop.container.pay.mvp.callback;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.wave.bean.WaveResponse;

import org.apache.http.Header;

/**
 * 无网络条件下获取用户信息
 *
 */
final class PayWavCallback extends JsonResponseHandler<WaveResponse> {

    /**
     * This is a raw type; the Class given must match WaveResponse for onSuccess to get the right
     * object.
     */
    final JsonResponseCallback callback;

    PayWavCallback(Class responseClass, JsonResponseCallback callback) {
        super(responseClass);
        this.callback = callback;
    }


    @Override
    public void onSuccessData(final int statusCode, Header[] headers, final String response,
                              WaveResponse result) {
        callback.onSuccess(result);
    }

    @Override
    public void onErrorResponse(final int statusCode, final Header[] headers, ResponseError error) {
        callback.onError(error);
    }

    @Override
    public void onExceptionFailure(final int statusCode, final Header[] headers,
                                   final Throwable e) {
        // Callers learn only that the request failed, not why.
        callback.onFailure();
    }

}
