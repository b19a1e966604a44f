/*
 * Adapter for HceModel.queryEzucUserInfo, which goes through BocApiRequests with two fixed false
 * flags. A parsed UserInfoResponse reaches the caller's onSuccess, a ResponseError reaches
 * onError, and an exception reaches onFailure. The status code, headers and raw text are dropped,
 * and onFinish is not forwarded.
 */
package com.welmenix.bocop.container.hce.model;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.user.UserInfoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

final class UserInfoCallback extends JsonResponseHandler<UserInfoResponse> {

    final JsonResponseCallback callback;

    UserInfoCallback(Class clazz, JsonResponseCallback callback) {
        super(clazz);
        this.callback = callback;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String response, UserInfoResponse data) {
        callback.onSuccess(data);
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorData) {
        callback.onError(errorData);
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable e) {
        callback.onFailure();
    }
}
