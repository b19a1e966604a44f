/*
 * Closes the HceProtocolActivity it was built with when the clicked view fires, and serves as that
 * screen's back button.
 */
package com.welmenix.bocop.container.hce.activity;

import android.view.View;

class ProtocolBackClickListener implements View.OnClickListener {

    final HceProtocolActivity activity;

    ProtocolBackClickListener(HceProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
