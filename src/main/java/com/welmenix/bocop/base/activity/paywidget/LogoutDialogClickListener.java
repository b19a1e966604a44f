/*
 * Starts the customer status check when a button of the fragment's dialog is pressed.
 */
package com.welmenix.bocop.base.activity.paywidget;

import android.content.DialogInterface;

/**
 * 支付窗口 对话框按钮点击事件监听类，点击后查询客户状态
 */
class LogoutDialogClickListener implements DialogInterface.OnClickListener {

    private final PayWidgetLoginFragment fragment;

    LogoutDialogClickListener(PayWidgetLoginFragment payWidgetLoginFragment) {
        this.fragment = payWidgetLoginFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is ignored, so every button of the dialog this listener is attached to triggers
        // the check.
        fragment.queryNormCheck();
    }
}
