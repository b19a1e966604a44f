/*
 * When the payment dialog is confirmed, asks the personal fragment's presenter to refresh the
 * balance; which button was pressed is ignored.
 */
package com.welmenix.bocop.container.pay.mvp.view.qrcode;

import android.content.DialogInterface;

class PersonalConfirmListener implements DialogInterface.OnClickListener {

    final PayPersonalFragment fragment;

    PersonalConfirmListener(PayPersonalFragment personalFragment) {
        fragment = personalFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.presenter.refreshBalance();
    }
}
