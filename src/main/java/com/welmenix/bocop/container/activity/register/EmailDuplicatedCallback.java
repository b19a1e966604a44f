package com.welmenix.bocop.container.activity.register;

import com.welmenix.bocop.base.bean.email.EmailDuplicatedResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * 邮箱未被占用：查询卡号在核心系统预留的客户信息；已被占用时服务端的提示已弹出
 */
class EmailDuplicatedCallback extends JsonResponseHandler<EmailDuplicatedResponse> {
	final RegisterBindCardActivity activity;

	EmailDuplicatedCallback(RegisterBindCardActivity activity, Class<EmailDuplicatedResponse> cls) {
		super(cls);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String json, EmailDuplicatedResponse response) {
		activity.queryMobileByBancs();
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
		activity.etEmail.requestFocus();
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
	}
}
