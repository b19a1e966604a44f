/*
 * Receives the avatar lookup result for ShellMoreFragment. A non-empty avatar address goes to
 * ImageLoader with the fragment's display options and an AvatarImageLoadingListener, which handles
 * display and saving. Failure, server error and an empty address all re-set the icon from its
 * current drawable.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import com.welmenix.bocop.base.bean.NormGetAvatarResponse;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.manager.AvatarManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.BitmapUtils;
import com.dratania.ofa.utils.StringUtils;

/**
 * 加载用户头像回调
 */
class AvatarLoadCallback implements AvatarManager.AvatarCallback {

    final ShellMoreFragment fragment;

    AvatarLoadCallback(ShellMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String errMsg) {
        Logger.e("获取头像信息失败" + errMsg);
        // Converting the current drawable back to a bitmap re-sets the same image rather than
        // clearing it, so the icon shown before the lookup stays.
        fragment.selfMessageIcon.setImageBitmap(BitmapUtils.drawableToBitmap(fragment.selfMessageIcon
                .getDrawable()));
    }

    @Override
    public void onServerError(ResponseError error) {
        fragment.selfMessageIcon.setImageBitmap(BitmapUtils.drawableToBitmap(fragment.selfMessageIcon
                .getDrawable()));
    }

    @Override
    public void onAvatarLoaded(NormGetAvatarResponse response) {
        // getData holds the image address that is handed to the loader.
        if (!StringUtils.isEmpty(response.getData())) {
            // 加载用户头像
            ImageLoader.getInstance().loadImage(response.getData(), fragment.mOptions,
                    new AvatarImageLoadingListener(this));
        } else {
            fragment.selfMessageIcon.setImageBitmap(BitmapUtils.drawableToBitmap(fragment.selfMessageIcon
                    .getDrawable()));
        }
    }
}
