package com.welmenix.bocop.container.trans.mvp.view;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * 短信验证码输入框只接受数字。
 */
class TransMsgCodeKeyListener extends NumberKeyListener {
    private static final char[] DIGITS = "0123456789".toCharArray();
    final TransMsgCodeActivity activity;

    TransMsgCodeKeyListener(TransMsgCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected char[] getAcceptedChars() {
        return DIGITS;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_NUMBER;
    }
}
