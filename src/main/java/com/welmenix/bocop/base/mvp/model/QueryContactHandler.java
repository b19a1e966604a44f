/*
 * Passes the outcome of the query-contact request on to a JsonResponseCallback. A server error
 * becomes onError, an exception becomes onFailure, and a parsed QueryContactResponse becomes
 * onSuccess.
 */
package com.welmenix.bocop.base.mvp.model;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.trans.QueryContactResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * 查询联系人请求的回调类
 */
final class QueryContactHandler extends JsonResponseHandler<QueryContactResponse> {
    final JsonResponseCallback callback;

    /**
     * The callback field is a raw type, so receivers get the response as Object and must cast it
     * themselves.
     */
    QueryContactHandler(Class responseClass, JsonResponseCallback callback) {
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
    public void onSuccessData(int httpcode, Header[] headers, String jsonString, QueryContactResponse response) {
        callback.onSuccess(response);
    }
}
