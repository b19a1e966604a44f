/*
 * Handles the reply to submitting the SMS code in NfcMsgCodeActivity. Success sets RESULT_OK and
 * closes the activity so the calling screen can act on it.
 */
package com.welmenix.bocop.container.nfc.activity;

import android.app.Activity;

import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.nfc.R;

import org.apache.http.Header;

class ResultOnlyCallback extends JsonResponseHandler<ResultOnlyResponse> {

	final NfcMsgCodeActivity activity;

	ResultOnlyCallback(NfcMsgCodeActivity activity, Class<ResultOnlyResponse> clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String content, ResultOnlyResponse abrastdata) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void handleErrorResponse(int statusCode, Header[] headers, String content, ResponseError error) {
		// One specific message code gets a fixed wrong-code toast; any other error shows the
		// server's return message.
		if ("ETM485".equals(error.getMsgcde())) {
			activity.showShortToast("短信验证码错误！");
		} else {
			activity.showShortToast(error.getRtnmsg());
		}
	}

	/**
	 * The activity stays open after an error, so the user can correct the code and submit again.
	 */
	@Override
	public void onErrorResponse(final int statusCode, final Header[] headers, final ResponseError error) {
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, final Throwable throwable) {
		activity.showShortToast(R.string.exception_default);
	}
}
