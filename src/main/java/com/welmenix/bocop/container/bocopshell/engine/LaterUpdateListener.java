/*
 * Handles the later button on the optional update prompt by closing the dialog only, so no
 * download starts.
 */
package com.welmenix.bocop.container.bocopshell.engine;

import android.content.DialogInterface;

class LaterUpdateListener implements DialogInterface.OnClickListener {
    final AppUpdateResponseHandler updater;

    LaterUpdateListener(AppUpdateResponseHandler updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
