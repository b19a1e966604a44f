/*
 * Relays the AA collection order request from PayApi.collectAaMoney to a JsonResponseCallback.
 * Unlike most handlers in this package, it also forwards onFinish. Alongside onSuccess, onError or
 * onFailure, the caller therefore also hears onFinish whenever the base handler calls it.
 */
package com.welmenix.bocop.container.pay.mvp.callback;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.pay.bean.aa.PayAaRecordCollectMoneyResponse;

import org.apache.http.Header;

/**
 * AA收款记录制单
 *
 */
final class PayAaRecordCollectMoneyCallback extends JsonResponseHandler<PayAaRecordCollectMoneyResponse> {

    final JsonResponseCallback callback;

    PayAaRecordCollectMoneyCallback(Class responseClass, JsonResponseCallback callback) {
        super(responseClass);
        this.callback = callback;
    }


    @Override
    public void onSuccessData(final int statusCode, final Header[] headers, final String response,
                              PayAaRecordCollectMoneyResponse result) {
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
        // super.onFinish runs before the caller's onFinish, so the base handler's finish step is
        // done by the time the caller is told.
        super.onFinish();
        callback.onFinish();
    }

}
