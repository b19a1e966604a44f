/*
 * Leaves the AA collection success screen by popping the fragment back stack when its back button
 * is clicked.
 */
package com.welmenix.bocop.container.pay.mvp.view.splitbill;

import android.view.View;

/**
 * AA收款成功页面返回按钮事件监听类
 */
class QrResultBackListener implements View.OnClickListener{
    final PayAaQrResultFragment fragment;
    QrResultBackListener(PayAaQrResultFragment fg) {
        this.fragment = fg;
    }
    @Override
    public void onClick(View v) {
        fragment.getFragmentManager().popBackStack();
    }
}
