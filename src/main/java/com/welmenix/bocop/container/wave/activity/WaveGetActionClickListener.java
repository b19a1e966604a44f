package com.welmenix.bocop.container.wave.activity;

import android.view.View;

class WaveGetActionClickListener implements View.OnClickListener {
    final WaveGetActivity activity;

    WaveGetActionClickListener(WaveGetActivity activity) {
        this.activity = activity;
    }

    /**
     * The share action passes the QR code to shareQrCode.
     */
    public void onClick(View v) {
        this.activity.shareQrCode();
    }
}
