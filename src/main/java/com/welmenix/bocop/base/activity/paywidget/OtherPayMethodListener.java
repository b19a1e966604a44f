/*
 * Handles the "use another payment method" button of the card-list error dialog. It starts the
 * activity named by PayWidgetActivity's package and class fields through the owning callback's
 * fragment, then dismisses the dialog if one is set.
 */
package com.welmenix.bocop.base.activity.paywidget;

import android.content.DialogInterface;
import android.content.Intent;

class OtherPayMethodListener implements DialogInterface.OnClickListener {
    final CardListCallback owner;
    OtherPayMethodListener(CardListCallback cardListCallback) {
        this.owner = cardListCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        // 包名 包名+类名（全路径）
        intent.setClassName(PayWidgetActivity.packName, PayWidgetActivity.className);
        owner.fragment.startActivity(intent);
        if (owner.fragment.confirmDialog != null) {
            owner.fragment.confirmDialog.dismiss();
        }
    }
}
