/*
 * Response handler for the add-contacts request that PayNfcPaySuccessActivity sends after it has
 * already closed the NFC screens. The class passed to the superclass is the reply type. The
 * success, error-response, error-handling and exception hooks have empty bodies, so no outcome
 * reaches any screen.
 */
package com.welmenix.bocop.container.pay.mvp.view.nfc;

import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

class AddContactsCallback extends JsonResponseHandler<ResultOnlyResponse> {
	final PayNfcPaySuccessActivity activity;

	AddContactsCallback(PayNfcPaySuccessActivity activity, Class clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String response,
			ResultOnlyResponse addContactsResponseData) {
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
	}

	@Override
	public void handleErrorResponse(int statusCode, Header[] headers, String response,
			ResponseError error) {
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
	}
}
