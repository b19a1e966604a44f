/*
 * Empties the total amount input on the receipt screen when its clear control is clicked.
 */
package com.welmenix.bocop.container.pay.mvp.view.splitbill;

import android.view.View;

/**
 * 清除总金额输入框内容
 */
class ReceiptClearOtherListener implements View.OnClickListener {

    final PayAaReceiptFragment fragment;

    ReceiptClearOtherListener(PayAaReceiptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.moneyInput.setText("");
    }
}
