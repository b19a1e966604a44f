/*
 * Fallback cancel listener used by createTwoButtonDialog when no cancel click is given. It only
 * dismisses the owning dialog.
 */
package com.welmenix.bocop.container.bocopshell.util;

import android.content.DialogInterface;

/**
 * 一个最简单的点击响应，点击后取消点击按钮对应的对话框
 */
final class DefaultDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
