/*
 * Back-button listener for the select screen's title bar: it pops the top back-stack entry, which
 * returns to PayShakeStartFragment because navigateNext added the select screen to the back stack.
 */
package com.welmenix.bocop.container.pay.mvp.view.shake;

import android.view.View;

/**
 * @描述：{外摇，点击返回按钮，返回到PayShakeStartFragmen界面}
 */
class SelectBackListener implements
        View.OnClickListener {
    final PayShakeSelectFragment fragment;

    SelectBackListener(PayShakeSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getFragmentManager().popBackStack();
    }
}
