/*
 * Serves HceModel.getRandomResult. getVcpRandomResult makes the same HceNet.getRandomResult call
 * but wraps the callback in HceVcpRandomCallback, whose forwarding matches this class. Both parse
 * HceRandomResponse, while getATMPwdRandom uses RandomCallback and RandomResponse instead.
 */
package com.welmenix.bocop.container.hce.model;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.hce.bean.HceRandomResponse;

import org.apache.http.Header;

/**
 * Passes random-number replies, server errors and failures to the caller's callback. A null
 * callback throws on the first event.
 */
final class HceRandomCallback extends JsonResponseHandler<HceRandomResponse> {
	
    final JsonResponseCallback callback;

    /**
     * The response class given here is passed up unchanged; getRandomResult supplies
     * HceRandomResponse.class.
     */
    HceRandomCallback(Class clazz, JsonResponseCallback callback) {
        super(clazz);
        this.callback = callback;
    }
    @Override
    public void onSuccessData(int statusCode, Header[] headers, String response, HceRandomResponse data) {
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
