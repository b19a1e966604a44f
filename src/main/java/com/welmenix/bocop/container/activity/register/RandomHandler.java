package com.welmenix.bocop.container.activity.register;

import android.util.Base64;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.cfca.mobile.log.CodeException;

import org.apache.http.Header;

/**
 * 登录密码的随机数：加密密码；flag 为 true（密码框失去焦点）时查密码强度，否则再取随机数加密确认密码
 */
class RandomHandler extends JsonResponseHandler<RandomResponse> {
	final RegisterActivity activity;

	RandomHandler(RegisterActivity activity, Class<RandomResponse> cls) {
		super(cls);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String json, RandomResponse response) {
		activity.etPassword.setRandomKey_S(Base64.encodeToString(response.getRandom().getBytes(), Base64.DEFAULT));
		try {
			activity.mSipResult = activity.etPassword.getValue();
		} catch (CodeException e) {
			if (!activity.flag) {
				activity.showLongToast(e.getMessage());
			}
			return;
		}
		activity.mRandomId = response.getRandomid();
		if (activity.flag) {
			activity.queryUnLoginPwdSafeLevel();
		} else {
			BocApiRequests.getRandomResult(activity, activity.mRepeatRandomResponseHandler, true);
		}
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
	}
}
