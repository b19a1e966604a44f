/*
 * Shrinks this layout's hit rectangle to the height of its first child once it has at least two
 * children, and keeps the normal rectangle otherwise. Example: with a top of 100 and a first child
 * 48 tall, the rectangle runs from 100 to 148 across the full width.
 */
package com.welmenix.bocop.container.loc.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class LocSDFocusLinearLayout extends LinearLayout {

    public LocSDFocusLinearLayout(Context context) {
        super(context);
    }

    public LocSDFocusLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void getHitRect(Rect outRect) {
        View child0 = getChildAt(0);
        View child1 = getChildAt(1);

        if (child0 == null || child1 == null) {
            super.getHitRect(outRect);
        } else {
            // only the first child's area reacts to touches
            outRect.set(getLeft(), getTop(), getRight(), getTop() + child0.getHeight());
        }
    }
}
