/*
 * Dialog click handler that fetches the presenter's formatted amount and passes it to the
 * activity's queryVcpSafe, whichever dialog button was pressed.
 */
package com.welmenix.bocop.container.trans.mvp.view;

import android.content.DialogInterface;

class TransAccountDialogListener implements DialogInterface.OnClickListener {
    final TransAccountActivity activity;

    TransAccountDialogListener(TransAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.queryVcpSafe(activity.presenter.getFormattedAmount());
    }
}
