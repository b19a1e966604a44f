package com.welmenix.bocop.container.activity.register;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.bean.oauth.QueryUseridInfo;

import org.apache.http.Header;

/**
 * 用户名未被占用：取随机数加密两次输入的密码（flag 为 false，走一致性校验）；已被占用时服务端的提示已弹出
 */
class VerifyUseridHandler extends JsonResponseHandler<QueryUseridInfo> {
	final RegisterActivity activity;

	VerifyUseridHandler(RegisterActivity activity, Class<QueryUseridInfo> cls) {
		super(cls);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String json, QueryUseridInfo response) {
		BocApiRequests.getRandomResult(activity, activity.mRandomResponseHandler, true);
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
		activity.etUserId.requestFocus();
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
	}
}
