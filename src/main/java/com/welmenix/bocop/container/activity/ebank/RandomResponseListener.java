package com.welmenix.bocop.container.activity.ebank;

import android.util.Base64;

import cfca.mobile.sip.SipResult;

import com.cfca.mobile.log.CodeException;
import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.ebank.ConflictEasyPayLoginCriteria;
import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.RequestParams;

import org.apache.http.Header;

/**
 * 拿到随机数：加密密码，用所选的易付账户登录
 */
class RandomResponseListener extends JsonResponseHandler<RandomResponse> {
	final ConflictEasyPayLoginActivity activity;

	RandomResponseListener(ConflictEasyPayLoginActivity activity, Class<RandomResponse> cls) {
		super(cls);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String json, RandomResponse response) {
		activity.mEtPassword.setRandomKey_S(Base64.encodeToString(response.getRandom().getBytes(), Base64.DEFAULT));
		SipResult result;
		try {
			result = activity.mEtPassword.getSipBoxResult();
		} catch (CodeException e) {
			activity.showShortToast(e.getMessage());
			return;
		}
		RequestParams params = new RequestParams();
		params.put("client_id", ServerConfig.containerAppId);
		params.put("client_secret", ServerConfig.containerAppSecret);
		params.put("user_id", activity.strLoginUserName);
		params.put("password", result.getEncryptPassword());
		params.put("rc", result.getEncryptRandomNum());
		params.put("response_type", "code");
		BocApiRequests.conflictEasyPayLogin(activity, params, new ConflictEasyPayLoginCriteria(), activity.loginResponseHandler);
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
	}
}
