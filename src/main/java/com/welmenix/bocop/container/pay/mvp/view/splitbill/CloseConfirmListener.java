/*
 * Handles the close control on the AA collection detail screen by showing a confirmation dialog
 * whose confirm click is handled by CloseConfirmYesListener.
 */
package com.welmenix.bocop.container.pay.mvp.view.splitbill;

import android.view.View;

import com.welmenix.bocop.base.view.dialog.DialogFactory;

/**
 * AA收款关闭按钮事件监听类
 */
class CloseConfirmListener implements View.OnClickListener{

    final PayAaCollectDetailFragment owner;
    CloseConfirmListener(PayAaCollectDetailFragment f) {
        owner = f;
    }
    @Override
    public void onClick(View v) {
        // 弹出关闭AA收款确认对话框
        DialogFactory.createDialog(owner.getActivity(), "您确定要关闭AA收款吗?", new CloseConfirmYesListener(this)).show();
    }
}
