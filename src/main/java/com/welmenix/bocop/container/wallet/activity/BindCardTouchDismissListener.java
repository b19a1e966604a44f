/*
 * Closes the certificate popup on any touch of the attached view while the popup is showing.
 * Returning false leaves the touch unconsumed, so the view still handles it as usual.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.view.MotionEvent;
import android.view.View;

class BindCardTouchDismissListener implements View.OnTouchListener {
    BindCardTouchDismissListener(WalletAccountBindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.certificatePopup != null && activity.certificatePopup.isShowing()) {
            activity.dismissCertificatePopup();
        }
        return false;
    }

    final WalletAccountBindCardActivity activity;
}
