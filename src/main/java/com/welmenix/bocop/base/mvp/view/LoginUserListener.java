package com.welmenix.bocop.base.mvp.view;

import com.welmenix.bocop.base.bean.oauth.OAuthResponseInfo;

/**
 * 登录界面的视图回调：LoginPresenter 通过它控制登录按钮、用户选择列表和登录结果的显示。
 */
public interface LoginUserListener {
    void enableLogin();

    void disableLogin();

    /** 没有保存过的用户名 */
    void showEmptyItems();

    void hideEmptyItems();

    void onFirstLogin();

    void onActivationRequired(OAuthResponseInfo responseInfo);

    void onTimeout();

    void onLoginFailed(String message);

    void showLoginMessage(String message);

    void onTokenInserted();
}
