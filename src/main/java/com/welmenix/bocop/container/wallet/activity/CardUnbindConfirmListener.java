/*
 * Dialog click handler that starts unbinding the card held in the activity's cardInfo, whichever
 * button it is attached to.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.content.DialogInterface;

class CardUnbindConfirmListener implements DialogInterface.OnClickListener {
    CardUnbindConfirmListener(WalletCardUnbindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.unbindCard(activity.cardInfo);
    }

    final WalletCardUnbindActivity activity;
}
