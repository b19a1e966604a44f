/*
 * A LinearLayout that records a Countly event on each click and long click by wrapping the
 * listeners it is given; the event keys come from a base key stored once by setCountkey.
 */
package com.dratania.ofa.ui.countly;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CountlyLinearLayout extends LinearLayout implements Countable {

    private String mCountKey;

    public CountlyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    public CountlyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountlyLinearLayout(Context context) {
        super(context);
    }

    @Override
    public void setCountkey(String countkey) {
        if (TextUtils.isEmpty(countkey)) {
            throw new IllegalArgumentException("countKey can not be null");
        }

        // Later calls never replace a key already set, so the first non-empty key stays for the
        // view's lifetime.
        if (TextUtils.isEmpty(mCountKey)) {
            mCountKey = countkey;
        }

    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Wrapping happens at set time, so a listener set before setCountkey is built from a null
        // base key.
        super.setOnClickListener(l == null ? null : new CountlyOnClickListener(l, CountlyHelper.generateClickCountKey(mCountKey)));
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        super.setOnLongClickListener(l == null ? null : new CountlyOnLongClickListener(l, CountlyHelper.generateLongClickCountKey(mCountKey)));
    }
}
