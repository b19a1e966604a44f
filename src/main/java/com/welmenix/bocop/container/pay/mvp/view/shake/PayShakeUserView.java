package com.welmenix.bocop.container.pay.mvp.view.shake;

/**
 * 摇一摇选择界面的用户信息视图
 */
public interface PayShakeUserView {
    /**
     * Receives the current user's name and avatar URL for display.
     */
    void showUsername(String username);

    void loadHead(String rootUrl);
}
