/*
 * Handles the JSON reply of the AA payment request started from ValidateActivity. On success it
 * copies the returned transaction date and fee onto the activity and into its transferInfo, then
 * opens the transfer success screen. Every failure path only logs the error, so the user stays on
 * the validation screen.
 */
package com.welmenix.bocop.base.activity;

import com.welmenix.bocop.base.bean.aa.AapaymentResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.http.ServiceResponseHolder;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class AapaymentCallback extends JsonResponseHandler<AapaymentResponse> {
	final ValidateActivity activity;

	AapaymentCallback(ValidateActivity activity, Class<AapaymentResponse> clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String rawResponse, AapaymentResponse data) {
		// The date is kept in transferNote and the fee in transferMemo. The setters below read
		// them back in the opposite order, so each transferInfo field still gets its matching
		// value.
		activity.transferNote = data.getTrandate();
		activity.transferMemo = data.getTracfee();

		activity.transferInfo.setTracfee(activity.transferMemo);
		activity.transferInfo.setTrandate(activity.transferNote);

		activity.goToTransferSuccess();
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
		Logger.d(error.toString());
	}

	@Override
	public void onErrorCode(int statusCode, Header[] headers, String rawResponse, ServiceResponseHolder error) {
		Logger.d(error.toString());
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
		Logger.d(error.toString());
	}
}
