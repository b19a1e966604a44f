/*
 * Reports the outcome of ImageLoader's avatar download to the view of the AaAvatarPresenter it was
 * built with: a loaded bitmap goes to showQrCode, and a failure falls back to showCollectInfo.
 */
package com.welmenix.bocop.container.pay.mvp.aapay;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class AvatarImageListener implements ImageLoadingListener {


    final AaAvatarPresenter presenter;

    AvatarImageListener(AaAvatarPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Start and cancellation are ignored, so a cancelled load leaves the view unchanged.
     */
    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // 展示信息
        presenter.view.showCollectInfo();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        presenter.view.showQrCode(loadedImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
