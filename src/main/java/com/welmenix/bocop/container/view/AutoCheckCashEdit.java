/*
 * Amount input field that disables long-click and attaches an AmountWatcher, a FocusWatcher and an
 * EditorActionHandler, each given this view. The public focus and editor-action setters only store
 * the caller's listener in a field, so the internal handlers keep the view's real listener slots.
 * formatAmount rewrites the text with two decimals.
 */
package com.welmenix.bocop.container.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.utils.AmountFormatter3;

import java.text.DecimalFormat;

/**
 * 自动处理金额数字的输入框
 */
public class AutoCheckCashEdit extends EditText {
	View.OnFocusChangeListener focusListener;
	TextView.OnEditorActionListener editorActionListener;
	int minLength, maxLength;
	int decimalPlaces = 10;
	double maxAmount = -1;

	private boolean checkEnabled = false;

	private Paint strokePaint = new Paint();

	public AutoCheckCashEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 划线的属性设置
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(getResources().getColor(R.color.flat_default_line));
		setLongClickable(false);
		addTextChangedListener(new AmountWatcher(this));
		// Calls super directly, because this class's override only stores the listener and would
		// never install the watcher.
		super.setOnFocusChangeListener(new FocusWatcher(this));
		super.setOnEditorActionListener(new EditorActionHandler(this));
	}

	public void setDecimalPlaces(int decimalPlaces) {
		this.decimalPlaces = decimalPlaces;
	}

	public void enableCheck() {
		checkEnabled = true;
	}

	public void setMaxAmount(double maxAmount) {
		this.maxAmount = maxAmount;
	}

	@Override
	public void setOnFocusChangeListener(View.OnFocusChangeListener l) {
		// Stores the listener without installing it. The FocusWatcher set in the constructor stays
		// attached to the view.
		this.focusListener = l;
	}

	public void formatAmount() {
		if (!TextUtils.isEmpty(getText())) {
			// DecimalFormat rounds half-even, e.g. a parsed 12.5 gives "12.50", 3 gives "3.00" and
			// 0.125 gives "0.12".
			DecimalFormat f = new DecimalFormat("0.00");
			double d = AmountFormatter3.parseAmount(getText());
			if ("0.0".equals(f.format(d))) {
			}
			setText(f.format(d));
			// Places the caret after the reformatted text.
			setSelection(getText().length());
		}
	}

	@Override
	public void setOnEditorActionListener(OnEditorActionListener l) {
		this.editorActionListener = l;
	}
}
