/*
 * Dismisses the debit-card screen's popup on any touch of the watched view, without consuming the
 * touch.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.view.MotionEvent;
import android.view.View;

class PopupDismissTouchListener2 implements View.OnTouchListener {
    final WalletDebitCardInfoActivity activity;

    PopupDismissTouchListener2(WalletDebitCardInfoActivity walletDebitCardInfoActivity) {
        this.activity = walletDebitCardInfoActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (null != activity.popupWindow && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
            // Clearing the field lets the click listeners' null checks see that no popup is open.
            activity.popupWindow = null;
        }
        return false;
    }
}
