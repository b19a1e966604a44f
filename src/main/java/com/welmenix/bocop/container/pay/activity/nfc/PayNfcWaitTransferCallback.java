package com.welmenix.bocop.container.pay.activity.nfc;

import com.welmenix.bocop.base.bean.trans.QrcodeTransferResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/** 快捷支付回调方法 */
class PayNfcWaitTransferCallback extends JsonResponseHandler<QrcodeTransferResponse> {
	final PayNfcWaitActivity activity;

	PayNfcWaitTransferCallback(PayNfcWaitActivity activity, Class responseClass) {
		super(responseClass);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String rawJsonResponse,
			QrcodeTransferResponse response) {
		// Fee and date must be set before openTransferSuccess reads them. An error reply shows the
		// server's message and a network failure a toast; no success screen opens.
		activity.tracFee = response.getTracfee();
		activity.tranDate = response.getTrandate();
		activity.transferResponse = response;
		activity.openTransferSuccess();
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError response) {
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
		activity.showLongToast("支付请求失败，请确认交易结果后重试");
	}
}
