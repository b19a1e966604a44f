/*
 * Handles the reply of the QR code transfer submitted by ValidateActivity. On success it copies
 * the fee and date into transferInfo and opens the transfer success screen. An error response is
 * only logged and an exception is ignored, so in both cases the user stays where they are.
 */
package com.welmenix.bocop.base.activity;

import com.welmenix.bocop.base.bean.trans.QrcodeTransferResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class QrcodeTransferCallback extends JsonResponseHandler<QrcodeTransferResponse> {
	final ValidateActivity activity;

	QrcodeTransferCallback(ValidateActivity activity, Class<QrcodeTransferResponse> clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String rawResponse, QrcodeTransferResponse data) {
		// The flow id is kept only when the transfer came from PayPersonalFragment. The blank
		// check runs first, so a null source never reaches equals.
		if(!TextHelper.isBlank(activity.transferInfo.getFrom()) && activity.transferInfo.getFrom().equals("PayPersonalFragment")) {
			activity.transferInfo.setFlowid(data.getFlowid());
		}

		activity.transferInfo.setTracfee(data.getTracfee());
		activity.transferInfo.setTrandate(data.getTrandate());

		activity.goToTransferSuccess();
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
		Logger.d(error.toString());
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {

	}
}
