/*
 * Opens the shake screen from the receive screen. It stops the first receive and closes any open
 * menu popup before routing.
 */
package com.welmenix.bocop.container.wave.activity;

import android.view.View;

import com.welmenix.bocop.base.nav.ProtocolRouter;

import java.util.HashMap;

class OpenShakeClickListener implements View.OnClickListener {
    final WaveGetActivity activity;

    OpenShakeClickListener(WaveGetActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.stopFirstGet();
        if (this.activity.popupWindow != null) {
            this.activity.popupWindow.dismiss();
        }
        HashMap<String, String> param = new HashMap<>();
        // The receive screen sends mode "0", while the pay screen's listener sends "1" to the same
        // route.
        param.put("mode", "0");
        ProtocolRouter.navigateWithParams(this.activity, "PayShakeActivity", param);
    }
}
