package com.welmenix.bocop.container.pay.fragment.aa;

import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.bean.aa.PayAaQrcodeResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

/**
 * Receives the AA payment QR value. It opens the result screen with that value and its invalid
 * time.
 */
class QrcodeCallback extends JsonResponseHandler<PayAaQrcodeResponse> {
	
	final PayAaReceiptFragment fragment;
	
	QrcodeCallback(PayAaReceiptFragment fragment, Class<PayAaQrcodeResponse> clazz) {
		super(clazz);
		this.fragment = fragment;
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable e) {
		Logger.d(e.toString());
		fragment.showShortToast(R.string.network_error);
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String responseString,
			PayAaQrcodeResponse obj) {
		// A null response or a null or whitespace-only QR value shows the empty tip toast instead.
		// Errors and exceptions are logged; an error reply shows the server's message
		// (JsonResponseHandler) and a network failure the network error toast.
		if (null != obj &&
			null != obj.getPaymentNoQRV() &&
			!"".equals(obj.getPaymentNoQRV().trim())) {
			fragment.goToResult(
					obj.getPaymentNoQRV(), obj.getInvalidTime());
		} else {
			fragment.showShortToast(R.string.pay_aa_null_tip);
		}
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
		Logger.d(error.toString());
	}	
}
