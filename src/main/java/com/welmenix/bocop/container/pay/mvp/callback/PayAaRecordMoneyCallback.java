/*
 * Carries the AA payment records requested through PayApi.queryAaRecordMoney back to a
 * JsonResponseCallback. Besides success, error and failure, it forwards onFinish, as
 * PayAaRecordCollectMoneyCallback does, so callers also receive the end-of-request call.
 */
package com.welmenix.bocop.container.pay.mvp.callback;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.pay.bean.aa.PayAaRecordMoneyResponse;

import org.apache.http.Header;

/**
 * AA收款查询付款记录
 *
 */
final class PayAaRecordMoneyCallback extends JsonResponseHandler<PayAaRecordMoneyResponse> {

    final JsonResponseCallback callback;

    PayAaRecordMoneyCallback(Class responseClass, JsonResponseCallback callback) {
        super(responseClass);
        this.callback = callback;
    }


    @Override
    public void onSuccessData(final int statusCode, Header[] headers, final String response,
                              PayAaRecordMoneyResponse result) {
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

    @Override
    public void onFinish() {
        // The base onFinish runs first; calling the caller before it would let the caller act
        // before the base handler's own finish step.
        super.onFinish();
        callback.onFinish();
    }

}
