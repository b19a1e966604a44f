/*
 * Refreshes ShellMoreFragment's account-name text once user info arrives. The real name is written
 * only when it is non-empty, so an empty or missing name keeps the text already shown. Server
 * errors, failures and the finished signal are ignored.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import com.welmenix.bocop.base.bean.user.UserInfoResponse;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.manager.UserInfoManager;
import com.dratania.ofa.utils.StringUtils;

/**
 * 获取用户真实姓名,再次刷新界面
 */
class UserRealNameCallback implements UserInfoManager.UserInfoCallback {

    final ShellMoreFragment fragment;

    UserRealNameCallback(ShellMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServerError(ResponseError error) {
    }

    @Override
    public void onFailure(String errMsg) {
    }

    @Override
    public void onUserInfoLoaded(UserInfoResponse response) {
        if (!StringUtils.isEmpty(response.getRealName())) {
            fragment.accountNameText.setText(response.getRealName());
        }
    }

    @Override
    public void onUserInfoFinished() {
    }
}
