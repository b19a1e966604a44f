/*
 * Adapts the HTTP layer's JsonResponseHandler to a JsonResponseCallback for the AA QR code
 * request. The class given to the constructor goes to the handler for parsing, and the callback is
 * kept to receive every later outcome.
 */
package com.welmenix.bocop.container.pay.mvp.callback;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.pay.bean.aa.PayAaQrcodeResponse;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

/**
 * A parsed success goes to onSuccess. Errors and exceptions are written to the debug log and go on
 * to onError and onFailure.
 */
final class PayAaQrcodeCallback extends JsonResponseHandler<PayAaQrcodeResponse> {

    final JsonResponseCallback callback;

    PayAaQrcodeCallback(Class<PayAaQrcodeResponse> clazz, JsonResponseCallback callback) {
        super(clazz);
        this.callback = callback;
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
        // throwable.toString() is called before forwarding, so the throwable must not be null
        // here.
        Logger.d(throwable.toString());
        callback.onFailure();
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseString, PayAaQrcodeResponse data) {
        callback.onSuccess(data);
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorBean) {
        // The error's text reaches the debug log before onError, so it is recorded even if the
        // callback ignores it.
        Logger.d(errorBean.toString());
        callback.onError(errorBean);
    }


}
