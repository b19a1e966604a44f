package com.welmenix.bocop.container.activity.register;

import android.content.Intent;

import com.welmenix.bocop.base.bean.oauth.OAuthResponseInfo;
import com.welmenix.bocop.base.bean.register.RegisterInfoTransfer;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.R;

import org.apache.http.Header;

/**
 * 无卡注册成功：提示并进入注册成功页
 */
class RegisterNoCardCallback extends JsonResponseHandler<OAuthResponseInfo> {
	final RegisterBindCardActivity activity;

	RegisterNoCardCallback(RegisterBindCardActivity activity, Class<OAuthResponseInfo> cls) {
		super(cls);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String json, OAuthResponseInfo response) {
		activity.showShortToast(R.string.request_complete_register);
		RegisterInfoTransfer info = new RegisterInfoTransfer();
		info.setUsername(activity.username);
		Intent intent = new Intent(activity, RegisterSuccessActivity.class);
		intent.putExtra(RegisterBindCardActivity.REGISTER_INFO_KEY, info);
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
	}
}
