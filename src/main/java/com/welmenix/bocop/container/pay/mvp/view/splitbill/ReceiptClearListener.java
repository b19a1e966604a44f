/*
 * Empties the number-of-people input on the receipt screen when its clear control is clicked.
 */
package com.welmenix.bocop.container.pay.mvp.view.splitbill;

import android.view.View;

/**
 * 清除人数输入框内容监听
 */
class ReceiptClearListener implements View.OnClickListener {

    final PayAaReceiptFragment fragment;

    ReceiptClearListener(PayAaReceiptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.numInput.setText("");
    }
}
