package com.welmenix.bocop.container.activity.register;

import android.util.Base64;

import cfca.mobile.sip.SipResult;

import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.cfca.mobile.log.CodeException;

import org.apache.http.Header;

/**
 * ATM 密码的随机数：加密 ATM 密码，组装并提交注册
 */
class PwdRandomHandler extends JsonResponseHandler<RandomResponse> {
	final RegisterATMActivity activity;

	PwdRandomHandler(RegisterATMActivity activity, Class<RandomResponse> cls) {
		super(cls);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String json, RandomResponse response) {
		String randomKey = Base64.encodeToString(response.getRandom().getBytes(), Base64.DEFAULT);
		activity.bosInputCheckcode.setRandomKey_S(randomKey);
		SipResult sipResult;
		try {
			sipResult = activity.bosInputCheckcode.getValue();
		} catch (CodeException e) {
			activity.showLongToast(e.getMessage());
			return;
		}
		activity.mRandomId = response.getRandomid();
		activity.vertifyAtmPwd(randomKey, response.getRandomid(), sipResult);
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
	}
}
