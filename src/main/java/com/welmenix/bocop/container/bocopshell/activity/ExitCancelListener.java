/*
 * Cancel-button handler for the home screen's exit dialog; onClick takes no action, so choosing
 * cancel never reaches exitApp.
 */
package com.welmenix.bocop.container.bocopshell.activity;

import android.content.DialogInterface;

class ExitCancelListener implements android.content.DialogInterface.OnClickListener {

    final ShellHomeActivity activity;

    ExitCancelListener(ShellHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
