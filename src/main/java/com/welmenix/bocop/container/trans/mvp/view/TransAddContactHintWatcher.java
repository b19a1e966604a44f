/*
 * Text watcher that shows the delete-number button while the watched field holds any text and sets
 * it INVISIBLE, keeping its layout space, once the field is empty.
 */
package com.welmenix.bocop.container.trans.mvp.view;

import android.view.View;

import com.dratania.ofa.ui.BaseTextWatcher;

class TransAddContactHintWatcher extends BaseTextWatcher {
    final TransAddContactActivity activity;

    TransAddContactHintWatcher(TransAddContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Set the visible state of delete button.
        activity.deleteNumberButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
