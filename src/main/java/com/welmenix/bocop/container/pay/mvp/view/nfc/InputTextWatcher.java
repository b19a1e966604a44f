package com.welmenix.bocop.container.pay.mvp.view.nfc;

import android.text.Editable;

import com.dratania.ofa.ui.BaseTextWatcher;

/**
 * 付款金额输入: 小数点后最多两位
 */
class InputTextWatcher extends BaseTextWatcher {

    final PayNfcWaitActivity activity;

    InputTextWatcher(PayNfcWaitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        int dot = s.toString().indexOf('.');
        if (dot >= 0 && s.length() - dot > 3) {
            s.delete(dot + 3, s.length());
        }
    }
}
