/*
 * Handles the later button on the optional install prompt by closing the dialog only, so the
 * downloaded file stays where it is.
 */
package com.welmenix.bocop.container.bocopshell.engine;

import android.content.DialogInterface;

class LaterInstallListener implements DialogInterface.OnClickListener {
    final AppUpdateResponseHandler updater;

    LaterInstallListener(AppUpdateResponseHandler updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
