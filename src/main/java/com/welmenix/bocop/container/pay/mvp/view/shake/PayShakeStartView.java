package com.welmenix.bocop.container.pay.mvp.view.shake;

/**
 * 摇一摇开始界面视图
 */
public interface PayShakeStartView {
    /**
     * Callbacks for locating, shaking, pairing and moving on to the next screen.
     */
    void showLocating();

    void onShakeStart();

    void onPairSuccess();

    void navigateNext();

}
