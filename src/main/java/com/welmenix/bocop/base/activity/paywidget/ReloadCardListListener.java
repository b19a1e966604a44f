/*
 * Handles the reload button of the card-list error dialog: it asks the fragment to query the card
 * list again, then dismisses the dialog if it is still showing.
 */
package com.welmenix.bocop.base.activity.paywidget;

import android.content.DialogInterface;

class ReloadCardListListener implements DialogInterface.OnClickListener {
    final CardListCallback owner;

    ReloadCardListListener(CardListCallback cardListCallback) {
        this.owner = cardListCallback;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        owner.fragment.queryCardList();

        if (owner.fragment.confirmDialog.isShowing()) {
            owner.fragment.confirmDialog.dismiss();
        }
    }
}
