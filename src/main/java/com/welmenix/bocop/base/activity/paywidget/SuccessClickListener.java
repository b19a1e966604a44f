/*
 * Sends the user back to the merchant when the done button on the payment success screen is
 * tapped.
 */
package com.welmenix.bocop.base.activity.paywidget;

import android.view.View;

/**
 * 支付成功界面 点击完成事件监听
 */
class SuccessClickListener implements View.OnClickListener {

    private final PayWidgetSucessFragment fragment;

    SuccessClickListener(PayWidgetSucessFragment payWidgetSucessFragment) {
        this.fragment = payWidgetSucessFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.returnToMerchant();
    }
}
