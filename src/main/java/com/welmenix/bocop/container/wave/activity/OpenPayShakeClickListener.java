/*
 * Opens the shake screen from the pay screen. It pauses the pay views and closes any open menu
 * popup before routing with a mode parameter.
 */
package com.welmenix.bocop.container.wave.activity;

import android.view.View;

import com.welmenix.bocop.base.nav.ProtocolRouter;

import java.util.HashMap;

class OpenPayShakeClickListener implements View.OnClickListener {
    final WavePayActivity activity;

    OpenPayShakeClickListener(WavePayActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.pausePayViews();
        if (this.activity.popupWindow != null) {
            this.activity.popupWindow.dismiss();
        }
        HashMap<String, String> param = new HashMap<>();
        // The pay screen sends mode "1", while the receive screen's listener sends "0" to the same
        // PayShakeActivity route.
        param.put("mode", "1");
        ProtocolRouter.navigateWithParams(this.activity, "PayShakeActivity", param);
    }
}
