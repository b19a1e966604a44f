/*
 * Relays the user-info request's outcome to UserInfoManager's current callback. Success stores the
 * response and sets loaded before calling onUserInfoLoaded. Errors and exceptions go to
 * onServerError and onFailure, and onFinish forwards onUserInfoFinished.
 */
package com.welmenix.bocop.base.manager;

import com.welmenix.bocop.base.bean.user.UserInfoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

class UserInfoHandler extends JsonResponseHandler<UserInfoResponse> {

	final UserInfoManager manager;
	UserInfoHandler(UserInfoManager manager, Class<UserInfoResponse> responseClass) {
		super(responseClass);
		this.manager = manager;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String rawJsonResponse, UserInfoResponse response) {
		manager.userInfo = response;
		manager.loaded = true;
		manager.callback.onUserInfoLoaded(manager.userInfo);
	}
	
	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
		manager.callback.onServerError(error);
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
		manager.callback.onFailure(error.getMessage());
	}

	@Override
	public void onFinish() {
		// CardListManager's adapter dispatches the card status from this call, so the card result
		// follows it rather than the success path.
		manager.callback.onUserInfoFinished();
	}
}
