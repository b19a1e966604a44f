/*
 * Dialog button handler whose click only dismisses the dialog, with no change to the owner's list,
 * adapter or flags.
 */
package com.welmenix.bocop.container.nfc.activity;

import android.content.DialogInterface;

class CardDeleteCancelListener implements DialogInterface.OnClickListener {
    final NfcChongZhengDismissCallback owner;

    CardDeleteCancelListener(NfcChongZhengDismissCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
