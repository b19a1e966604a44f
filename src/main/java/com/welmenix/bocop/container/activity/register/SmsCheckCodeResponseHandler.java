package com.welmenix.bocop.container.activity.register;

import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.R;

import org.apache.http.Header;

/**
 * 短信验证码已发出：可以提交，重新获取按钮倒计时
 */
class SmsCheckCodeResponseHandler extends JsonResponseHandler<ResultOnlyResponse> {
	final RegisterSMSActivity activity;

	SmsCheckCodeResponseHandler(RegisterSMSActivity activity, Class<ResultOnlyResponse> cls) {
		super(cls);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String json, ResultOnlyResponse response) {
		activity.isSendSuccess = true;
		activity.showShortToast(R.string.request_sent_msg_checkcode);
		activity.startWaitCode();
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
		activity.isSendSuccess = false;
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
	}
}
