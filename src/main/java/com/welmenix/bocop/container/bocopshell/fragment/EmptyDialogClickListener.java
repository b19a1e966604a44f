/*
 * Dialog button listener whose onClick does nothing. The stored fragment reference is never read.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import android.content.DialogInterface;

/**
 * 空对话框监听事件
 *
 */
class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final ShellFavorateFragment favorateFragment;

    /**
     * 构造函数
     * @param fragment
     */
    EmptyDialogClickListener(ShellFavorateFragment fragment) {
        this.favorateFragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
