/*
 * Resends the SMS code when the send button is tapped, as long as a phone number is known; with a
 * blank number the tap does nothing. The countdown that blocks repeated taps is started from
 * SendSmsCallback.
 */
package com.welmenix.bocop.container.pay.activity;

import android.view.View;

import com.welmenix.bocop.base.widget.TextHelper;

class SendSmsClickListener implements View.OnClickListener {
    final PayMsgCodeActivity activity;

    SendSmsClickListener(PayMsgCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!TextHelper.isBlank(activity.mobileNo)) {
            activity.requestSmsCode(activity.mobileNo);
        }
    }
}
