/*
 * Confirm-dialog listener that dismisses the dialog, then opens the LauncherApp captured at
 * construction through the fragment's openApp. It removes nothing.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import android.content.DialogInterface;

import com.welmenix.bocop.base.bean.app.LauncherApp;

/**
 * 确认后打开应用的监听器
 *
 */
class RemoveAppClickListener implements DialogInterface.OnClickListener {
    final ShellFavorateFragment favorateFragment;
    final LauncherApp app;

    /**
     * 构造函数
     *
     * @param app
     */
    RemoveAppClickListener(ShellFavorateFragment fragment, LauncherApp app) {
        this.favorateFragment = fragment;
        this.app = app;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed first, so the dialog is closed before openApp runs.
        dialog.dismiss();
        favorateFragment. openApp(app);
    }
}
