/*
 * When the dialog is confirmed, asks the order fragment's presenter to query the order, passing
 * the fragment's host activity; which button was pressed is ignored.
 */
package com.welmenix.bocop.container.pay.mvp.view.qrcode;

import android.content.DialogInterface;

class OrderConfirmListener implements DialogInterface.OnClickListener {

    final PayOrderFragment fragment;

    OrderConfirmListener(PayOrderFragment orderFragment) {
        fragment = orderFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.presenter.queryOrder(fragment.getActivity());
    }
}
