/*
 * Click handler for the proxy-network warning that ShellSplashActivity.showApnDialog builds; it
 * closes the dialog and then finishes the splash activity.
 */
package com.welmenix.bocop.container.bocopshell.activity;

import android.content.DialogInterface;

class CancelApnListener implements DialogInterface.OnClickListener {

    final ShellSplashActivity activity;

    CancelApnListener(ShellSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish(); // 取消APN设置，退出应用
    }

}
