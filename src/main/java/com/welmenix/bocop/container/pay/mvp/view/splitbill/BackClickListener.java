/*
 * Handles the record screen's title-bar back button by popping the fragment manager's back stack,
 * which returns to the previous screen.
 */
package com.welmenix.bocop.container.pay.mvp.view.splitbill;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PayAaRecordFragment fragment;

    BackClickListener(PayAaRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getFragmentManager().popBackStack();
    }
}
