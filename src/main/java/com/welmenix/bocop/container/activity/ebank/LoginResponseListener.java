package com.welmenix.bocop.container.activity.ebank;

import android.content.Intent;

import com.welmenix.bocop.base.bean.oauth.OAuthResponseInfo;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.LoginHandler;
import com.welmenix.bocop.base.widget.LoginManager;

import org.apache.http.Header;

/**
 * 冲突账户登录成功：该账户留有手机号时进入网银客户信息页，没有时提示先绑定手机号
 */
class LoginResponseListener extends JsonResponseHandler<OAuthResponseInfo> {
	final ConflictEasyPayLoginActivity activity;

	LoginResponseListener(ConflictEasyPayLoginActivity activity, Class<OAuthResponseInfo> cls) {
		super(cls);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String json, OAuthResponseInfo info) {
		LoginHandler.saveCookies(headers);
		LoginManager.login(activity, info);
		activity.mMobile = activity.getPhoneFromName(activity.mUsernameAndPhones, activity.strLoginUserName);
		if (activity.mMobile.length() == 0) {
			activity.showConflictDialog();
		} else {
			activity.startActivity(new Intent(activity, CustomerInfoActivity.class));
		}
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
	}
}
