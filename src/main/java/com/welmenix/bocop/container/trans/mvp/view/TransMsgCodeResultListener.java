/*
 * Receives SMS codes from SmsCodeReader, drops null or empty ones, and posts the rest to the
 * activity's handler for TransMsgCodeResultRunnable to write into the input.
 */
package com.welmenix.bocop.container.trans.mvp.view;

import com.welmenix.bocop.base.widget.SmsCodeReader;

class TransMsgCodeResultListener implements SmsCodeReader.SmsCodeListener {
    final TransMsgCodeActivity activity;

    TransMsgCodeResultListener(TransMsgCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCodeReceived(final String code) {
        if (code != null && !code.isEmpty()) {
            activity.handler.post(new TransMsgCodeResultRunnable(this, code));
        }
    }
}
