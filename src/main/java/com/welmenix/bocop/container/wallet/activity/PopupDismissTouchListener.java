/*
 * On any touch, closes the operations popup if it is showing and sets the field to null, so the
 * click listeners skip their dismiss call.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.view.MotionEvent;
import android.view.View;

class PopupDismissTouchListener implements View.OnTouchListener {
    private final WalletCreditCardInfoActivityFlat activity;

    PopupDismissTouchListener(WalletCreditCardInfoActivityFlat activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.operationPopup != null && activity.operationPopup.isShowing()) {
            activity.operationPopup.dismiss();
            activity.operationPopup = null;
        }
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }
}
