/*
 * Display and exit calls that PayNfcPaySuccessActivity implements and hands, as itself, to
 * NfcPayResultPresenter.
 */
package com.welmenix.bocop.container.pay.mvp.view.nfc;

public interface PaySuccessView {

    void showReceiverName(String receiverName);

    void finishAllNfcActivities();

    void showPayerName(String payerName);

    void showReceiverTime(String time);

    void showTradeAmount(String amount);

	void showAddContactOption();

}
