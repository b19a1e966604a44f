package com.welmenix.bocop.container.pay.mvp.aapay;

import com.welmenix.bocop.base.bean.NormGetAvatarResponse;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.manager.AvatarManager;
import com.welmenix.bocop.base.widget.TextHelper;

/**
 * A failure, a server error and a user without an avatar all fall back to the collect info (the
 * QR code with the centre image already chosen).
 */
class AvatarLoadCallback implements AvatarManager.AvatarCallback {

    final AaAvatarPresenter presenter;

    AvatarLoadCallback(AaAvatarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String msg) {
        // 展示信息
        presenter.view.showCollectInfo();
    }

    @Override
    public void onServerError(ResponseError error) {
        // 展示信息
        presenter.view.showCollectInfo();
    }

    @Override
    public void onAvatarLoaded(NormGetAvatarResponse avatar) {
        if (avatar.getData() != null && !TextHelper.isBlank(avatar.getData())) {
            presenter.view.showAvatar(avatar);
        } else {
            presenter.view.showCollectInfo();
        }
    }
}
