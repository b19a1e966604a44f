/*
 * Back-style click on the fast repay screen: while the card popup window is showing, the click
 * only dismisses it; otherwise it finishes the activity.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.view.View;

class FastRepayPopupClickListener implements View.OnClickListener {
    FastRepayPopupClickListener(WalletCreditCardFastRepayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.cardPopupWindow != null && activity.cardPopupWindow.isShowing()) {
            activity.cardPopupWindow.dismiss();
        } else {
            activity.finish();
        }
    }

    final WalletCreditCardFastRepayActivity activity;
}
