/*
 * Receives SMS codes that are read automatically and puts them into the code input.
 */
package com.welmenix.bocop.base.activity.paywidget;

import com.welmenix.bocop.base.widget.SmsCodeReader;

/**
 * 短信验证码输入框 自动读取短信内容后的回调函数
 */
class MobileNumberCallback implements SmsCodeReader.SmsCodeListener {

    final PayWidgetMsgCodeActivity activity;

    MobileNumberCallback(PayWidgetMsgCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCodeReceived(final String code) {
        if (code != null && !code.isEmpty()) {
            // Posting to the activity's timerHandler runs the text update on that handler's thread
            // rather than the reader's. Null or empty codes are dropped.
            activity.timerHandler.post(new MobileNumberTextRunnable(this, code));
        }
    }
}
