package com.welmenix.bocop.container.pay.mvp.presenter.nfc;

import android.graphics.Bitmap;
import android.view.View;

import com.dratania.ofa.utils.BitmapUtils;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 收款人小头像加载完成后交给等待页显示
 */
class NfcAvatarLoadListener extends SimpleImageLoadingListener {

    final NfcTransferPresenter owner;

    NfcAvatarLoadListener(NfcTransferPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        owner.view.showIcon(BitmapUtils.roundBitmap(loadedImage));
    }
}
