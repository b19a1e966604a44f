/*
 * An EditText whose right-hand compound drawable acts as a clear button. The view listens to its
 * own focus and text changes to show the icon only while it is focused and not empty. It clears
 * the text when a finger is lifted over the icon.
 */
package com.welmenix.bocop.base.view.editText;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.welmenix.bocop.base.R;

// 自定义EditText组件，添加删除按钮以方便做一次性删除
public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {
	/** 删除按钮的引用 */
	private Drawable clearIcon;
	private boolean hasFocus;

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initClearIcon();
	}

	private void initClearIcon() {
		// 初始化清除图标
		clearIcon = getCompoundDrawables()[2];
		if (clearIcon == null) {
			clearIcon = getResources().getDrawable(R.drawable.button_delete_up);
		}
		// Bounds are needed because setCompoundDrawables, unlike the intrinsic-bounds variant,
		// draws with the drawable's own bounds.
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
		setClearIconVisible(false);
		// Registering itself here claims the focus listener slot, so an external
		// setOnFocusChangeListener replaces this behavior.
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	/** 抬起手指的位置落在右侧清除图标上时清空文本 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if ((event.getAction() == MotionEvent.ACTION_UP) && (getCompoundDrawables()[2] != null)) {
			// The hit area runs from the left edge of the right padding block, which includes the
			// icon, to the inner right padding. Taps on the text itself do not clear.
			boolean touchable = (event.getX() > (getWidth() - getTotalPaddingRight()))
					&& (event.getX() < (getWidth() - getPaddingRight()));
			if (touchable) {
				this.setText("");
			}
		}

		return super.onTouchEvent(event);
	}

	/** 焦点变化 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.hasFocus = hasFocus;
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	/**
	 * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
	 */
	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearIcon : null;
		// The left, top and bottom drawables are passed back unchanged, so only the right slot is
		// swapped.
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right,
				getCompoundDrawables()[3]);
	}

	/**
	 * 当输入框里面内容发生变化的时候回调的方法
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// This method is the registered TextWatcher callback and also shares TextView's own
		// onTextChanged signature, so it can run on both paths. The hasFocus check keeps the icon
		// hidden while unfocused.
		if (hasFocus) {
			setClearIconVisible(s.length() > 0);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
