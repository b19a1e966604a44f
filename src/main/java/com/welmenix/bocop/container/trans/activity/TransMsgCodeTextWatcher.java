/*
 * After every change to the watched text, asks the message-code activity to recompute whether
 * confirming is enabled.
 */
package com.welmenix.bocop.container.trans.activity;

import android.text.Editable;

import com.dratania.ofa.ui.BaseTextWatcher;

class TransMsgCodeTextWatcher extends BaseTextWatcher {
    private final TransMsgCodeActivity activity;

    TransMsgCodeTextWatcher(TransMsgCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateConfirmEnabled();
    }
}
