/*
 * A money-amount input field. A DecimalInputWatcher trims each edit to a valid amount. When focus
 * leaves, FocusChangeDelegate pads the text to two decimals. EditorActionDelegate hides the
 * keyboard on Done or Next. Both delegates are installed through the superclass setters and then
 * forward to the listeners that callers register.
 */
package com.welmenix.bocop.base.view.editText;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welmenix.bocop.base.R;

import java.text.DecimalFormat;

public class AutoCheckCashEdit extends EditText {

	private boolean underlineEnabled;
	int maxIntegerLength;
	private Paint linePaint;
	double maxValue;
	int selectionStart;
	int selectionEnd;
	View.OnFocusChangeListener focusListener;
	TextView.OnEditorActionListener editorActionListener;

	public AutoCheckCashEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Defaults: at most 10 integer digits, a maxValue of -1, which DecimalInputWatcher treats
		// as "no upper limit", and no underline.
		this.maxIntegerLength = 10;
		this.maxValue = -1;
		this.underlineEnabled = false;
		this.linePaint = new Paint();
		this.linePaint.setStyle(Paint.Style.STROKE);
		this.linePaint.setColor(getResources().getColor(R.color.flat_default_line));
		setLongClickable(false);

		// The watcher reads maxIntegerLength, maxValue and the selection fields straight from this
		// object, so setters called later take effect on the next edit.
		addTextChangedListener(new DecimalInputWatcher(this));

		// These must go through super, because this class overrides both setters to only store the
		// caller's listener for the delegates to forward to.
		super.setOnFocusChangeListener(new FocusChangeDelegate(this));
		super.setOnEditorActionListener(new EditorActionDelegate(this));
	}

	public void setMaxIntegerLength(int maxLength) {
		this.maxIntegerLength = maxLength;
	}

	public void enableUnderline() {
		this.underlineEnabled = true;
	}

	public void setMaxValue(double maxValue) {
		this.maxValue = maxValue;
	}

	@Override
	public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
		this.focusListener = listener;
	}

	/**
	 * Rewrites the text with exactly two decimals, e.g. "12.5" becomes "12.50" and "7" becomes
	 * "7.00", then moves the cursor to the end. Text that does not parse becomes "0.00".
	 */
	public void formatAmount() {
		if (!TextUtils.isEmpty(getText())) {
			DecimalFormat decimalFormat = new DecimalFormat("0.00");
			double value = parseDoubleOrZero(getText().toString());

			if (decimalFormat.format(value).equals("0.0")) {
			}

			setText(decimalFormat.format(value));
			setSelection(getText().length());
		}
	}

	@Override
	public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
		this.editorActionListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (this.underlineEnabled) {
			// The line is drawn at height - 1 so that it stays inside the view's bounds.
			canvas.drawLine(0.0F, getHeight() - 1, getWidth() - 1, getHeight() - 1,
					this.linePaint);
		}
	}

	/**
	 * Any parse failure yields 0.0 rather than an exception.
	 */
	private static double parseDoubleOrZero(String str) {
		double d = 0.0D;
		try {
			d = Double.parseDouble(str);
		} catch (Exception e) {
		}
		return d;
	}
}
