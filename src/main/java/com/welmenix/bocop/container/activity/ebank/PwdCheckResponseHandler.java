package com.welmenix.bocop.container.activity.ebank;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.ebank.CertificateNoConflictCriteria;
import com.welmenix.bocop.base.bean.pwdmanager.PwdCheckAndUpdateResponse;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.RequestParams;

import org.apache.http.Header;

/**
 * 密码已设好：用手机号和新密码登录易付账户
 */
class PwdCheckResponseHandler extends JsonResponseHandler<PwdCheckAndUpdateResponse> {
	final SetNewPwdActivity activity;

	PwdCheckResponseHandler(SetNewPwdActivity activity, Class<PwdCheckAndUpdateResponse> cls) {
		super(cls);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String json, PwdCheckAndUpdateResponse response) {
		RequestParams params = new RequestParams();
		params.put("client_id", ServerConfig.containerAppId);
		params.put("client_secret", ServerConfig.containerAppSecret);
		params.put("user_id", activity.mPhoneNumber);
		params.put("password", activity.mNewSipResult.getEncryptPassword());
		params.put("rc", activity.mNewSipResult.getEncryptRandomNum());
		params.put("response_type", "code");
		BocApiRequests.notConflictEasyPayLogin(activity, params, new CertificateNoConflictCriteria(), activity.ebankResponseHandler);
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
	}
}
