/*
 * Click handler for the update-now button of the optional update prompt: it closes the dialog and
 * starts the download through the handler.
 */
package com.welmenix.bocop.container.bocopshell.engine;

import android.content.DialogInterface;

class UpdateNowListener implements DialogInterface.OnClickListener {
    final AppUpdateResponseHandler updater;

    UpdateNowListener(AppUpdateResponseHandler updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        updater.downloadApk();
    }

}
