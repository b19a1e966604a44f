/*
 * Click handler for the cancel control of WaveAuthCodeActivity: it hides the password box's secure
 * keyboard first, then reports RESULT_CANCELED to the caller and finishes the screen.
 */
package com.welmenix.bocop.container.wave.activity;

import android.app.Activity;
import android.view.View;

class AuthCodeCancelListener implements View.OnClickListener {

    final WaveAuthCodeActivity activity;

    AuthCodeCancelListener(WaveAuthCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.passwordBox.hideSecurityKeyBoard();
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
