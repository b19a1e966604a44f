package com.welmenix.bocop.container.activity.register;

import com.welmenix.bocop.base.bean.QueryCusInfoToBancsResponse;
import com.welmenix.bocop.base.bean.cardinfo.CardCusInfoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.CardNumberFormatter;

import org.apache.http.Header;

/**
 * 核心系统的持卡人信息：借记卡（19 位）去确认页核对预留手机号和 ATM 密码，信用卡核对短信验证码
 */
class QueryMobileByBancsCallback extends JsonResponseHandler<QueryCusInfoToBancsResponse> {
	final RegisterBindCardActivity activity;

	QueryMobileByBancsCallback(RegisterBindCardActivity activity, Class<QueryCusInfoToBancsResponse> cls) {
		super(cls);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String json, QueryCusInfoToBancsResponse response) {
		CardCusInfoResponse info = response.getCardCusInfo(activity.cardNumber);
		activity.jumpToComfirmActivity("01".equals(CardNumberFormatter.cardTypeCode(activity.cardNumber)) ? RegisterConfirmActivity.REGISTER_DEBIT_CORE
				: RegisterConfirmActivity.REGISTER_CREDIT, info);
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
	}
}
