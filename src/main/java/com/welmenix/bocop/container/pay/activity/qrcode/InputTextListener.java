/*
 * Receives SMS verification codes from SmsCodeReader. A null or empty code is ignored; any other
 * code is posted through the activity's countdownHandler, so SetTextRunnable fills the code field
 * on that handler's thread.
 */
package com.welmenix.bocop.container.pay.activity.qrcode;

import android.text.TextUtils;

import com.welmenix.bocop.base.widget.SmsCodeReader;

class InputTextListener implements SmsCodeReader.SmsCodeListener {

    final PayAuthCodeActivity activity;

    InputTextListener(PayAuthCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCodeReceived(final String msgCode) {
        if (TextUtils.isEmpty(msgCode)) {
            return;
        }
        activity.countdownHandler.post(new SetTextRunnable(this, msgCode));
    }
}
