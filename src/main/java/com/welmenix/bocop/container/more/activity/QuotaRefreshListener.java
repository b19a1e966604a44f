/*
 * Dialog button handler on the quota screen that starts a new EToken binding through the activity
 * and leaves the big switch as it is.
 */
package com.welmenix.bocop.container.more.activity;

import android.content.DialogInterface;

class QuotaRefreshListener implements DialogInterface.OnClickListener {
    final MoreQuataActivity outerActivity;

    QuotaRefreshListener(MoreQuataActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // 重新绑定EToken
        outerActivity.bindEtoken();
    }
}
