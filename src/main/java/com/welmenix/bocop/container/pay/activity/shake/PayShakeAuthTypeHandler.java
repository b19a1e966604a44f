/*
 * Receives the auth type query reply for PayShakePayActivity and either continues the payment
 * chain or ends it. A parsed response hands its auth code to doTransfer. A null response, an error
 * reply or an exception sets canPay back to true so the pay button works again.
 */
package com.welmenix.bocop.container.pay.activity.shake;

import com.welmenix.bocop.base.bean.QuickpassAuthtypeResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

class PayShakeAuthTypeHandler extends JsonResponseHandler<QuickpassAuthtypeResponse> {

	final PayShakePayActivity activity;

	PayShakeAuthTypeHandler(PayShakePayActivity act, Class cls) {
		super(cls);
		activity = act;
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
		activity.canPay = true;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String rawResponse, QuickpassAuthtypeResponse response) {
		if (response != null) {
			// From here doTransfer decides whether canPay stays cleared.
			activity.doTransfer(response.getAuthCode());
		} else {
			activity.canPay = true;
		}
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorMsg) {
		activity.canPay = true;
	}
}
