/*
 * Opens the QR code save dialog when clicked, doing nothing while the fragment has no QR bitmap
 * yet.
 */
package com.welmenix.bocop.container.pay.mvp.view.splitbill;

import android.view.View;

/**
 * AA收款成功页面弹出二维码保存对话框事件监听类
 */
class QrResultRefreshListener implements View.OnClickListener{

    final PayAaQrResultFragment fragment;
    QrResultRefreshListener(PayAaQrResultFragment fg) {
        this.fragment = fg;
    }

    @Override
    public void onClick(View v) {
        // 已有二维码图片时才弹出保存对话框
        if (fragment.qrBitmap != null) {
            fragment.showSaveDialog();
        }
    }
}
