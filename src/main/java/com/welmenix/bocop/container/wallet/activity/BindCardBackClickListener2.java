/*
 * Handles a back click on the card-binding screen: while the activity's certificate popup is
 * showing, the click only closes it and resets the arrow icon to its down drawable; otherwise it
 * finishes the activity.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.view.View;

import com.welmenix.bocop.container.wallet.R;

class BindCardBackClickListener2 implements View.OnClickListener {
    BindCardBackClickListener2(WalletAccountBindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.certificatePopup != null && activity.certificatePopup.isShowing()) {
            activity.certificatePopup.dismiss();
            activity.certificateArrowIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.flat_icon_arrow_down_register));
        } else {
            activity.finish();
        }

    }

    final WalletAccountBindCardActivity activity;
}
