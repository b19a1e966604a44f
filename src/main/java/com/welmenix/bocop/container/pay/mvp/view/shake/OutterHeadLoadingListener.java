package com.welmenix.bocop.container.pay.mvp.view.shake;

import android.graphics.Bitmap;
import android.view.View;

import com.dratania.ofa.utils.BitmapUtils;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 外摇(收款)用户头像加载完成后圆形显示
 */
class OutterHeadLoadingListener extends SimpleImageLoadingListener {

    final PayShakePayActivity owner;

    OutterHeadLoadingListener(PayShakePayActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        owner.outterHeadView.setImageBitmap(BitmapUtils.roundBitmap(loadedImage));
    }
}
