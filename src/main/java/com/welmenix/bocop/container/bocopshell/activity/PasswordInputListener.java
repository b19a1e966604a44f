/*
 * Handles each gesture pattern the user finishes on ShellHomeLoginActivity. A matching pattern
 * closes the screen when it was opened from home; otherwise it routes by login state to
 * ShellHomeActivity or the login page, and in every case it then calls setHomeCardRead(false). A
 * wrong pattern spends one of the activity's remainingAttempts and shows the count. When no
 * attempts are left, the gesture password and session are dropped and the user is sent to the
 * login page.
 */
package com.welmenix.bocop.container.bocopshell.activity;

import android.content.Intent;
import android.graphics.Color;

import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.base.view.oauth.LocusPassWordView;
import com.welmenix.bocop.base.widget.LoginManager;
import com.welmenix.bocop.base.widget.SecurePrefs;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bocopshell.ShellApplication;

class PasswordInputListener implements LocusPassWordView.InputCallback {

    final ShellHomeLoginActivity activity;

    PasswordInputListener(ShellHomeLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(String psw) {
        if (activity.passwordView.verifyPassword(psw)) {
            if (activity.fromHome) {
                // 关闭界面
                activity.finish();
            } else {
                if (SessionStore.isLoggedIn(activity)) {
                    // 已登陆，直接进入首页
                    Intent intent = new Intent(activity, ShellHomeActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    // 未登陆，进入登陆页
                    ProtocolRouter.navigate(activity, "LoginActivity");
                    activity.finish();
                }
            }
            ShellApplication.getInstance().setHomeCardRead(false);
        } else {
            String template = activity.getResources().getString(R.string.shell_passwordInputError);
            activity.passwordView.clearAfterDelay();
            // 剩余登录次数
            if (activity.remainingAttempts > 1) {
                activity.remainingAttempts--;
                activity.noPasswordTip.setTextColor(Color.RED);
                activity.noPasswordTip.setText(String
                        .format(template, activity.remainingAttempts));
            } else {
                // 密码错误次数过多，重新登录
                SecurePrefs.setGesturePassword("");
                LoginManager.logout(activity);
                ProtocolRouter.navigate(activity, "LoginActivity");
                activity.finish();
            }
        }

    }

}
