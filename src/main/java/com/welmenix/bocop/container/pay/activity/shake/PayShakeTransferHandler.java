/*
 * Receives the transfer reply for PayShakePayActivity.doTransfer. A parsed reply is stored with
 * its fee and date and opens the success screen, while an exception sets canPay back to true.
 */
package com.welmenix.bocop.container.pay.activity.shake;

import com.welmenix.bocop.base.bean.trans.QrcodeTransferResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

class PayShakeTransferHandler extends JsonResponseHandler<QrcodeTransferResponse> {

	final PayShakePayActivity activity;

	PayShakeTransferHandler(PayShakePayActivity act, Class cls) {
		super(cls);
		activity = act;
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
		activity.canPay = true;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String rawResponse, QrcodeTransferResponse response) {
		// The fee and date must be stored before goToSuccess, which copies them into the
		// TransferInfo. canPay stays false until that screen returns through onActivityResult.
		activity.transferResponse = response;
		activity.tracFee = response.getTracfee();
		activity.tranDate = response.getTrandate();
		// 跳转到成功页面
		activity.goToSuccess();
	}

	/**
	 * A failure opens no success screen and shows no message of its own; pay can be pressed
	 * again.
	 */
	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorMsg) {
		activity.canPay = true;
	}
}
