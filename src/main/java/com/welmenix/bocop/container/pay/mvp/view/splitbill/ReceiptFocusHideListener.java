/*
 * When a field using this listener gains focus, hides both numButton and moneyButton; losing focus
 * changes nothing, so they stay hidden until other code shows them.
 */
package com.welmenix.bocop.container.pay.mvp.view.splitbill;

import android.view.View;

/**
 * 输入框获得焦点时隐藏numButton和moneyButton
 */
class ReceiptFocusHideListener implements View.OnFocusChangeListener {
    final PayAaReceiptFragment fragment;

    ReceiptFocusHideListener(PayAaReceiptFragment fr) {
        this.fragment = fr;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.numButton.setVisibility(View.GONE);
            fragment.moneyButton.setVisibility(View.GONE);
        }
    }
}
