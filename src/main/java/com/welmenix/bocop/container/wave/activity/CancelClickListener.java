/*
 * Cancel handler for WaveValidateActivity: it hides pwdBox's secure keyboard first, then reports
 * RESULT_CANCELED to the caller and finishes the screen.
 */
package com.welmenix.bocop.container.wave.activity;

import android.app.Activity;
import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final WaveValidateActivity activity;

    CancelClickListener(WaveValidateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pwdBox.hideSecurityKeyBoard();
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
