/*
 * Receives the quick-pass auth-type reply for PayNfcWaitActivity and passes its auth code to
 * payWithAuthCode, which decides how the payment goes on. A null response, an error reply or a
 * network failure does nothing, so the payment stops at this step without feedback.
 */
package com.welmenix.bocop.container.pay.activity.nfc;

import com.welmenix.bocop.base.bean.QuickpassAuthtypeResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

class PayNfcWaitAuthtypeCallback extends JsonResponseHandler<QuickpassAuthtypeResponse> {
	final PayNfcWaitActivity activity;

	PayNfcWaitAuthtypeCallback(PayNfcWaitActivity activity, Class response) {
		super(response);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String rawJsonResponse,
			QuickpassAuthtypeResponse response) {
		if (response != null)
			PayNfcWaitActivity.payWithAuthCode(activity, response.getAuthCode());
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError response) {
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
	}
}
