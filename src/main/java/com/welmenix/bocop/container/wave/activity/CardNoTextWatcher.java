/*
 * Text watcher on a field of WaveValidateActivity: after each edit it runs the base watcher, then
 * recomputes whether the confirm button is enabled.
 */
package com.welmenix.bocop.container.wave.activity;

import android.text.Editable;

import com.dratania.ofa.ui.BaseTextWatcher;

class CardNoTextWatcher extends BaseTextWatcher {

    final WaveValidateActivity activity;

    CardNoTextWatcher(WaveValidateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        activity.updateConfirmButtonState();
    }
}
