/*
 * Dialog button handler that dismisses the dialog, then sets the activity's czFlag to true, the
 * same flag the list click handler sets when the card may be read.
 */
package com.welmenix.bocop.container.nfc.activity;

import android.content.DialogInterface;

class CzResumeDismissListener implements DialogInterface.OnClickListener {
    final NfcChongZhengLstActivity activity;

    CzResumeDismissListener(NfcChongZhengLstActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.czFlag = true;
    }

}
