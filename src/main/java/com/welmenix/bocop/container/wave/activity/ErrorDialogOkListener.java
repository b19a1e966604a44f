/*
 * Positive-button handler for a dialog on WavePayInputActivity. The message given at construction
 * is passed to ProtocolRouter.navigate as the navigation target.
 */
package com.welmenix.bocop.container.wave.activity;

import android.content.DialogInterface;

import com.welmenix.bocop.base.nav.ProtocolRouter;

class ErrorDialogOkListener implements DialogInterface.OnClickListener {

    final WavePayInputActivity activity;

    final String message;

    ErrorDialogOkListener(WavePayInputActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ProtocolRouter.navigate(activity,message);
    }
}
