package com.welmenix.bocop.container.remote.activity;

import com.welmenix.bocop.base.widget.SmsCodeReader;

/**
 * 读到短信验证码时填入输入框
 */
class SmsCodeCallback implements SmsCodeReader.SmsCodeListener {
    final CountryBindMessageCodeActivity activity;

    SmsCodeCallback(CountryBindMessageCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCodeReceived(String code) {
        activity.messageCodeEdit.setText(code);
    }
}
