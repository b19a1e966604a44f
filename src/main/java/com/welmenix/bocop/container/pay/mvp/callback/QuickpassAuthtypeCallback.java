package com.welmenix.bocop.container.pay.mvp.callback;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.QuickpassAuthtypeResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * Adapts the HTTP handler to a JsonResponseCallback: a parsed success goes to onSuccess, a server
 * error to onError and an exception to onFailure.
 */
final class QuickpassAuthtypeCallback extends JsonResponseHandler<QuickpassAuthtypeResponse> {
    final JsonResponseCallback callback;

    QuickpassAuthtypeCallback(Class<QuickpassAuthtypeResponse> clazz, JsonResponseCallback callback) {
        super(clazz);
        this.callback = callback;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseString, QuickpassAuthtypeResponse response) {
        callback.onSuccess(response);
    }
    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError responseError) {
        callback.onError(responseError);
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
        callback.onFailure();
    }
}
