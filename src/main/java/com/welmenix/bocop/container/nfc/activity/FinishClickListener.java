/*
 * Back-button click handler for NfcWriteSelectActivity that closes the screen with finish(), with
 * no confirmation and no saved state.
 */
package com.welmenix.bocop.container.nfc.activity;

import android.view.View;

/**
 * 返回监听
 */
class FinishClickListener implements View.OnClickListener {
    final NfcWriteSelectActivity activity;

    FinishClickListener(final NfcWriteSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
