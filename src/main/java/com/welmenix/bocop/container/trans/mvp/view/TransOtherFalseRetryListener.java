/*
 * Click handler on the failed-transfer page that calls the presenter's toggle on each tap of the
 * watched view.
 */
package com.welmenix.bocop.container.trans.mvp.view;

import android.view.View;

class TransOtherFalseRetryListener implements View.OnClickListener {
    final TransOtherFalseActivity activity;

    TransOtherFalseRetryListener(TransOtherFalseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.toggle();
    }
}
