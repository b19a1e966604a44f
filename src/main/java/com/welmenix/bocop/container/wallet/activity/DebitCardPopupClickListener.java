/*
 * Toggles the debit card operations popup and shows it against the screen's right edge, just below
 * the title bar.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.view.Gravity;
import android.view.View;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.container.wallet.R;

class DebitCardPopupClickListener implements View.OnClickListener {
    private final WalletDebitCardInfoActivity activity;

    DebitCardPopupClickListener(WalletDebitCardInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleOperationPopup();

        View parent = activity.findViewById(R.id.activity_debit_info);

        // x is the screen width minus the popup width, so a 400-pixel popup on a 1080-pixel screen
        // starts at 680; y is the title bar's bottom plus a seventh of the popup height.
        activity.popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY,
                BaseApplication.currWidth - activity.popupWindow.getWidth(),
                activity.getTitlebarView().getBottom() + activity.popupWindow.getHeight() / 7);
    }
}
