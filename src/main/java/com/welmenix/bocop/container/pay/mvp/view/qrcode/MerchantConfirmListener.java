/*
 * When the dialog is confirmed, passes the merchant fragment's trimmed amount to its presenter and
 * only then calls queryOrder; which button was pressed is ignored.
 */
package com.welmenix.bocop.container.pay.mvp.view.qrcode;

import android.content.DialogInterface;

class MerchantConfirmListener implements DialogInterface.OnClickListener {

    final PayMerchantFragment fragment;

    MerchantConfirmListener(PayMerchantFragment merchantFragment) {
        fragment = merchantFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.presenter.setAmount(fragment.et_input.getText().toString().trim());
        fragment.presenter.queryOrder();
    }
}
