/*
 * Handles the Done and Next editor actions on the limit field of HceLimitSetActivity. It hides the
 * soft keyboard and removes focus from etSingleLimit. Returning false leaves the action's default
 * handling in place.
 */
package com.welmenix.bocop.container.hce.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class LimitSetEditorActionListener implements TextView.OnEditorActionListener {

    final HceLimitSetActivity activity;

    LimitSetEditorActionListener(HceLimitSetActivity activity) {
        this.activity = activity;
    }

    /**
     *
     * 监听Button还是键盘的完成;软键盘隐藏
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // 隐藏软键盘
            if (inputMethodManager.isActive()) {
                // The flag 0 hides the keyboard with no extra conditions, using the window token
                // of the edited view.
                inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            activity.etSingleLimit.clearFocus();
        }
        return false;
    }
}
