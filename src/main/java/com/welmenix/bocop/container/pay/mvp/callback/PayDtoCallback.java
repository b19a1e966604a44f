/*
 * Adapts the HTTP handler to a JsonResponseCallback for PayDTOResponse. Parsed data goes to
 * onSuccess, an error body to onError, and an exception to onFailure; status codes and headers are
 * dropped.
 */
package com.welmenix.bocop.container.pay.mvp.callback;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.qr.PayDTOResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

final class PayDtoCallback extends JsonResponseHandler<PayDTOResponse> {
    final JsonResponseCallback callback;

    PayDtoCallback(Class<PayDTOResponse> clazz, JsonResponseCallback callback) {
        super(clazz);
        this.callback = callback;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseString, PayDTOResponse response) {
        callback.onSuccess(response);
    }
    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError responseError) {
        callback.onError(responseError);
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
        // The throwable is neither logged nor passed on; the callback learns only that the request
        // failed.
        callback.onFailure();
    }
}
