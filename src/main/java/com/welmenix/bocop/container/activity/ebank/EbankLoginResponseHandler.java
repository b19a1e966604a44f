package com.welmenix.bocop.container.activity.ebank;

import android.app.Activity;
import android.content.Intent;

import com.welmenix.bocop.base.bean.oauth.OAuthResponseInfo;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.LoginHandler;
import com.welmenix.bocop.base.widget.LoginManager;

import org.apache.http.Header;

/**
 * 易付账户登录成功：保存会话与登录信息，进入网银客户信息页（设密码页与冲突登录页共用）
 */
class EbankLoginResponseHandler extends JsonResponseHandler<OAuthResponseInfo> {
	final Activity activity;

	EbankLoginResponseHandler(Activity activity, Class<OAuthResponseInfo> cls) {
		super(cls);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String json, OAuthResponseInfo info) {
		LoginHandler.saveCookies(headers);
		LoginManager.login(activity, info);
		activity.startActivity(new Intent(activity, CustomerInfoActivity.class));
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
	}
}
