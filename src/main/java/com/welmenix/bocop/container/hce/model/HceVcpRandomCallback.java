/*
 * Adapter for HceModel.getVcpRandomResult, which makes the same HceNet.getRandomResult call as
 * getRandomResult. Its body matches HceRandomCallback: a parsed HceRandomResponse goes to
 * onSuccess, a ResponseError to onError, and an exception to onFailure, so callers get the same
 * events from either method.
 */
package com.welmenix.bocop.container.hce.model;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.hce.bean.HceRandomResponse;

import org.apache.http.Header;

/**
 * hce vcp random callback
 */
final class HceVcpRandomCallback extends JsonResponseHandler<HceRandomResponse> {
    final JsonResponseCallback callback;

    HceVcpRandomCallback(Class clazz, JsonResponseCallback callback) {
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
