/*
 * Builds a horizontal row of a 24dp icon, a thin grey divider and a NoPasteEditText, all created
 * once in the constructor. The secure flag chooses between two setups: masked input limited to 15
 * characters with a PasswordKeyListener, or plain input limited to 50 characters with a
 * PlainTextKeyListener. Callers read and configure the field only through getEditText.
 */
package com.welmenix.bocop.base.view.oauth;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.method.KeyListener;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dratania.ofa.utils.UnitUtils;

/**
 * 包含图片，竖线，EditText 的组件 左->右排列
 * 
 * 
 * <br>
 * <b>概要说明：</b> <br>
 * <br>
 * <b>功能详述：</b> <br>
 */
public class EditRowView extends LinearLayout {

	private String hint = "";
	private int width = 0;
	private boolean secure = false;
	/**
	 * Raw pixel value, not dp, because setMargins takes pixels; it spaces the icon on all sides
	 * and the divider on its left.
	 */
	private int padding = 10;
	private ImageView iconView = null;
	private View divider = null;
	private NoPasteEditText editText = null;
	private int iconResId;

	public EditRowView(Context context, int iconResId, String hint, int width, boolean secure) {
		super(context);
		this.iconResId = iconResId;
		this.hint = hint;
		this.secure = secure;
		this.width = width;
		initViews();
	}

	private void initViews() {
		setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams pl_icon = new LinearLayout.LayoutParams(
				UnitUtils.dip2px(24), UnitUtils.dip2px(24));
		pl_icon.setMargins(padding, padding, padding, padding);
		pl_icon.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
		iconView = new ImageView(getContext());
		iconView.setBackgroundResource(iconResId);
		iconView.setLayoutParams(pl_icon);

		LinearLayout.LayoutParams pl_vline = new LinearLayout.LayoutParams(
				UnitUtils.dip2px(1), UnitUtils.dip2px(17));
		pl_vline.gravity = Gravity.CENTER_VERTICAL;
		pl_vline.setMargins(padding, 0, 0, 0);
		divider = new View(getContext());
		divider.setBackgroundColor(Color.argb(255, 200, 200, 200));
		divider.setLayoutParams(pl_vline);

		editText = new NoPasteEditText(getContext());
		editText.setTextSize(14);
		// A width of 0 means the caller gave none, so the field falls back to 200 pixels.
		if (width == 0) {
			editText.setWidth(200);
		} else {
			editText.setWidth(width);
		}
		// Long-press is turned off here and the NoPasteEditText also refuses context-menu actions,
		// so text cannot be pasted in.
		editText.setLongClickable(false);
		editText.setSingleLine();
		if (secure) {
			// 使用密码方式的
			editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
			// 最大长度限制
			InputFilter[] filters = { new InputFilter.LengthFilter(15) };
			editText.setFilters(filters);

			// Both key listeners receive this row, so key handling can refer back to the row that
			// owns the field.
			KeyListener keyListener = new PasswordKeyListener(this);
			editText.setKeyListener(keyListener);

		} else {
			InputFilter[] filters = { new InputFilter.LengthFilter(50) };
			editText.setFilters(filters);
			KeyListener keyListener = new PlainTextKeyListener(this);
			editText.setKeyListener(keyListener);
		}
		editText.setHintTextColor(Color.GRAY);
		editText.setHint(hint);
		// Drops the field's default background so only the row's own background shows behind the
		// text.
		editText.setBackgroundDrawable(null);
		editText.setOnLongClickListener(new EditRowLongClickListener(this));

		LinearLayout.LayoutParams pl_edittext = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		pl_edittext.gravity = Gravity.CENTER_VERTICAL;
		editText.setLayoutParams(pl_edittext);
		// The order of these calls fixes the left-to-right order of icon, divider and field.
		addView(iconView);
		addView(divider);
		addView(editText);
	}

	public EditText getEditText() {
		return editText;
	}
}
