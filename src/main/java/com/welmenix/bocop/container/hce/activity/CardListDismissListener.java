/*
 * Closes the dialog when its button is pressed. It acts the same as the cancel listener and never
 * reaches the card list screen.
 */
package com.welmenix.bocop.container.hce.activity;

import android.content.DialogInterface;

class CardListDismissListener implements DialogInterface.OnClickListener {

    final HceCardListActivity.CardOptionListener activity;

    CardListDismissListener(HceCardListActivity.CardOptionListener activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
