/*
 * Decorates a View.OnClickListener so that each click runs the wrapped listener and then records
 * one Countly event under a fixed key.
 */
package com.dratania.ofa.ui.countly;

import android.text.TextUtils;
import android.view.View;

import ly.count.android.api.Countly;

public class CountlyOnClickListener implements View.OnClickListener{

    private View.OnClickListener mOnClickListener;
    private String mClickCountKey;

    public CountlyOnClickListener(View.OnClickListener onClickListener, String clickCountKey) {
        mOnClickListener = onClickListener;
        mClickCountKey = clickCountKey;
        // An empty key fails at construction, before the listener is ever attached to a view.
        if (TextUtils.isEmpty(mClickCountKey)) {
            throw new IllegalStateException("统计用户行为（点击事件）的标示未设置");
        }
    }

    @Override
    public void onClick(View v) {

        // Runs first, so if the wrapped listener throws, no event is recorded.
        mOnClickListener.onClick(v);
        if (!TextUtils.isEmpty(mClickCountKey)) {
            //使用Countly统计
            Countly.sharedInstance().recordEvent(mClickCountKey, 1);
        }
    }
}
