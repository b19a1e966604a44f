/*
 * Adapts the handler for an AapaymentResponse request, made through PayApi.queryAapayment, to a
 * caller's JsonResponseCallback. The constructor stores the callback, and each of the three
 * overrides forwards one outcome to it: the decoded result to onSuccess, a ResponseError to
 * onError, and an exception to onFailure.
 */
package com.welmenix.bocop.container.pay.mvp.callback;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.aa.AapaymentResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * 查询是否能用aa收付款
 *
 */
final class AapaymentCallback extends JsonResponseHandler<AapaymentResponse> {

    final JsonResponseCallback callback;

    /**
     * The callback is stored without a check, so a null one fails only when an outcome is
     * forwarded.
     */
    AapaymentCallback(Class responseClass, JsonResponseCallback callback) {
        super(responseClass);
        this.callback = callback;
    }

    @Override
    public void onSuccessData(final int statusCode, Header[] headers,
                              final String response, AapaymentResponse result) {
        callback.onSuccess(result);
    }

    @Override
    public void onErrorResponse(final int statusCode, final Header[] headers, ResponseError error) {
        callback.onError(error);
    }

    @Override
    public void onExceptionFailure(final int statusCode, final Header[] headers,
                                   final Throwable e) {
        // Only the fact of failure is passed on; the status code and the Throwable are dropped.
        callback.onFailure();
    }
}
