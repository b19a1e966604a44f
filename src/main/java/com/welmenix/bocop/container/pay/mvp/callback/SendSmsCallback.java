/*
 * Relays an SMS-sending request's lifecycle to a JsonResponseCallback. Besides success, error and
 * exception, it also forwards start and cancel, which the other adapters in this package do not
 * override.
 */
package com.welmenix.bocop.container.pay.mvp.callback;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.SendSmsResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

final class SendSmsCallback extends JsonResponseHandler<SendSmsResponse> {
    final JsonResponseCallback callback;
    SendSmsCallback(Class<SendSmsResponse> clazz, JsonResponseCallback callback) {
        super(clazz);
        this.callback = callback;
    }


    @Override
    public void onStart() {
        // Forwarded so the callback hears about the request before any result arrives.
        this.callback.onStart();
    }
    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseString, SendSmsResponse response) {
        this.callback.onSuccess(response);
    }
    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError responseError) {
        callback.onError(responseError);
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
        callback.onFailure();
    }

    @Override
    public void onCancel() {
        // Cancellation reaches the callback as onCancel, not as onFailure.
        this.callback.onCancel();
    }
}
