package com.welmenix.bocop.container.activity.register;

import com.welmenix.bocop.base.bean.pwdmanager.PwdSafeLevelResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * 密码强度：显示对应的强度图标
 */
class PwdSafeLevelHandler extends JsonResponseHandler<PwdSafeLevelResponse> {
	final RegisterActivity activity;

	PwdSafeLevelHandler(RegisterActivity activity, Class<PwdSafeLevelResponse> cls) {
		super(cls);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String json, PwdSafeLevelResponse response) {
		activity.showPwdSafeLevel(response.getPwdlevel());
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
	}
}
