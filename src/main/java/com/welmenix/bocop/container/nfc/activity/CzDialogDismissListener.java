/*
 * Dismiss-only dialog button for NfcChongZhengLstActivity; clicking closes the dialog and changes
 * no field of the activity, czFlag included.
 */
package com.welmenix.bocop.container.nfc.activity;

import android.content.DialogInterface;

class CzDialogDismissListener implements DialogInterface.OnClickListener {
    final NfcChongZhengLstActivity activity;

    CzDialogDismissListener(NfcChongZhengLstActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
