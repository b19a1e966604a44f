/*
 * Handles the login response that follows web registration. A non-null result saves the response
 * cookies, logs in through LoginManager, moves on to the next screen and closes the registration
 * screen; a null result shows a toast. Error responses and exceptions have empty handlers, so the
 * screen stays open with no message.
 */
package com.welmenix.bocop.base.activity.register;

import com.welmenix.bocop.base.bean.oauth.OAuthResponseInfo;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.LoginManager;

import org.apache.http.Header;

class RegisterH5OAuthCallback extends JsonResponseHandler<OAuthResponseInfo> {
	final RegisterH5Activity activity;

	RegisterH5OAuthCallback(RegisterH5Activity activity, Class ofaRpResultType) {
		super(ofaRpResultType);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String rawJsonResponse, OAuthResponseInfo result) {
		if (result != null) {
			RegisterH5Activity.saveCookies(headers);
			LoginManager.login(activity, result);
			LoginManager.navigateAfterLogin(activity, false);
			activity.finish();
		} else {
			activity.showShortToast("登录初始化失败");
		}
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
	}

	@Override
	public void onExceptionFailure(int httpCode, Header[] headers, Throwable throwable) {
	}
}
