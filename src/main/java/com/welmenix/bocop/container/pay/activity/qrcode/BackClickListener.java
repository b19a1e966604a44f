/*
 * Handles the title bar's back button on the authorization-code screen: it hides the security
 * keyboard, reports RESULT_CANCELED to the caller and closes the screen.
 */
package com.welmenix.bocop.container.pay.activity.qrcode;

import android.app.Activity;
import android.view.View;

// 左上角返回监听
class BackClickListener implements View.OnClickListener {

    final PayAuthCodeActivity activity;

    BackClickListener(PayAuthCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // 加入安全键盘的消失
        activity.passwordBox.hideSecurityKeyBoard();
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
