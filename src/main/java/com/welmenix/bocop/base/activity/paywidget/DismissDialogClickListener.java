/*
 * Closes the fragment's card-selection popup when its close button is tapped.
 */
package com.welmenix.bocop.base.activity.paywidget;

import android.view.View;

/**
 * 支付窗口 选择支付卡弹出层 关闭按钮点击事件监听类
 */
class DismissDialogClickListener implements View.OnClickListener {

    private final PayWidgetLoginFragment fragment;

    DismissDialogClickListener(PayWidgetLoginFragment payWidgetLoginFragment) {
        this.fragment = payWidgetLoginFragment;
    }

    @Override
    public void onClick(View v) {
        // The popup may not have been created yet, and then the click does nothing.
        if (fragment.cardPopup != null) {
            fragment.cardPopup.dismiss();
        }
    }
}
