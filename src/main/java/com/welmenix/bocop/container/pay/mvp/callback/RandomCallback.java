/*
 * Holds one JsonResponseCallback and relays to it the outcome of a request whose body
 * JsonResponseHandler parses as RandomResponse. Status codes and headers are not passed on.
 */
package com.welmenix.bocop.container.pay.mvp.callback;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * A parsed RandomResponse goes to onSuccess, a server error to onError and an exception to
 * onFailure.
 */
final class RandomCallback extends JsonResponseHandler<RandomResponse> {
    final JsonResponseCallback callback;
    /**
     * The class passed in goes to the handler for parsing, so it has to match the RandomResponse
     * type that onSuccessData receives.
     */
    RandomCallback(Class<RandomResponse> clazz, JsonResponseCallback callback) {
        super(clazz);
        this.callback = callback;
    }
    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseString, RandomResponse response) {
        callback.onSuccess(response);
    }
    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError responseError) {
        callback.onError(responseError);
    }
    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
        // The throwable is not passed on; the callback gets only a bare onFailure.
        callback.onFailure();
    }
}
