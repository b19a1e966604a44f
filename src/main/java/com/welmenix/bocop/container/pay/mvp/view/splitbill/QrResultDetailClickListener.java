/*
 * Handles the view collection details control on the QR result screen by logging the click and
 * asking the presenter to check the pay mode.
 */
package com.welmenix.bocop.container.pay.mvp.view.splitbill;

import android.view.View;

import com.dratania.ofa.log.Logger;

/**
 * AA收款成功页面查看收款详情事件监听类
 */
class QrResultDetailClickListener implements View.OnClickListener{

    final PayAaQrResultFragment fragment;
    QrResultDetailClickListener(PayAaQrResultFragment fg) {
        this.fragment = fg;
    }

    @Override
    public void onClick(View v) {
        //查看收款详情
        Logger.d("Logger", "点击收款详情---");
        fragment.presenter.checkPayMode();
    }
}
