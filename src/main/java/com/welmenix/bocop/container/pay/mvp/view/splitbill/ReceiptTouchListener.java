/*
 * Closes the receipt screen's popup on any touch while it is showing, and always returns false so
 * the touch still reaches the view's normal handling.
 */
package com.welmenix.bocop.container.pay.mvp.view.splitbill;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸时若弹窗正在显示则关闭弹窗，不消费触摸事件
 */
class ReceiptTouchListener implements View.OnTouchListener {

    final PayAaReceiptFragment fragment;

    ReceiptTouchListener(PayAaReceiptFragment fr) {
        this.fragment = fr;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (fragment.popupWindow != null && fragment.popupWindow.isShowing()) {
            fragment.dismissPopup();
        }
        return false;
    }
}
