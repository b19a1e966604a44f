/*
 * Closes the receipt screen's popup when the back key is released and consumes that event; the key
 * press down and every other key return false, so normal handling continues.
 */
package com.welmenix.bocop.container.pay.mvp.view.splitbill;

import android.view.KeyEvent;
import android.view.View;

/**
 * 返回键抬起时关闭弹窗并消费该事件
 */
class ReceiptBackKeyListener implements View.OnKeyListener {

    final PayAaReceiptFragment fragment;

    ReceiptBackKeyListener(PayAaReceiptFragment fr) {
        this.fragment = fr;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP) {
            fragment.dismissPopup();
            return true;
        }
        return false;
    }
}
