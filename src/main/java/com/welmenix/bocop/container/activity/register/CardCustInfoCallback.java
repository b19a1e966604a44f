package com.welmenix.bocop.container.activity.register;

import com.welmenix.bocop.base.bean.cardinfo.CardCusInfoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * 网银的卡客户信息：借记卡去确认页核对短信验证码和 ATM 密码
 */
class CardCustInfoCallback extends JsonResponseHandler<CardCusInfoResponse> {
	final RegisterBindCardActivity activity;

	CardCustInfoCallback(RegisterBindCardActivity activity, Class<CardCusInfoResponse> cls) {
		super(cls);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String json, CardCusInfoResponse response) {
		activity.jumpToComfirmActivity(RegisterConfirmActivity.REGISTER_DEBIT_EBANK, response);
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
	}
}
