/*
 * Adapter for HceModel.getATMPwdRandom, which calls the HceNet.getRandomResult overload without
 * criteria; replies parse as RandomResponse rather than HceRandomResponse. A parsed body goes to
 * onSuccess, a ResponseError to onError, and an exception to onFailure.
 */
package com.welmenix.bocop.container.hce.model;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

final class RandomCallback extends JsonResponseHandler<RandomResponse> {
	
    final JsonResponseCallback callback;

    /**
     * A null callback throws NullPointerException on the first forwarded event.
     */
    RandomCallback(Class clazz, JsonResponseCallback callback) {
        super(clazz);
        this.callback = callback;
    }
    @Override
    public void onSuccessData(int statusCode, Header[] headers, String response, RandomResponse data) {
        callback.onSuccess(data);
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable e) {
        callback.onFailure();
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorData) {
        callback.onError(errorData);
    }
}
