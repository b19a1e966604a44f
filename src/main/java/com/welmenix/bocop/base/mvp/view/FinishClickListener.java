/*
 * Click listener that finishes the SetGesturePasswordActivity; that activity attaches it to its
 * title bar's left button.
 */
package com.welmenix.bocop.base.mvp.view;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final SetGesturePasswordActivity activity;

    FinishClickListener(SetGesturePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
