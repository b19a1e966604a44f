package com.welmenix.bocop.container.activity.ebank;

import android.util.Base64;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * 新密码框的随机数；拿到后再取重复密码框的随机数
 */
class RandomResponseHandler extends JsonResponseHandler<RandomResponse> {
	final SetNewPwdActivity activity;

	RandomResponseHandler(SetNewPwdActivity activity, Class<RandomResponse> cls) {
		super(cls);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String json, RandomResponse response) {
		activity.mNewRandomId = response.getRandomid();
		activity.sboxNewPwd.setRandomKey_S(Base64.encodeToString(response.getRandom().getBytes(), Base64.DEFAULT));
		BocApiRequests.getRandomResult(activity, activity.mRepeatPwdRandomResponseHandler, true);
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
	}
}
