/*
 * A TextView whose click and long-click listeners are wrapped to record Countly events;
 * setCountkey fixes a base key, and each listener setter derives its event key from it through
 * CountlyHelper at the moment it is called.
 */
package com.dratania.ofa.ui.countly;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountlyImageView extends TextView implements Countable{
    private String mCountKey;

    public CountlyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CountlyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountlyImageView(Context context) {
        super(context);
    }

    @Override
    public void setCountkey(String countkey) {
        // Null and empty keys are rejected with IllegalArgumentException rather than ignored.
        if (TextUtils.isEmpty(countkey)) {
            throw new IllegalArgumentException("countKey can not be null");
        }

        if (TextUtils.isEmpty(mCountKey)) {
            mCountKey = countkey;
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l == null ? null : new CountlyOnClickListener(l, CountlyHelper.generateClickCountKey(mCountKey)));
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        // If the derived key is empty, the CountlyOnLongClickListener constructor throws
        // IllegalStateException here.
        super.setOnLongClickListener(l == null ? null : new CountlyOnLongClickListener(l, CountlyHelper.generateLongClickCountKey(mCountKey)));
    }
}
