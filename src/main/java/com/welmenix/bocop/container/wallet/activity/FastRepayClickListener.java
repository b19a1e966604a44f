/*
 * Starts the activity's card selection flow, with its result callback, on any click of the
 * attached view.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.view.View;

class FastRepayClickListener implements View.OnClickListener {
    FastRepayClickListener(WalletCreditCardFastRepayActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onClick(View v) {
        activity.startCardSelectWithCallback();
    }

    final WalletCreditCardFastRepayActivity activity;
}
