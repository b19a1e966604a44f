/*
 * Confirm button for deleting one reversal-list row. The position is captured when the dialog is
 * built, and a click removes that row, rebuilds the list data and tells the adapter to redraw.
 */
package com.welmenix.bocop.container.nfc.activity;

import android.content.DialogInterface;

class DeleteItemClickListener implements DialogInterface.OnClickListener {
    final NfcChongZhengDismissCallback owner;
    final int position;

    DeleteItemClickListener(NfcChongZhengDismissCallback owner, final int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // initLstData must run before notifyDataSetChanged so that the adapter redraws from the
        // rebuilt list.
        owner.activity.delLstItem(position);
        owner.activity.initLstData();
        owner.activity.czAdapt.notifyDataSetChanged();
    }

}
