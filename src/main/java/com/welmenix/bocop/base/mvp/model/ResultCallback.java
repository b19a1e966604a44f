/*
 * Passes the outcome of a request whose body is only a status, parsed as ResponseError, on to a
 * JsonResponseCallback. Errors go through handleErrorResponse, exceptions go to onFailure, and the
 * parsed status goes to onSuccess.
 */
package com.welmenix.bocop.base.mvp.model;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * 只含状态码的回调类
 */
final class ResultCallback extends JsonResponseHandler<ResponseError> {
    final JsonResponseCallback callback;

    ResultCallback(Class responseClass, JsonResponseCallback callback) {
        super(responseClass);
        this.callback = callback;
    }

    /**
     * Left empty, so errors reach callback.onError only from handleErrorResponse.
     */
    @Override
    public void onErrorResponse(int httpcode, Header[] headers, ResponseError error) {

    }

    @Override
    public void handleErrorResponse(int httpcode, Header[] headers, String jsonString, ResponseError error) {
        callback.onError(error);
    }

    @Override
    public void onExceptionFailure(int httpcode, Header[] headers, Throwable error) {
        callback.onFailure();
    }

    @Override
    public void onSuccessData(int httpcode, Header[] headers, String jsonString, ResponseError response) {
        callback.onSuccess(response);
    }
}
