/*
 * Passes codes from SmsCodeReader into the code field by posting a SetCodeRunnable to the
 * activity's handler, rather than touching the view from the callback's own thread. Null or empty
 * codes are ignored.
 */
package com.welmenix.bocop.container.pay.activity;

import com.welmenix.bocop.base.widget.SmsCodeReader;

class SmsCodeAutoFillListener implements SmsCodeReader.SmsCodeListener {
    final PayMsgCodeActivity activity;

    SmsCodeAutoFillListener(PayMsgCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCodeReceived(String code) {
        if (!(code == null || code.isEmpty())) {
            activity.handler.post(new SetCodeRunnable(this, code));
        }
    }
}
