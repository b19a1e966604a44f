/*
 * When a field using this listener gains focus, hides numButton and shows moneyButton; losing
 * focus leaves both buttons as they are.
 */
package com.welmenix.bocop.container.pay.mvp.view.splitbill;

import android.view.View;

/**
 * 输入框获得焦点时隐藏numButton并显示moneyButton
 */
class ReceiptFocusListener implements View.OnFocusChangeListener {
    final PayAaReceiptFragment fragment;

    ReceiptFocusListener(PayAaReceiptFragment fr) {
        this.fragment = fr;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.numButton.setVisibility(View.GONE);
            fragment.moneyButton.setVisibility(View.VISIBLE);
        }
    }

}
