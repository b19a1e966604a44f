/*
 * Serves both buttons of the QR save dialog: cancel closes the dialog, while save writes the QR
 * image view's drawing cache as a PNG, has the fragment scan that file, shows a saved toast and
 * closes the dialog.
 */
package com.welmenix.bocop.container.pay.mvp.view.splitbill;

import android.view.View;

import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.container.pay.R;
import com.dratania.ofa.utils.BitmapUtils;

/**
 * AA收款二维码图片保存事件监听类
 */
class QrResultSaveListener implements View.OnClickListener{
    final PayAaQrResultFragment fragment;
    QrResultSaveListener(PayAaQrResultFragment fg) {
        this.fragment = fg;
    }

    @Override
    public void onClick(View v) {
        if (v == fragment.cancelButton) {
            fragment.dialog.dismiss();
        }
        else if (v == fragment.saveButton) {
            // The file name joins the current time in milliseconds, the session's user id and
            // Qrcode.png, e.g. 1000 and u1 give 1000u1Qrcode.png.
            long nowTimeStamp = System
                    .currentTimeMillis();//获取当前时间戳，用于生成唯一的文件名
            String euserid = SessionStore.getCurrentEasyPayUserId(fragment.getActivity());

            //获取要保存的图片
            fragment.qrImageView.setDrawingCacheEnabled(true);
            //保存图片
            BitmapUtils.saveBitmap2Camera(nowTimeStamp + euserid + "Qrcode.png",
                    fragment.qrImageView.getDrawingCache());
            // The same name is passed again so the scan covers the file just saved.
            fragment.scanMediaFile(nowTimeStamp + euserid + "Qrcode.png");

            fragment.showShortToast(R.string.pay_already_save);
            fragment.dialog.dismiss();
            // 保存二维码完成
            fragment.qrImageView.setDrawingCacheEnabled(false);
        }
    }
}
