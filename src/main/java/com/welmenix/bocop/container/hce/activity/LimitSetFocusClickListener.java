/*
 * On each click, requests focus for the clicked view, which is the limit amount field in
 * HceLimitSetActivity.
 */
package com.welmenix.bocop.container.hce.activity;

import android.view.View;

class LimitSetFocusClickListener implements View.OnClickListener {

    final HceLimitSetActivity activity;

    LimitSetFocusClickListener(HceLimitSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        view.requestFocus();

    }
}
