/*
 * Receives codes from SmsCodeReader and posts a ScanTextUpdater through the activity's
 * countdownHandler, which then writes the code into msgCodeInput.
 */
package com.welmenix.bocop.container.pay.mvp.view.qrcode;

import com.welmenix.bocop.base.widget.SmsCodeReader;

class AuthCodeScanCallback implements SmsCodeReader.SmsCodeListener {

    final PayAuthCodeActivity activity;

    AuthCodeScanCallback(PayAuthCodeActivity authCodeActivity) {
        activity = authCodeActivity;
    }

    @Override
    public void onCodeReceived(String code) {
        // Null or empty codes are dropped, so the input keeps whatever text it already has.
        if ((code != null) && (!code.isEmpty())) {
            activity.countdownHandler.post(new ScanTextUpdater(this, code));
        }
    }
}
