/*
 * Cancels the auth code page on click by hiding the password box's security keyboard, reporting
 * RESULT_CANCELED to the caller and finishing the activity.
 */
package com.welmenix.bocop.container.pay.mvp.view.qrcode;

import android.app.Activity;
import android.view.View;

class AuthCodeCancelListener implements View.OnClickListener {

    final PayAuthCodeActivity activity;

    AuthCodeCancelListener(PayAuthCodeActivity authCodeActivity) {
        activity = authCodeActivity;
    }

    @Override
    public void onClick(View view) {
        activity.passwordBox.hideSecurityKeyBoard();
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
