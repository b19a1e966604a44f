/*
 * Shows the password field's clear button only while the field holds text.
 */
package com.welmenix.bocop.base.activity.paywidget;

import android.view.View;

import com.dratania.ofa.ui.BaseTextWatcher;

/**
 * 登陆界面 输入框中 第二个输入框对应的监听事件，用以确定清除按钮样式
 */
class SecondFieldClearWatcher extends BaseTextWatcher {

    private final PayWidgetNeverLoginFragment fragment;

    SecondFieldClearWatcher(PayWidgetNeverLoginFragment payWidgetNeverLoginFragment) {
        super();
        this.fragment = payWidgetNeverLoginFragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // INVISIBLE keeps the button's space in the layout, so the row does not shift when text
        // appears or is cleared.
        fragment.clearPasswordButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
