/*
 * Cancel handler for the quota confirm dialogs. It reverses the big switch and closes the dialog
 * without calling any other activity method.
 */
package com.welmenix.bocop.container.more.activity;

import android.content.DialogInterface;

class QuotaCancelListener implements DialogInterface.OnClickListener {
    final MoreQuataActivity outerActivity;

    QuotaCancelListener(MoreQuataActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        /** 取消更改，滑动按钮回复原位 */
        outerActivity.toggleBigSwitch();

        dialog.dismiss();

    }
}
