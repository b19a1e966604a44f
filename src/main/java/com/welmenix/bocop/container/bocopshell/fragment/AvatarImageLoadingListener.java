/*
 * Receives the image loader's result for the avatar address. On completion the bitmap is rounded,
 * shown in the parent fragment's self icon and saved locally. Start, failure and cancel do
 * nothing, so a failed load keeps whatever icon is already shown.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.welmenix.bocop.base.core.login.SessionStore;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dratania.ofa.utils.BitmapUtils;

class AvatarImageLoadingListener implements ImageLoadingListener{
    final AvatarLoadCallback parent;
    AvatarImageLoadingListener(AvatarLoadCallback parent){
        this.parent = parent;
    }
    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // roundBitmap runs twice, once for display and once for the saved copy. The copy is named
        // after the current user id plus .jpg and is passed with the boc_container argument.
        parent.fragment.selfMessageIcon.setImageBitmap(BitmapUtils.roundBitmap(loadedImage));
        // 存储本地LocalPath
        BitmapUtils.saveBitmap2Local(SessionStore.getCurrentEasyPayUserId(parent.fragment.getActivity()) + ".jpg",
                "boc_container", BitmapUtils.roundBitmap(loadedImage));
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
