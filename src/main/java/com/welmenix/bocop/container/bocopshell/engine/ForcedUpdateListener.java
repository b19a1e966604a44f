/*
 * Click handler for the forced-update dialog: it closes the dialog, then asks the given handler to
 * start downloading the new package.
 */
package com.welmenix.bocop.container.bocopshell.engine;

import android.content.DialogInterface;

class ForcedUpdateListener implements DialogInterface.OnClickListener {
    final AppUpdateResponseHandler updater;

    ForcedUpdateListener(AppUpdateResponseHandler updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        updater.downloadApk();
    }

}
