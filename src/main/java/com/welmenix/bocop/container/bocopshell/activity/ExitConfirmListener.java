/*
 * Confirm-button handler for the home screen's exit dialog; a click calls
 * ShellHomeActivity.exitApp, which clears appIsOpen and deletes downloaded APKs before exiting.
 */
package com.welmenix.bocop.container.bocopshell.activity;

import android.content.DialogInterface;

class ExitConfirmListener implements android.content.DialogInterface.OnClickListener {

    final ShellHomeActivity activity;

    ExitConfirmListener(ShellHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.exitApp();
    }

}
