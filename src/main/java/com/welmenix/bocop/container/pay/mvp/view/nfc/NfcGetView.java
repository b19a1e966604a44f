/*
 * Screen actions PayNfcGetActivity implements and hands, as itself, to NfcMessageBuilder.
 */
package com.welmenix.bocop.container.pay.mvp.view.nfc;

public interface NfcGetView {
	void showNotSupported();

	void showNfcDisabledDialog();

	void enableNdefPush();
}
