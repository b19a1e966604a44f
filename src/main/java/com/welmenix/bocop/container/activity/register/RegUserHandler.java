package com.welmenix.bocop.container.activity.register;

import android.content.Intent;

import com.welmenix.bocop.base.bean.oauth.OAuthResponseInfo;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.R;

import org.apache.http.Header;

/**
 * 注册成功（ATM 密码或短信验证码一步）：提示并进入注册成功页
 */
class RegUserHandler extends JsonResponseHandler<OAuthResponseInfo> {
	final BaseActivity activity;

	RegUserHandler(BaseActivity activity, Class<OAuthResponseInfo> cls) {
		super(cls);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String json, OAuthResponseInfo response) {
		activity.showShortToast(R.string.request_complete_register);
		Intent intent = new Intent(activity, RegisterSuccessActivity.class);
		intent.putExtra(RegisterBindCardActivity.REGISTER_INFO_KEY, activity.getIntent().getSerializableExtra(RegisterBindCardActivity.REGISTER_INFO_KEY));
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
