/*
 * Adapts the replies to HceModel.queryCusInfoToBancs, which is sent through BocApiRequests rather
 * than HceNet, to the caller's callback. A parsed QueryCusInfoToBancsResponse goes to onSuccess, a
 * ResponseError to onError, and an exception to onFailure. onFinish is not overridden, and no
 * status code or headers are passed on.
 */
package com.welmenix.bocop.container.hce.model;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.QueryCusInfoToBancsResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * Description : 查询用户证件信息
 */
final class QueryCusInfoToBancsCallback extends JsonResponseHandler<QueryCusInfoToBancsResponse>{

	final JsonResponseCallback callback;

    QueryCusInfoToBancsCallback(Class clazz, JsonResponseCallback callback) {
        super(clazz);
        this.callback = callback;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String response, QueryCusInfoToBancsResponse data) {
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
