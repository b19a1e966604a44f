package com.welmenix.bocop.container.activity.ebank;

import android.content.Intent;

import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * 签约成功后进入绑定成功页
 */
class SignCardResponseListener extends JsonResponseHandler<ResultOnlyResponse> {
	final BindBankCardActivity activity;

	SignCardResponseListener(BindBankCardActivity activity, Class<ResultOnlyResponse> cls) {
		super(cls);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String json, ResultOnlyResponse response) {
		activity.startActivity(new Intent(activity, BindCustomerSuccessActivity.class));
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
	}
}
