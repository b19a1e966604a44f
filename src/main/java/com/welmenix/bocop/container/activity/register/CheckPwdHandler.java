package com.welmenix.bocop.container.activity.register;

import android.content.Intent;

import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * 两次密码一致：带用户名和加密后的密码进入绑卡页
 */
class CheckPwdHandler extends JsonResponseHandler<ResultOnlyResponse> {
	final RegisterActivity activity;

	CheckPwdHandler(RegisterActivity activity, Class<ResultOnlyResponse> cls) {
		super(cls);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String json, ResultOnlyResponse response) {
		Intent intent = new Intent(activity, RegisterBindCardActivity.class);
		intent.putExtra("userName", activity.username);
		intent.putExtra("randomId", activity.mRandomId);
		intent.putExtra("encryptPassword", activity.mSipResult.getEncryptPassword());
		intent.putExtra("encryptRandom", activity.mSipResult.getEncryptRandomNum());
		activity.startActivityForResult(intent, BaseActivity.REQUEST_CODE_DEFAULT);
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
	}
}
