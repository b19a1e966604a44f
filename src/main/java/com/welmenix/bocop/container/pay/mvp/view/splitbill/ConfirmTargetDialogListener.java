/*
 * On a click in the confirm target dialog, asks the activity's presenter to query the balance,
 * passing the activity; the which argument is not checked.
 */
package com.welmenix.bocop.container.pay.mvp.view.splitbill;

import android.content.DialogInterface;

/**
 * 确认对话框点击监听
 */
class ConfirmTargetDialogListener implements DialogInterface.OnClickListener {
    final PayAaConfirmTargetActivity activity;

    ConfirmTargetDialogListener(PayAaConfirmTargetActivity aa) {
        this.activity = aa;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.presenter.queryBalance(activity);
    }
}
