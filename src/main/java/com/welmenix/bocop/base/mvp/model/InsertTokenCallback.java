/*
 * Passes the outcome of the insert-token request on to a JsonResponseCallback. A server error
 * becomes onError, an exception becomes onFailure, and a parsed InsertTokenResponse becomes
 * onSuccess.
 */
package com.welmenix.bocop.base.mvp.model;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.oauth.InsertTokenResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * 插入Token请求的回调类
 */
final class InsertTokenCallback extends JsonResponseHandler<InsertTokenResponse> {
    final JsonResponseCallback callback;

    /**
     * responseClass tells the superclass what to parse the body into; RequestFacade passes
     * InsertTokenResponse.class.
     */
    InsertTokenCallback(Class responseClass, JsonResponseCallback callback) {
        super(responseClass);
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(int httpcode, Header[] headers, ResponseError error) {
        callback.onError(error);
    }

    @Override
    public void onExceptionFailure(int httpcode, Header[] headers, Throwable error) {
        callback.onFailure();
    }

    @Override
    public void onSuccessData(int httpcode, Header[] headers, String jsonString, InsertTokenResponse response) {
        callback.onSuccess(response);
    }
}
