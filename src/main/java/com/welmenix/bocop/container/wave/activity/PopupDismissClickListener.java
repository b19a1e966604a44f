/*
 * Click handler that closes the receive screen's share dialog. It relies on shareDialog having
 * been created before the click.
 */
package com.welmenix.bocop.container.wave.activity;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {
    final WaveGetActivity activity;

    PopupDismissClickListener(WaveGetActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.shareDialog.dismiss();
    }
}
