/*
 * Returns the AA target-user lookup from PayApi.queryAaTargetInfo to a JsonResponseCallback. A
 * PayAaTargetInfoResponse goes to onSuccess, a ResponseError to onError, and an exception to an
 * argument-free onFailure. The stored callback is the only state.
 */
package com.welmenix.bocop.container.pay.mvp.callback;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.pay.bean.aa.PayAaTargetInfoResponse;

import org.apache.http.Header;

/**
 * AA 查询目标用户姓名及卡号
 *
 */
final class PayAaTargetInfoCallback extends JsonResponseHandler<PayAaTargetInfoResponse> {

    final JsonResponseCallback callback;

    PayAaTargetInfoCallback(Class responseClass, JsonResponseCallback callback) {
        super(responseClass);
        this.callback = callback;
    }


    @Override
    public void onSuccessData(final int statusCode, Header[] headers, final String response,
                              PayAaTargetInfoResponse result) {
        callback.onSuccess(result);
    }

    @Override
    public void onErrorResponse(final int statusCode, final Header[] headers, ResponseError error) {
        callback.onError(error);
    }

    @Override
    public void onExceptionFailure(final int statusCode, final Header[] headers,
                                   final Throwable e) {
        // The Throwable is dropped, so the caller cannot see the cause.
        callback.onFailure();
    }

}
