/*
 * Runnable posted by AuthCodeScanCallback that writes the received code into the activity's
 * msgCodeInput when the handler runs it.
 */
package com.welmenix.bocop.container.pay.mvp.view.qrcode;

class ScanTextUpdater implements Runnable {

    final String scantext;
    final AuthCodeScanCallback callback;

    ScanTextUpdater(AuthCodeScanCallback scanCallback, String text) {
        scantext = text;
        callback = scanCallback;
    }

    @Override
    public void run() {
        callback.activity.msgCodeInput.setText(scantext);
    }
}
