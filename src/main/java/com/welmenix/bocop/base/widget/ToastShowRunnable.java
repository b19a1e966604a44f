/*
 * Runs on the main looper and shows a toast through the shared ToastUtil state. It reuses the
 * single static Toast when one exists and otherwise creates it from the request's context. Either
 * way it then applies the request's text, gravity, offsets and duration, plus the toast view in
 * ToastUtil.
 */
package com.welmenix.bocop.base.widget;

import android.widget.Toast;

class ToastShowRunnable implements Runnable {
    final ToastRunnable request;

    ToastShowRunnable(ToastRunnable request) {
        this.request = request;
    }

    @Override
    public void run() {
        synchronized (ToastUtil.toastLock) {
            // toastText and toastView are read when this runs, so they belong to whichever
            // showToastAt call inflated them last.
            if (ToastUtil.toast != null) {
                // 更新参数
                ToastUtil.toastText.setText(request.message);
                ToastUtil.toast.setGravity(request.gravity, request.xOffset, request.yOffset);
                ToastUtil.toast.setDuration(request.duration);
                ToastUtil.toast.setView(ToastUtil.toastView);
            } else {
                // 构建Toast
                ToastUtil.toast = new Toast(request.context);
                ToastUtil.toastText.setText(request.message);
                ToastUtil.toast.setGravity(request.gravity, request.xOffset, request.yOffset);
                ToastUtil.toast.setDuration(request.duration);
                ToastUtil.toast.setView(ToastUtil.toastView);
            }
            ToastUtil.toast.show();
        }
    }
}
