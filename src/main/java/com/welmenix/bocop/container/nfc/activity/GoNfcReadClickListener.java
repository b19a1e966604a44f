/*
 * Dialog button handler that calls NfcWriteActivity.goNfcReadActivity on click; the handler does
 * not call dismiss on the dialog itself.
 */
package com.welmenix.bocop.container.nfc.activity;

import android.content.DialogInterface;

/**
 * 跳转到读卡界面监听
 */
class GoNfcReadClickListener implements DialogInterface.OnClickListener {
    final NfcWriteActivity activity;

    GoNfcReadClickListener(final NfcWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.goNfcReadActivity();
    }

}
