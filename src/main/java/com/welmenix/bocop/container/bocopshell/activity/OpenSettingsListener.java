/*
 * Settings button of the network-error dialog. It dismisses the dialog, marks the activity as
 * waiting on network settings, clears the activity's reference to the dialog and opens the system
 * Settings screen.
 */
package com.welmenix.bocop.container.bocopshell.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 点击设置网络对话框中设置按钮
 */
class OpenSettingsListener implements DialogInterface.OnClickListener {

    final ShellSplashActivity.SplashHandler callback;
    final ShellSplashActivity activity;

    OpenSettingsListener(ShellSplashActivity.SplashHandler callback, ShellSplashActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.waitingForNetSettings = true;
        activity.netErrorDialog = null;
        // android.settings.SETTINGS opens the general system Settings page, not a network-specific
        // one.
        Intent intent = new Intent("android.settings.SETTINGS");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        activity.startActivity(intent);
    }

}
