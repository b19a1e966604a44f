package com.welmenix.bocop.container.pay.mvp.view.shake;

import android.graphics.Bitmap;
import android.view.View;

import com.dratania.ofa.utils.BitmapUtils;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 摇到的用户头像加载完成后圆形显示
 */
class SelectHeadLoadingListener extends SimpleImageLoadingListener {

    final PayShakeSelectFragment owner;

    SelectHeadLoadingListener(PayShakeSelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        owner.headView.setImageBitmap(BitmapUtils.roundBitmap(loadedImage));
    }
}
