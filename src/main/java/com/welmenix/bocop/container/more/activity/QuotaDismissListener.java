/*
 * Dialog button handler with the same effect as the cancel handler: it reverses the big switch and
 * closes the dialog, and calls no other activity method.
 */
package com.welmenix.bocop.container.more.activity;

import android.content.DialogInterface;

class QuotaDismissListener implements DialogInterface.OnClickListener {
    final MoreQuataActivity outerActivity;

    QuotaDismissListener(MoreQuataActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        /** 取消更改，滑动按钮回复原位 */
        outerActivity.toggleBigSwitch();

        dialog.dismiss();
    }
}
