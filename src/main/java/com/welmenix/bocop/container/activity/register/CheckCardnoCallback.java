package com.welmenix.bocop.container.activity.register;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.bean.email.EmailDuplicatedCriteria;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * 卡号可以注册：再校验邮箱是否已被占用
 */
class CheckCardnoCallback extends JsonResponseHandler<ResultOnlyResponse> {
	final RegisterBindCardActivity activity;

	CheckCardnoCallback(RegisterBindCardActivity activity, Class<ResultOnlyResponse> cls) {
		super(cls);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String json, ResultOnlyResponse response) {
		EmailDuplicatedCriteria criteria = new EmailDuplicatedCriteria();
		criteria.setEmail(activity.etEmail.getText().toString().trim());
		BocApiRequests.checkMailDuplicated(activity, criteria, activity.mEmailDuplicatedHandler, true);
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
	}
}
