/*
 * Shrinks a one-line text to fit the view's width. On each text or width change, resizeText
 * binary-searches between a floor size and a ceiling size for the largest size whose measured
 * width fits inside the padding. It applies that size in pixels. onDraw resets both bounds to
 * their initial values, so each later search starts from the full range again.
 */
package com.welmenix.bocop.base.view.editText;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welmenix.bocop.base.R;

public class AutoScaleTextView extends TextView {

	private Paint paint;
	private float maxTextSize;
	private float currentTextSize;
	private float baseTextSize;
	private float baseMaxTextSize;

	public AutoScaleTextView(Context c) {
		this(c, null);
	}

	public AutoScaleTextView(Context c, AttributeSet set) {
		this(c, set, R.attr.autoScaleTextViewStyle);
	}

	public AutoScaleTextView(Context c, AttributeSet set, int defStyle) {
		super(c, set, defStyle);
		this.paint = new Paint();
		TypedArray array = c.obtainStyledAttributes(set, R.styleable.AutoScaleTextView, defStyle, 0);
		// The floor comes from styleable index 1 of AutoScaleTextView and defaults to 10 pixels.
		// The ceiling is whatever text size the base TextView resolved.
		this.currentTextSize = array.getDimension(1, 10.0F);
		this.baseTextSize = this.currentTextSize;
		array.recycle();
		this.maxTextSize = getTextSize();
		this.baseMaxTextSize = this.maxTextSize;
	}

	private void resizeText(String text, int width) {
		if ((width > 0) && (text != null) && (text.length() != 0)) {
			int targetWidth = width - getPaddingLeft() - getPaddingRight();
			// The scratch paint copies the live paint, so measurements use the current typeface,
			// while the view's own paint is changed only by the final setTextSize.
			this.paint.set(getPaint());

			// 二分查找能放入可用宽度的最大字号
			while (this.maxTextSize - this.currentTextSize > 0.5F) {
				// Example: with bounds 10 and 30, the search tries 20. If the text is too wide,
				// the ceiling drops to 20; otherwise the floor rises to 20. It stops once the gap
				// is 0.5 or less and applies the floor.
				float size = (this.maxTextSize + this.currentTextSize) / 2.0F;
				this.paint.setTextSize(size);

				if (this.paint.measureText(text) >= targetWidth) {
					this.maxTextSize = size;
				} else {
					this.currentTextSize = size;
				}

			}

			// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the computed size is used as raw pixels.
			setTextSize(0, this.currentTextSize);
		}
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		String string = text.toString();
		resizeText(string, getWidth());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldW, int oldH) {
		// Only width matters for fitting, so height-only changes skip the search.
		if (w != oldW) {
			String string = getText().toString();
			resizeText(string, w);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		this.maxTextSize = baseMaxTextSize;
		this.currentTextSize = baseTextSize;
		super.onDraw(canvas);
	}
}
