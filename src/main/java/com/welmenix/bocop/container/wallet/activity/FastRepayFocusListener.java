/*
 * Hides the soft keyboard when the activity's other-repayment input loses focus, using that view's
 * application window token. Focus changes on any other view are ignored, and gaining focus does
 * nothing here.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class FastRepayFocusListener implements View.OnFocusChangeListener {
    FastRepayFocusListener(WalletCreditCardFastRepayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == activity.otherRepayInput) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (!hasFocus) {
                manager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
        }
    }

    final WalletCreditCardFastRepayActivity activity;
}
