/*
 * Stores a downloaded avatar. When the image loader finishes, the bitmap is rounded and saved
 * through BitmapUtils under "boc_container" as a file named after the current user id plus ".jpg",
 * and the name is then logged. The listener reaches the activity, and so the session, only through
 * the AvatarLoadCallback that created it. Its start, failure and cancellation callbacks take no
 * action.
 */
package com.welmenix.bocop.container.bocopshell.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.welmenix.bocop.base.core.login.SessionStore;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.BitmapUtils;

class AvatarSaveListener implements ImageLoadingListener {

    final AvatarLoadCallback loadCallback;

    AvatarSaveListener(AvatarLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        BitmapUtils.saveBitmap2Local(
                SessionStore.getCurrentEasyPayUserId(loadCallback.activity) + ".jpg", "boc_container",
                BitmapUtils.roundBitmap(loadedImage));
        Logger.e("lwc",
                "保存小头像文件名——" + SessionStore.getCurrentEasyPayUserId(loadCallback.activity) + ".jpg");
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
