package com.welmenix.bocop.container.hce.activity;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * 单笔限额输入框只接受数字（元）。
 */
class LimitSetKeyListener extends NumberKeyListener {
    private static final char[] DIGITS = "0123456789".toCharArray();
    final HceLimitSetActivity activity;

    LimitSetKeyListener(HceLimitSetActivity activity) {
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
