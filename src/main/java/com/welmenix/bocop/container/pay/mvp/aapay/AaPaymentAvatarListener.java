package com.welmenix.bocop.container.pay.mvp.aapay;

import android.graphics.Bitmap;
import android.view.View;

import com.dratania.ofa.utils.BitmapUtils;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 收款人头像加载完成后交给确认页显示
 */
class AaPaymentAvatarListener extends SimpleImageLoadingListener {

    final AaPaymentPresenter owner;

    AaPaymentAvatarListener(AaPaymentPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        owner.view.showAvatar(loadedImage);
    }
}
