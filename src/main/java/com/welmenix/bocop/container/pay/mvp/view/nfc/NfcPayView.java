/*
 * Screen actions PayNfcActivity implements and hands, as itself, to NfcReadPresenter, including
 * opening the wait screen.
 */
package com.welmenix.bocop.container.pay.mvp.view.nfc;

public interface NfcPayView {
	void showNotSupported();

	void startWaitActivity(String userId, String realName, String accNo);

	void showNfcDisabledDialog();

	void enableNdefPush();
}
