/*
 * Resends the SMS code on tap, but only once a mobile number is known. While mobileNo is blank, as
 * before the card info reply, the tap does nothing.
 */
package com.welmenix.bocop.container.pay.fragment;

import android.view.View;

import com.welmenix.bocop.base.widget.TextHelper;

class ResendClickListener implements View.OnClickListener {
    final PayMsgCodeFragment fragment;

    ResendClickListener(PayMsgCodeFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        if (!TextHelper.isBlank(fragment.mobileNo)) {
            fragment.sendSmsCode(fragment.mobileNo);
        }
    }
}
