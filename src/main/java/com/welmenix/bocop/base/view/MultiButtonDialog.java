/*
 * Shows a dialog with a title, a caller-supplied view and a cancel and a confirm button, built
 * from the dialog_bocop_multi layout. The constructor wires the root view and both buttons to the
 * Multi*Listener classes in this package, which read the package-private fields cancelable,
 * cancelListener and confirmListener from this instance. Each button runs its listener, if one is
 * set, and then dismisses the dialog. A tap on the root view dismisses only while cancelable is
 * true.
 */
package com.welmenix.bocop.base.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.R;

/**
 * 双按钮共用一个消息提示的对话框
 *
 */
public class MultiButtonDialog extends Dialog{
	/**
	 * Root of the inflated layout; a tap on it that no child view consumes goes to
	 * MultiCancelClickListener.
	 */
	private View contentView;
	private TextView titleView;
	private LinearLayout contentLayout;
	private Button cancelButton;
	private Button confirmButton;
	/** default <code>true</code> */
	boolean cancelable = true;
	/**
	 * Package-private so the button listener classes can read them; when one is null, its button
	 * only dismisses the dialog.
	 */
	OnClickListener cancelListener;
	OnClickListener confirmListener;
	
	/**
	 * 构造
	 */
	public MultiButtonDialog(Context context) {
		super(context, R.style.Dialog_bocop);
		contentView = View.inflate(context, R.layout.dialog_bocop_multi, null);
		titleView = (TextView) contentView.findViewById(R.id.ui_bocop_multi_dialog_tv_title);
		contentLayout = (LinearLayout) contentView.findViewById(R.id.ui_bocop_multi_dialog_content);
		cancelButton = (Button) contentView.findViewById(R.id.ui_bocop_multi_dialog_btn_cancel);
		confirmButton = (Button) contentView.findViewById(R.id.ui_bocop_multi_dialog_btn_confirm);

		// Taps on the root view close the dialog only while cancelable is true, so
		// setCancelable(false) keeps it open.
		contentView.setOnClickListener(new MultiCancelClickListener(this));
		cancelButton.setOnClickListener(new MultiCancelButtonListener(this));
		confirmButton.setOnClickListener(new MultiConfirmButtonListener(this));
		setContentView(contentView);
		this.getWindow().setWindowAnimations(R.anim.alpha_in);//默认动画
	}
	
	/**
	 * 构造默认消息框
	 * 		标题在Title的位置，消息在中间，确认按钮在右边，取消按钮在左边
	 */
	public MultiButtonDialog(Context context, String title, View view) {
		this(context);
		titleView.setText(title);
		// The view is appended to contentLayout, so the view must not already have a parent when
		// it is passed in.
		contentLayout.addView(view);
	}
	
	/**
	 * 隐藏CancelButton
	 */
	public void hideCancelButton(){
		cancelButton.setVisibility(View.GONE);
		// The separator goes together with the cancel button so the confirm button does not sit
		// next to a leftover divider line.
		contentView.findViewById(R.id.view_separate_line).setVisibility(View.GONE);
	}
	
	
	/**
	 * 设置确定按按时的相关信息
	 */
	public void setConfirmButton(OnClickListener listener, String label) {
		confirmButton.setText(label);
		confirmListener = listener;
	}
	
	/**
	 * 设置确定按按时的相关信息
	 */
	public void setConfirmListener(OnClickListener listener) {
		// Uses the fixed label "确定" for the button.
		setConfirmButton(listener, "确定");
	}
	
	@Override
	public void setCancelable(boolean flag) {
		// Stores the flag for MultiCancelClickListener; the super call applies it to the
		// framework's own cancel handling, such as the back key.
		cancelable = flag;
		super.setCancelable(flag);
	}

}
