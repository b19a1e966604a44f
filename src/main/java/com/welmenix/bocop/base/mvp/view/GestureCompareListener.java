/*
 * Input callback for the gesture pad that checks the current gesture before a new one can be
 * drawn. A pattern containing a comma first refreshes the preview grid and is then tested with
 * passwordView.verifyPassword. On a match it becomes the presenter's selected value, a white "new
 * password" tip appears, and the pad moves from input mode to confirm mode. Otherwise a red
 * "original password error" tip appears and the pad modes stay as they were.
 */
package com.welmenix.bocop.base.mvp.view;

import android.graphics.Color;

import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.view.oauth.LocusPassWordView;

class GestureCompareListener implements LocusPassWordView.InputCallback {
    final SetGesturePasswordActivity activity;

    GestureCompareListener(SetGesturePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(String password) {
        if (password.contains(",")) {
            activity.refreshGesture(password);

            if (activity.passwordView.verifyPassword(password)) {
                activity.presenter.setSelectedValue(password);

                activity.tipText.setTextColor(Color.WHITE);
                activity.tipText.setText(R.string.newPasswordInput);
                activity.passwordView.setInputMode(false);
                activity.passwordView.setConfirmMode(true);

            } else {
                activity.tipText.setTextColor(Color.RED);
                activity.tipText.setText(R.string.originalPasswordInputError);
            }
        }
    }
}
