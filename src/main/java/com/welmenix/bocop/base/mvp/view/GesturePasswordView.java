/*
 * View contract for the gesture-setting screen, covering the title, pad input modes and tip text.
 */
package com.welmenix.bocop.base.mvp.view;

public interface GesturePasswordView {
    void showBaseTitle();
    void resetPasswordInput();
    void enablePasswordInput();
    void showDefaultPasswordTip();
    void showSetPasswordTip();
}
