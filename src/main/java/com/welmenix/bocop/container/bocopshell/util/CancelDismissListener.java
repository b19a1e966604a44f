/*
 * Fallback cancel listener for cancelable two-button dialogs. It only dismisses the dialog the
 * button belongs to.
 */
package com.welmenix.bocop.container.bocopshell.util;

import android.content.DialogInterface;

/**
 * 取消按钮点击相应
 */
final class CancelDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
