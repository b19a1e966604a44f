/*
 * Moves from the receive screen to the NFC pay screen. It stops the first receive, routes to
 * PayNfcActivity, and then closes the menu popup if there is one.
 */
package com.welmenix.bocop.container.wave.activity;

import android.view.View;

import com.welmenix.bocop.base.nav.ProtocolRouter;

class OpenNfcClickListener implements View.OnClickListener {
    final WaveGetActivity activity;

    OpenNfcClickListener(WaveGetActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.stopFirstGet();
        ProtocolRouter.navigate(this.activity, "PayNfcActivity");
        // The popup field is null when no menu was opened or when a touch already cleared it.
        if (this.activity.popupWindow != null) {
            this.activity.popupWindow.dismiss();
        }
    }
}
