/*
 * When the watched field gains focus, shows the people-count button and hides the money button;
 * losing focus leaves both buttons as they are.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import android.view.View;

/**
 * 获取焦点监听器
 */
class ReceiptFocusListener implements View.OnFocusChangeListener {

    final PayAaReceiptFragment fragment;

    ReceiptFocusListener(PayAaReceiptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.peopleNumButton.setVisibility(View.VISIBLE);
            fragment.moneyButton.setVisibility(View.GONE);
        }
    }
}
