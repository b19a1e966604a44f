/*
 * Click handler for the install button of the optional install prompt: it closes the dialog and
 * runs the static AppUpdateResponseHandler.installDownloadedApk.
 */
package com.welmenix.bocop.container.bocopshell.engine;

import android.content.DialogInterface;

class InstallOptionalListener implements DialogInterface.OnClickListener {
    final AppUpdateResponseHandler updater;

    InstallOptionalListener(AppUpdateResponseHandler updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppUpdateResponseHandler.installDownloadedApk();
    }

}
