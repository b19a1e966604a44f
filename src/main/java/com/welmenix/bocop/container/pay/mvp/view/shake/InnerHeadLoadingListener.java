package com.welmenix.bocop.container.pay.mvp.view.shake;

import android.graphics.Bitmap;
import android.view.View;

import com.dratania.ofa.utils.BitmapUtils;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 内摇(本人)头像加载完成后圆形显示
 */
class InnerHeadLoadingListener extends SimpleImageLoadingListener {

    final PayShakePayActivity owner;

    InnerHeadLoadingListener(PayShakePayActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        owner.innerHeadView.setImageBitmap(BitmapUtils.roundBitmap(loadedImage));
    }
}
