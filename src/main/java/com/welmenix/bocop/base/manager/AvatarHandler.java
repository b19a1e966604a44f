/*
 * Turns the avatar request's outcome into calls on the AvatarManager's current callback. A parsed
 * response is stored on the manager and passed to onAvatarLoaded, server errors go to
 * onServerError through handleErrorResponse, and exceptions go to onFailure with their message.
 */
package com.welmenix.bocop.base.manager;

import com.welmenix.bocop.base.bean.NormGetAvatarResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

class AvatarHandler extends JsonResponseHandler<NormGetAvatarResponse> {
	final AvatarManager manager;
	AvatarHandler(AvatarManager manager, Class<NormGetAvatarResponse> responseClass) {
		super(responseClass);
		this.manager = manager;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String rawJsonResponse,	
			NormGetAvatarResponse response) {
		manager.avatarResponse = response;
		manager.callback.onAvatarLoaded(manager.avatarResponse);
	}

	/**
	 * Left empty; server errors reach the callback through handleErrorResponse instead.
	 */
	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {}

	@Override
	public void handleErrorResponse(int statusCode, Header[] headers, String rawResponse, ResponseError error) {
		manager.callback.onServerError(error);
	}
	
	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
		manager.callback.onFailure(error.getMessage());
	}
}
