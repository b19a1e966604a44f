package com.welmenix.bocop.container.pay.activity;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * 短信验证码输入框只接受数字
 */
class SmsCodeKeyListener extends NumberKeyListener {

    final PayMsgCodeActivity activity;

    SmsCodeKeyListener(PayMsgCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_NUMBER;
    }

    @Override
    protected char[] getAcceptedChars() {
        return "0123456789".toCharArray();
    }
}
