/*
 * Click handler for the forced install prompt: it closes the dialog and runs
 * AppUpdateResponseHandler.installDownloadedApk, a static method that needs no handler instance.
 */
package com.welmenix.bocop.container.bocopshell.engine;

import android.content.DialogInterface;

class InstallNowListener implements DialogInterface.OnClickListener {
    final AppUpdateResponseHandler updater;

    InstallNowListener(AppUpdateResponseHandler updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppUpdateResponseHandler.installDownloadedApk();
    }

}
