/*
 * Turns the typed amount into a padded amount string when the dialog is confirmed, stores it on
 * the activity and starts queryVcpSafe with it.
 */
package com.welmenix.bocop.container.trans.activity;

import android.content.DialogInterface;

import com.welmenix.bocop.base.widget.AmountFormatter;

class AmountConfirmListener implements DialogInterface.OnClickListener {
    private final TransAccountActivity activity;

    AmountConfirmListener(TransAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // inputAmount must parse as a double, because parseDouble throws NumberFormatException on
        // non-numeric text.
        activity.transferAmount = AmountFormatter.toPaddedAmount(Double.valueOf(Double.parseDouble(activity.inputAmount)));
        activity.queryVcpSafe(activity.transferAmount);
    }
}
