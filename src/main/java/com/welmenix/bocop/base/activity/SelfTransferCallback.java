/*
 * Handles the reply of the wallet self-transfer submitted by ValidateActivity. On success it
 * stores the fee on the activity, copies the flow id and fee into transferInfo, and opens the
 * transfer success screen. Both failure handlers are empty, so a failed transfer leaves the user
 * on the validation screen.
 */
package com.welmenix.bocop.base.activity;

import com.welmenix.bocop.base.bean.selftransfer.WalletSelfTransferResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;

import org.apache.http.Header;

class SelfTransferCallback extends JsonResponseHandler<WalletSelfTransferResponse> {
	final ValidateActivity activity;

	SelfTransferCallback(ValidateActivity activity, Class<WalletSelfTransferResponse> clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String rawResponse, WalletSelfTransferResponse data) {
		activity.transferMemo = data.getTracfee();
		activity.transferInfo.setFlowid(data.getFlowid());
		activity.transferInfo.setTracfee(activity.transferMemo);
		// When the server sends a blank date, transferInfo keeps the trandate it already held
		// instead of having it overwritten.
		if (!TextHelper.isBlank(data.getTrandate())) {
			activity.transferInfo.setTrandate(data.getTrandate());
		}

		activity.goToTransferSuccess();
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {

	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {

	}
}
