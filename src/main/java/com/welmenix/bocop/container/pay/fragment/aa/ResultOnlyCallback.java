/*
 * Handles a result-only reply for the success fragment with every callback left empty, so success,
 * server errors and exceptions all leave the screen unchanged.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * 结果回调，不做处理
 */
class ResultOnlyCallback extends JsonResponseHandler<ResultOnlyResponse> {

    final PayAaSuccessFragment fragment;

    ResultOnlyCallback(PayAaSuccessFragment fragment, Class clazz){
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String response, ResultOnlyResponse resp) {
    }

    /**
     * An empty override here replaces any error handling that JsonResponseHandler performs in this
     * method.
     */
    @Override
    public void handleErrorResponse(int statusCode, Header[] headers, String response, ResponseError error) {
    }
}
