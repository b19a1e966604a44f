/*
 * Dialog key listener that dismisses the dialog and exits the process when the back key is
 * released; every other key, and the key-down event, is left unconsumed.
 */
package com.welmenix.bocop.container.bocopshell.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {

    final ShellSplashActivity activity;

    BackKeyListener(ShellSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean ret = false;
        // Matching only ACTION_UP makes one press exit once, not on both down and up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {// 退出应用
            dialog.dismiss();
            System.exit(0);
            ret = true;
        }
        return ret;
    }

}
