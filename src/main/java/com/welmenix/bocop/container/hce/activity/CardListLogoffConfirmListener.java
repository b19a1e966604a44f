/*
 * Confirms a logoff. It asks the card list screen to log off the selected card through the
 * CardOptionListener it holds.
 */
package com.welmenix.bocop.container.hce.activity;

import android.content.DialogInterface;

class CardListLogoffConfirmListener implements DialogInterface.OnClickListener {

    final HceCardListActivity.CardOptionListener activity;

    CardListLogoffConfirmListener(HceCardListActivity.CardOptionListener activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The logoff goes to the outer screen that the option listener keeps in its own activity
        // field.
        activity.activity.logoffByCard();
    }
}
