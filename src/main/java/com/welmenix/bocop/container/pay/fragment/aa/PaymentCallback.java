/*
 * Handles the AA payment request. A successful reply copies the transaction date and fee onto the
 * confirm-target fragment and opens its success page. An error reply does nothing, and an
 * exception shows a long toast asking the user to check the transaction result before retrying.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import com.welmenix.bocop.base.bean.aa.AapaymentResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

class PaymentCallback extends JsonResponseHandler<AapaymentResponse> {
    final PayAaConfirmTargetFragment fragment;

    PaymentCallback(PayAaConfirmTargetFragment fragment, Class<AapaymentResponse> clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
	public void onSuccessData(int statusCode, Header[] headers,
			String responseString, AapaymentResponse obj) {
		// Date and fee are set before openSuccessPage so the success page can read them. A network
		// failure shows a toast.
		fragment.tranDate = obj.getTrandate();
		fragment.tranFee = obj.getTracfee();
		fragment.openSuccessPage();
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers,
			ResponseError error) {
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers,
			Throwable e) {
		fragment.showLongToast("支付请求失败，请确认交易结果后重试");
	}
}
