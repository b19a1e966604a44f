/*
 * Forwards the merchant-details response requested by PayApi.queryMerchantInfo to a
 * JsonResponseCallback. Each override maps one outcome to onSuccess, onError or onFailure. The
 * PayMerchantInfoResponse or ResponseError is passed unchanged, while headers and status codes are
 * ignored.
 */
package com.welmenix.bocop.container.pay.mvp.callback;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.pay.bean.qr.PayMerchantInfoResponse;

import org.apache.http.Header;

/**
 * 获取商户详细信息
 *
 */
final class PayMerchantInfoCallback extends JsonResponseHandler<PayMerchantInfoResponse> {

    final JsonResponseCallback callback;

    /**
     * A null callback is not rejected; it would fail at the first forwarded outcome.
     */
    PayMerchantInfoCallback(Class responseClass, JsonResponseCallback callback) {
        super(responseClass);
        this.callback = callback;
    }


    @Override
    public void onSuccessData(final int statusCode, Header[] headers, final String response,
                              PayMerchantInfoResponse result) {
        callback.onSuccess(result);
    }

    @Override
    public void onErrorResponse(final int statusCode, final Header[] headers, ResponseError error) {
        callback.onError(error);
    }

    @Override
    public void onExceptionFailure(final int statusCode, final Header[] headers,
                                   final Throwable e) {
        callback.onFailure();
    }

}
