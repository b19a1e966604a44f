/*
 * Starts a logoff of the chosen card from a dialog button. It does this through the card list
 * screen held by the CardOptionListener.
 */
package com.welmenix.bocop.container.hce.activity;

import android.content.DialogInterface;

class CardListLogoffListener implements DialogInterface.OnClickListener {

    final HceCardListActivity.CardOptionListener activity;

    CardListLogoffListener(HceCardListActivity.CardOptionListener activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.activity.logoffByCard();
    }
}
