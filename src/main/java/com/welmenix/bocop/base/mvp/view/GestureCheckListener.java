/*
 * Confirm callback for the gesture pad. When the drawn pattern string contains a comma, it redraws
 * the preview grid from that pattern and shows the white "input again" tip. It then switches the
 * pad to set mode, with input and confirm modes off.
 */
package com.welmenix.bocop.base.mvp.view;

import android.graphics.Color;

import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.view.oauth.LocusPassWordView;

class GestureCheckListener implements LocusPassWordView.ConfirmCallback {
    final SetGesturePasswordActivity activity;

    GestureCheckListener(SetGesturePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(String password) {
        // A pattern without a comma is ignored: no grid refresh, no tip and no mode change.
        if (password.contains(",")) {
            activity.refreshGesture(password);
            activity.tipText.setTextColor(Color.WHITE);
            activity.tipText.setText(R.string.newPasswordInputAgain);
            activity.passwordView.setInputMode(false);
            activity.passwordView.setConfirmMode(false);
            activity.passwordView.setSetMode(true);
        }
    }
}
