/*
 * Used with the QrcodeTransferResponse class, which JsonResponseHandler parses into. Being final
 * and package-private, only code in this package can create it.
 */
package com.welmenix.bocop.container.pay.mvp.callback;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.trans.QrcodeTransferResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * The parsed QrcodeTransferResponse goes to onSuccess, an error response to onError and an
 * exception to onFailure.
 */
final class QrcodeTransferCallback extends JsonResponseHandler<QrcodeTransferResponse> {
    final JsonResponseCallback callback;

    QrcodeTransferCallback(Class<QrcodeTransferResponse> clazz, JsonResponseCallback callback) {
        super(clazz);
        this.callback = callback;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseString, QrcodeTransferResponse response) {
        // Status code, headers and raw body string are dropped; only the parsed object reaches the
        // callback.
        callback.onSuccess(response);
    }
    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError responseError) {
        callback.onError(responseError);
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
        // Unlike PayAaQrcodeCallback, this adapter does not log the throwable, so its details go
        // no further than this method.
        callback.onFailure();
    }
}
