package com.welmenix.bocop.container.pay.mvp.view.qrcode;

import com.welmenix.bocop.base.core.http.ResponseError;

/**
 * 订单二维码付款页 (PayOrderFragment) as QrWavPresenter drives it
 */
public interface PayOrderView {

	void showNotRegistered();

	void showNotSetDefault();

	void requestCardInfo();

	void showError(ResponseError responseError);

	void showCardFetchFailed();

	void showPaymentInfo(String amount, String payerName);

	void requestPayPasswordCheck();

	void checkPayPasswordSet();

	void onEmptyAction();

	void checkEtokenSet();

	void openAuthCodeActivity(String authCode);

	void openTransferSuccess(String semiPlaintext, String sendTime, String transAmt);
}
