/*
 * Decorates a View.OnLongClickListener: each long click runs the wrapped listener, records one
 * Countly event under the key given at construction, and returns the wrapped listener's result.
 */
package com.dratania.ofa.ui.countly;

import android.text.TextUtils;
import android.view.View;

import ly.count.android.api.Countly;

public class CountlyOnLongClickListener implements View.OnLongClickListener {

    private View.OnLongClickListener mOnLongClickListener;
    private String mLongClickCountKey;

    public CountlyOnLongClickListener(View.OnLongClickListener onLongClickListener, String longClickCountKey) {
        mOnLongClickListener = onLongClickListener;
        mLongClickCountKey = longClickCountKey;
        if (TextUtils.isEmpty(mLongClickCountKey)) {
            throw new IllegalStateException("统计用户行为（长点击事件）的标示未设置");
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // The result is held so the event is recorded whether or not the long click was consumed,
        // and the caller still sees the wrapped listener's answer.
        boolean b = mOnLongClickListener.onLongClick(v);

        if (!TextUtils.isEmpty(mLongClickCountKey)) {
            //使用Countly统计
            Countly.sharedInstance().recordEvent(mLongClickCountKey, 1);
        }
        return b;
    }
}
