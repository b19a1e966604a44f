/*
 * Makes a click on the limit field request focus for the clicked view, so a tap puts the field
 * into editing.
 */
package com.welmenix.bocop.container.hce.activity;

import android.view.View;

class CardLimitFocusClickListener implements View.OnClickListener {

    final HceCardLimitSetActivity activity;

    CardLimitFocusClickListener(HceCardLimitSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        view.requestFocus();

    }
}
