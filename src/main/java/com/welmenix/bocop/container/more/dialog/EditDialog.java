/*
 * Text input dialog with a title, cancel and confirm buttons, a clear icon and a left label, all
 * built from a fixed layout in the constructor. Button, clear and text-change handling live in
 * separate package-private classes that read this dialog's package-private fields, so renaming or
 * hiding those fields breaks them. Confirm and cancel both dismiss the dialog after calling any
 * listener set through setConfirmButton or setCancelButton.
 */
package com.welmenix.bocop.container.more.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.bocop.container.more.R;

/**
 * <h3>文本编辑的Dialog</h3>
 */
public class EditDialog extends Dialog {

	private TextView titleView;
	private Button cancelButton;
	private Button confirmButton;
	private TextView leftView;
	/**
	 * Package-private so that ClearClickListener and InputTextWatcher can reach the icon and the
	 * text field.
	 */
	ImageView clearIcon;
	EditText editText;
	/**
	 * May be null; the click handlers check for null before calling and still dismiss.
	 */
	OnClickListener confirmListener;
	OnClickListener cancelListener;

	View.OnClickListener clearListener;

	public EditDialog(Context context) {
		super(context, R.style.Dialog_bocop);
		this.setContentView(R.layout.more_dialog_bocop_edit);
		titleView = (TextView) findViewById(R.id.title);
		cancelButton = (Button) findViewById(R.id.cancel);
		confirmButton = (Button) findViewById(R.id.confirm);
		leftView = (TextView) findViewById(R.id.tv_left);
		clearIcon = (ImageView) findViewById(R.id.clear);
		editText = (EditText) findViewById(R.id.et);
		cancelButton.setOnClickListener(new CancelClickListener(this));
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		clearIcon.setOnClickListener(new ClearClickListener(this));

		// Keeps the clear icon visible only while the input is non-empty.
		editText.addTextChangedListener(new InputTextWatcher(this));
	}

	@Override
	public void setTitle(CharSequence text) {
		titleView.setText(text);
	}

	@Override
	public void setTitle(int resId) {
		titleView.setText(resId);
	}

	public void setConfirmButton(int resId, OnClickListener listener) {
		confirmButton.setText(resId);
		this.confirmListener = listener;
	}

	public void setCancelButton(int resId, OnClickListener listener) {
		cancelButton.setText(resId);
		this.cancelListener = listener;
	}

	// 限制输入框的最大长度
	public void setMaxLength(int length) {
		// Replaces every existing filter on the field with this single length limit.
		InputFilter[] filters = new InputFilter[1];
		filters[0] = new InputFilter.LengthFilter(length);
		editText.setFilters(filters);
	}

	// 获得输入框中的文本
	public String getInput() {
		return editText.getText().toString();
	}

	// 输入框中的hint
	public void setHint(CharSequence hint) {
		editText.setHint(hint);
	}

	// 设置左视图的可见性
	public void setLeftVisibility(int visibility) {
		leftView.setVisibility(visibility);
	}

}
