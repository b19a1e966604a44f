/*
 * When the rollout confirmation dialog is accepted, converts the entered amount to its padded form
 * and requests quickpass authorization.
 */
package com.welmenix.bocop.container.remote.activity;

import android.content.DialogInterface;

import com.welmenix.bocop.base.widget.AmountFormatter;

/**
 * Confirms the rollout and requests quickpass authorization.
 */
class CountryRolloutConfirmClickListener implements DialogInterface.OnClickListener {
    final CountryRolloutActivity activity;

    CountryRolloutConfirmClickListener(CountryRolloutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // amountStr must parse as a double; a blank or non-numeric value throws
        // NumberFormatException here.
        activity.transferAccount = AmountFormatter.toPaddedAmount(Double.valueOf(Double.parseDouble(activity.amountStr)));
        activity.requestQuickpassAuth();
    }
}
