/*
 * Back-button listener for the receive-success title bar: it pops the top back-stack entry,
 * returning to PayShakeStartFragment, which added the receive screen.
 */
package com.welmenix.bocop.container.pay.mvp.view.shake;

import android.view.View;

/**
 * @描述：{内摇，点击返回按钮，弹出返回栈}
 */
class RcvSuccessBackListener implements View.OnClickListener {
    final PayShakeRcvSuccessFragment fragment;

    RcvSuccessBackListener(PayShakeRcvSuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getFragmentManager().popBackStack();
    }
}
