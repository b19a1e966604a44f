/*
 * Closes the operations popup, then opens the card unbind screen for the current card and waits
 * for its result under the activity's unbind request code.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.content.Intent;
import android.view.View;

class CardUnbindClickListener implements View.OnClickListener {
    private final WalletCreditCardInfoActivityFlat activity;

    CardUnbindClickListener(WalletCreditCardInfoActivityFlat activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // PopupDismissTouchListener sets this field to null after dismissing the popup, so it has
        // to be checked first.
        if (activity.operationPopup != null) {
            activity.operationPopup.dismiss();
        }

        Intent intent = new Intent(activity, WalletCardUnbindActivity.class);
        intent.putExtra("cardinfo", activity.cardInfo);
        activity.startActivityForResult(intent, activity.unbindRequestCode);
    }
}
