/*
 * Passes the outcome of the user-info request on to a JsonResponseCallback. A server error becomes
 * onError, an exception becomes onFailure, and a parsed UserInfoResponse becomes onSuccess.
 */
package com.welmenix.bocop.base.mvp.model;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.user.UserInfoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * 用户信息回调
 */
final class UserInfoCallback extends JsonResponseHandler<UserInfoResponse> {
    final JsonResponseCallback callback;

    /**
     * RequestFacade.queryUserInfo passes UserInfoResponse.class here as the parse target.
     */
    UserInfoCallback(Class responseClass, JsonResponseCallback callback) {
        super(responseClass);
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(int httpcode, Header[] headers, ResponseError error) {
        callback.onError(error);
    }

    @Override
    public void onSuccessData(int httpcode, Header[] headers, String jsonString, UserInfoResponse response) {
        callback.onSuccess(response);
    }

    @Override
    public void onExceptionFailure(int httpcode, Header[] headers, Throwable error) {
        callback.onFailure();
    }
}
