/*
 * Receives codes read by SmsCodeReader and, for non-empty ones, posts a SetInputTextTask on the
 * fragment's handler to fill the code box. Null or empty codes are dropped.
 */
package com.welmenix.bocop.container.pay.fragment;

import com.welmenix.bocop.base.widget.SmsCodeReader;

class SmsCodeFillListener implements SmsCodeReader.SmsCodeListener {
    final PayMsgCodeFragment fragment;

    SmsCodeFillListener(PayMsgCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCodeReceived(final String code) {
        if (code != null && !code.isEmpty()) {
            fragment.handler.post(new SetInputTextTask(this, code));
        }
    }
}
