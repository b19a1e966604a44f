/*
 * Closes the reason popup and fills the reason input with the first preset item's text, all spaces
 * removed, e.g. "a b" becomes "ab".
 */
package com.welmenix.bocop.container.pay.mvp.view.splitbill;

import android.view.View;

/**
 * 输入事由选中第一个填充事由
 */
class ReceiptFirstCopyListener implements View.OnClickListener {

    final PayAaReceiptFragment fragment;

    ReceiptFirstCopyListener(PayAaReceiptFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.dismissPopup();
        fragment.tipsInput.setText(fragment.singleItem.getText().toString().replace(" ", ""));
    }
}
