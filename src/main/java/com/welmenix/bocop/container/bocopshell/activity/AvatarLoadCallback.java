/*
 * Receives the reply to the avatar query that ShellHomeActivity.loadAvatar starts. When the reply
 * carries a non-empty image URL, it hands that URL to the universal image loader with the
 * activity's avatarOptions and an AvatarSaveListener, which stores the result. Failure and
 * server-error replies are only logged, so nothing is downloaded for them.
 */
package com.welmenix.bocop.container.bocopshell.activity;

import com.welmenix.bocop.base.bean.NormGetAvatarResponse;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.manager.AvatarManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.StringUtils;

class AvatarLoadCallback implements AvatarManager.AvatarCallback {

    final ShellHomeActivity activity;

    AvatarLoadCallback(ShellHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取头像信息失败
     */
    @Override
    public void onFailure(String msg) {
        Logger.e("获取头像信息失败" + msg);
    }

    /**
     * 获取头像信息失败
     */
    @Override
    public void onServerError(ResponseError error) {
        Logger.d(error.toString());
    }

    /**
     * 获取头像信息成功
     */
    @Override
    public void onAvatarLoaded(NormGetAvatarResponse response) {
        if (response.getData() != null && !StringUtils.isEmpty(response.getData())) {
            Logger.e("lwc", "小头像url——" + response.getData());
            ImageLoader.getInstance().loadImage(response.getData(), activity.avatarOptions,
                    new AvatarSaveListener(this));
        }
    }

}
