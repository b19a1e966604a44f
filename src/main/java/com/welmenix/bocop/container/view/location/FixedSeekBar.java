/*
 * Seek bar whose onTouchEvent always returns false, so touches never move the thumb and the
 * progress changes only when set from code.
 */
package com.welmenix.bocop.container.view.location;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 固定显示的seek bar.
 * 
 * 
 */
public class FixedSeekBar extends SeekBar {

	public FixedSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FixedSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FixedSeekBar(Context context) {
		super(context);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false without calling super skips the SeekBar's drag handling and leaves the
		// touch to the parent views.
		return false;
	}

}
