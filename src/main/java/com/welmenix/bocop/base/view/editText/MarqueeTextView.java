/*
 * A TextView that scrolls its content horizontally as a Runnable, moving scrollStep pixels on each
 * run. It reposts itself every 15 ms unless scrollOnce is set. textWidth is re-measured on every
 * draw and drives the wrap-around point. The three static fields are shared by all instances.
 */
package com.welmenix.bocop.base.view.editText;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView implements Runnable {
	/**
	 * Being true by default, each run moves just one step and does not repost.
	 */
	private static boolean scrollOnce = true;
	private static int scrollStep = 10;
	private static boolean reverseDirection = false;
	private int scrollOffset = 0;
	private int textWidth = 100;

	public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);
		measureTextWidth();
	}

	private void measureTextWidth() {
		Paint paint = getPaint();
		this.textWidth = ((int)paint.measureText(getText().toString()));
	}

	@Override
	public void run() {
		if (!reverseDirection) {
			// A negative scroll offset shifts the content right. Once it has moved a full view
			// width, it jumps to textWidth so the text re-enters from the other side.
			this.scrollOffset -= scrollStep;
			scrollTo(scrollOffset, 0);

			if (!scrollOnce) {
				if (getScrollX() <= -getWidth()) {
					scrollOffset = this.textWidth;
					scrollTo(scrollOffset, 0);
				}
				postDelayed(this, 15);
			}
		} else {
			// Reverse mode shifts content left until the scroll reaches textWidth, then restarts
			// from minus the view width.
			this.scrollOffset += scrollStep;
			scrollTo(scrollOffset, 0);

			if (!scrollOnce) {
				if (getScrollX() >= this.textWidth) {
					scrollOffset = -getWidth();
					scrollTo(scrollOffset, 0);
				}
				postDelayed(this, 15);
			}
		}
	}
}
