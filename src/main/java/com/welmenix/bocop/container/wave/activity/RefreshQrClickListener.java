/*
 * Opens the save-and-share dialog on click, but only once a QR bitmap exists; before that the
 * click does nothing.
 */
package com.welmenix.bocop.container.wave.activity;

import android.view.View;

class RefreshQrClickListener implements View.OnClickListener {
    final WaveGetActivity activity;

    RefreshQrClickListener(WaveGetActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (this.activity.sourceBitmap != null) {
            this.activity.showSaveShareDialog();
        }
    }
}
