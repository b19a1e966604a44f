/*
 * Click listener that only finishes the gesture-password setup activity it was built with.
 */
package com.welmenix.bocop.base.activity;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final SetGesturePasswordActivity activity;

    FinishOnClickListener(SetGesturePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
