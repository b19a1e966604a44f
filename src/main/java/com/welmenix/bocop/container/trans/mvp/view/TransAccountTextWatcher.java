/*
 * Text watcher that enables the pay button only when the watched field holds text and the
 * activity's isOtherBank returns true, and disables it otherwise.
 */
package com.welmenix.bocop.container.trans.mvp.view;

import com.dratania.ofa.ui.BaseTextWatcher;

class TransAccountTextWatcher extends BaseTextWatcher {
    final TransAccountActivity activity;

    TransAccountTextWatcher(TransAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.payButton.setEnabled(s.length() > 0 && activity.isOtherBank());
    }
}
