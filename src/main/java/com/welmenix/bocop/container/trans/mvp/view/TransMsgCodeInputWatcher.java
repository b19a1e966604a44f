/*
 * Text watcher that, after every edit of the watched field, asks the SMS code activity to
 * recompute its confirm state.
 */
package com.welmenix.bocop.container.trans.mvp.view;

import android.text.Editable;

import com.dratania.ofa.ui.BaseTextWatcher;

class TransMsgCodeInputWatcher extends BaseTextWatcher {
    final TransMsgCodeActivity activity;

    TransMsgCodeInputWatcher(TransMsgCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateConfirmState();
    }
}
