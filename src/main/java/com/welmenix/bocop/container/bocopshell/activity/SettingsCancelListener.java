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
        // Nothing here catches the exception, so this button ends the app instead of returning to
        // the splash.
        dialog.dismiss();
        //直接取消app
        throw new RuntimeException("取消设置网络");
    }

}
