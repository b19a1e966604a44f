package com.welmenix.bocop.container.wave.activity;

import android.view.View;

class WaveGetMenuClickListener implements View.OnClickListener {
    final WaveGetActivity activity;

    WaveGetMenuClickListener(WaveGetActivity activity) {
        this.activity = activity;
    }

    /**
     * The menu action saves the QR image through saveQrToCamera.
     */
    public void onClick(View v) {
        this.activity.saveQrToCamera();
    }
}
