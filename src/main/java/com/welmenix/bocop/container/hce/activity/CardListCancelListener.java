/*
 * Closes the dialog it is attached to when its button is pressed and does nothing else.
 */
package com.welmenix.bocop.container.hce.activity;

import android.content.DialogInterface;

class CardListCancelListener implements DialogInterface.OnClickListener {

    final HceCardListActivity.CardOptionListener activity;

    CardListCancelListener(HceCardListActivity.CardOptionListener activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing closes the dialog without starting a logoff.
        dialog.dismiss();
    }
}
