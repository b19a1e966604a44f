/*
 * Writes one auto-read code into the activity's security code input, reaching the activity through
 * the callback's package-visible field.
 */
package com.welmenix.bocop.base.activity.paywidget;

/**
 * 短信验证码输入框 填充自动读取的短信内容Runnable
 */
class MobileNumberTextRunnable implements Runnable {

    private final MobileNumberCallback listener;
    private final String text;

    MobileNumberTextRunnable(MobileNumberCallback listener, String text) {
        this.listener = listener;
        this.text = text;
    }

    @Override
    public void run() {
        listener.activity.securityCodeInput.setText(text);
    }
}
