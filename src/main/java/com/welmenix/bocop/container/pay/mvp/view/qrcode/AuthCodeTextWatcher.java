/*
 * Calls the activity's updateSubmitState after every text change, so the submit state tracks the
 * current input; the other watcher callbacks come from BaseTextWatcher.
 */
package com.welmenix.bocop.container.pay.mvp.view.qrcode;

import android.text.Editable;

import com.dratania.ofa.ui.BaseTextWatcher;

class AuthCodeTextWatcher extends BaseTextWatcher {

    final PayAuthCodeActivity activity;

    AuthCodeTextWatcher(PayAuthCodeActivity authCodeActivity) {
        activity = authCodeActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        activity.updateSubmitState();
    }
}
