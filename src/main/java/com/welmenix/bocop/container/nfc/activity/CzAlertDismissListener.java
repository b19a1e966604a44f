/*
 * Dialog button handler for NfcChongZhengLstActivity; a click only dismisses the dialog, and
 * czFlag and the list are left unchanged.
 */
package com.welmenix.bocop.container.nfc.activity;

import android.content.DialogInterface;

class CzAlertDismissListener implements DialogInterface.OnClickListener {
    final NfcChongZhengLstActivity activity;

    CzAlertDismissListener(NfcChongZhengLstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
