package com.welmenix.bocop.container.pay.shakeselect;

import android.graphics.Bitmap;
import android.view.View;

import com.dratania.ofa.utils.BitmapUtils;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 列表行头像加载完成后圆形显示在该行
 */
class AvatarImageLoadingListener extends SimpleImageLoadingListener {

    final AvatarLoadCallback owner;

    AvatarImageLoadingListener(AvatarLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        owner.avatarView.setImageBitmap(BitmapUtils.roundBitmap(loadedImage));
    }
}
