/*
 * Shows the name field's clear button while the field holds text and hides it when the field is
 * empty.
 */
package com.welmenix.bocop.base.activity.paywidget;

import android.view.View;

import com.dratania.ofa.ui.BaseTextWatcher;

/**
 * 登陆界面 输入框中 第一个输入框对应的监听事件，实现对清除按钮显示的控制
 */
class FirstFieldClearWatcher extends BaseTextWatcher {

    private final PayWidgetNeverLoginFragment fragment;

    FirstFieldClearWatcher(PayWidgetNeverLoginFragment payWidgetNeverLoginFragment) {
        super();
        this.fragment = payWidgetNeverLoginFragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift as the
        // user types or clears.
        fragment.clearNameButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
