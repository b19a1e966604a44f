/*
 * Once the user confirms, asks the detail fragment's presenter to close the record, using the
 * fragment's context and userId reached through the creating CloseConfirmListener.
 */
package com.welmenix.bocop.container.pay.mvp.view.splitbill;

import android.content.DialogInterface;

/**
 * AA收款关闭事件确认，中止AA收款监听
 */
class CloseConfirmYesListener implements DialogInterface.OnClickListener{
    final CloseConfirmListener outer;
    CloseConfirmYesListener(CloseConfirmListener cc) {
        outer = cc;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        //中止AA收款
        outer.owner.presenter
                .closeRecord(outer.owner.context,outer.owner.userId);
    }
}
