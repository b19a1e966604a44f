/*
 * Reports the outcome of closing an AA record, started by PayApi.closeAaRecord, to a
 * JsonResponseCallback. The response type is ResultOnlyResponse, so a success carries only that
 * object. Errors arrive as a ResponseError through onError, and exceptions as an argument-free
 * onFailure.
 */
package com.welmenix.bocop.container.pay.mvp.callback;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * AA收款记录关闭
 *
 */
final class PayAaRecordCloseCallback extends JsonResponseHandler<ResultOnlyResponse> {

    final JsonResponseCallback callback;

    /**
     * Stores the caller's callback; the handler keeps no other state.
     */
    PayAaRecordCloseCallback(Class responseClass, JsonResponseCallback callback) {
        super(responseClass);
        this.callback = callback;
    }


    @Override
    public void onSuccessData(final int statusCode, Header[] headers, final String response,
                              ResultOnlyResponse result) {
        callback.onSuccess(result);
    }

    @Override
    public void onErrorResponse(final int statusCode, final Header[] headers, ResponseError error) {
        callback.onError(error);
    }

    @Override
    public void onExceptionFailure(final int statusCode, final Header[] headers,
                                   final Throwable e) {
        // This is only a signal; the Throwable and the status code stay here.
        callback.onFailure();
    }

}
