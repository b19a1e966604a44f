/*
 * Re-checks whether the confirm button may be enabled each time the text of a watched input
 * changes on the authorization-code screen.
 */
package com.welmenix.bocop.container.pay.activity.qrcode;

import android.text.Editable;

import com.dratania.ofa.ui.BaseTextWatcher;

class AuthCodeTextWatcher extends BaseTextWatcher {

    final PayAuthCodeActivity activity;

    AuthCodeTextWatcher(PayAuthCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateConfirmEnabled();
    }

}
