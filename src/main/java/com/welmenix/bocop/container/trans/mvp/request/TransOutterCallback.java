/*
 * Adapts the HTTP layer's JsonResponseHandler to the app's JsonResponseCallback for
 * outward-transfer responses. The parent parses into the given bean class. The parsed bean goes to
 * onSuccess, server-access exceptions to onFailure, and error responses to onError.
 */
package com.welmenix.bocop.container.trans.mvp.request;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.trans.bean.TransOutterResponse;

import org.apache.http.Header;

final class TransOutterCallback extends JsonResponseHandler<TransOutterResponse> {
    final JsonResponseCallback callback;

    TransOutterCallback(Class<TransOutterResponse> beanClass, JsonResponseCallback callback) {
        super(beanClass);
        this.callback = callback;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseBody,
                              TransOutterResponse bean) {
        // Status code, headers and raw body are dropped; only the parsed bean reaches the
        // callback.
        callback.onSuccess(bean);
    }

    /**
     * 访问服务器异常
     */
    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
        callback.onFailure();
    }

    /**
     * 返回的错误
     */
    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        callback.onError(error);
    }
}
