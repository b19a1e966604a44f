/*
 * Click listener that only closes the dialog it is attached to; NfcUtil.transCZSuccess uses it for
 * the confirm button.
 */
package com.welmenix.bocop.container.nfc.utils;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
