package com.welmenix.bocop.container.bocopshell.activity;

import android.content.DialogInterface;

/**
 * 点击设置网络对话框中取消按钮
 */
class SettingsCancelListener implements DialogInterface.OnClickListener {

    final ShellSplashActivity.SplashHandler callback;

    SettingsCancelListener(ShellSplashActivity.SplashHandler callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This button ends the app instead of returning to
        // the splash.
        dialog.dismiss();
        //直接取消app
        android.os.Process.killProcess(android.os.Process.myPid());
    }

}
