package com.welmenix.bocop.container.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.welmenix.bocop.container.R;

/**
 * Shrinks the text so one line fits the width, by binary search between a styled minimum and the
 * size set on the view.
 */
public class AutoScaleTextView extends TextView {

	private float originalSize;

	private float originalUpperSize;

	private float upperSize;

	private float lowerSize;

	private Paint measurePaint = new Paint();

	public AutoScaleTextView(Context context) {
		this(context, null);
	}

	public AutoScaleTextView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.autoScaleTextViewStyle);
	}

	public AutoScaleTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray attributesArray = context.obtainStyledAttributes(attrs,
				R.styleable.AutoScaleTextView, defStyle, 0);
		// Styled attribute 1 in pixels, 10px if unset. This minimum is also where every search
		// restarts.
		lowerSize = attributesArray.getDimension(1, 10);
		originalSize = lowerSize;
		attributesArray.recycle();
		upperSize = getTextSize();
		originalUpperSize = upperSize;
	}

	private void fitTextToWidth(String text, int width) {
		if (width <= 0) {
			return;
		}

		if (text == null || text.length() == 0) {
			return;
		}

		final int maxWidth = width - getPaddingLeft() - getPaddingRight();

		// Get the text view's paint object
		measurePaint.set(getPaint());

		// Stops once the range is 0.5px or less. A 10 to 40px range takes 6 halvings (30 / 64 ≈
		// 0.47).
		while ((upperSize - lowerSize) > 0.5f) {
			final float currentSize = (upperSize + lowerSize) / 2;
			measurePaint.setTextSize(currentSize);
			// A width exactly equal to the available space counts as too wide.
			if (measurePaint.measureText(text) >= maxWidth) {
				upperSize = currentSize;
			} else {
				lowerSize = currentSize;
			}

		}

		// The upper bound starts at the size set on the view, so a shorter text grows back.
		// onDraw resets both bounds for the next change.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, lowerSize);
	}

	@Override
	protected void onTextChanged(final CharSequence charSequence,
			final int start, final int before, final int after) {
		// getWidth is 0 before layout, so the first real fit happens in onSizeChanged.
		fitTextToWidth(charSequence.toString(), getWidth());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (w != oldw) {
			fitTextToWidth(getText().toString(), w);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Measure upwards...
		upperSize = originalUpperSize;
		// Reset the text to the original size
		lowerSize = originalSize;
		super.onDraw(canvas);
	}
}
