/*
 * Moves from the pay screen to the NFC pay screen. It pauses the pay views, routes to
 * PayNfcActivity, and then closes the menu popup if there is one.
 */
package com.welmenix.bocop.container.wave.activity;

import android.view.View;

import com.welmenix.bocop.base.nav.ProtocolRouter;

class OpenPayNfcClickListener implements View.OnClickListener {
    final WavePayActivity activity;

    OpenPayNfcClickListener(WavePayActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.pausePayViews();
        ProtocolRouter.navigate(this.activity, "PayNfcActivity");
        // The popup field is null when no menu was opened or when a touch already cleared it.
        if (this.activity.popupWindow != null) {
            this.activity.popupWindow.dismiss();
        }
    }
}
