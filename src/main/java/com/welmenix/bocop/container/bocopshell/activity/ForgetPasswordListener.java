/*
 * Click handler for the forgot-password text on the gesture screen. It empties the stored gesture
 * password, clears the drawn pattern, logs out, routes to the "LoginActivity" page and finishes
 * the gesture screen, so the user has to sign in again.
 */
package com.welmenix.bocop.container.bocopshell.activity;

import android.view.View;

import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.base.widget.LoginManager;
import com.welmenix.bocop.base.widget.SecurePrefs;

class ForgetPasswordListener implements View.OnClickListener {

    final ShellHomeLoginActivity activity;

    ForgetPasswordListener(ShellHomeLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SecurePrefs.setGesturePassword("");
        activity.passwordView.clearAfterDelay();
        LoginManager.logout(activity);
        ProtocolRouter.navigate(activity, "LoginActivity");
        activity.finish();
    }

}
