/*
 * Confirm button handler on the failed-transfer page: asks the presenter to refresh if enabled,
 * then returns to the account screen.
 */
package com.welmenix.bocop.container.trans.mvp.view;

import android.view.View;

class TransOtherFalseConfirmListener implements View.OnClickListener {
    final TransOtherFalseActivity activity;

    TransOtherFalseConfirmListener(TransOtherFalseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.refreshIfEnabled();
        activity.returnToAccount();
    }
}
