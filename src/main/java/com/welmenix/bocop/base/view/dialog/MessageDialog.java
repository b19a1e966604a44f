/*
 * Shows a message dialog built from the dialog_bocop layout, with a title, a message or a
 * scrollable version text, and a cancel and a confirm button. The listener fields and cancelable
 * are package-private so the Message*Listener classes in this package can read them when a button
 * or the root view is tapped. Setters store the listener and label for each button. Variant
 * constructors chain to one of two base constructors and then fill in text. showConfirmOnly and
 * showScrollView change which views are shown after construction.
 */
package com.welmenix.bocop.base.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welmenix.bocop.base.R;

/**
 * 自定义消息提示框
 * 
 */
public class MessageDialog extends Dialog {
	/**
	 * Root of the inflated layout; the one-argument constructor routes taps on it to
	 * MessageDismissListener.
	 */
	private View contentView;
	private TextView titleView;
	private TextView messageView;
	/**
	 * Found only by the one-argument constructor, so setVersion and showScrollView work only on
	 * instances built through MessageDialog(Context).
	 */
	private TextView versionView;
	private Button cancelButton;
	private Button confirmButton;
	private ScrollView scrollView;
	/** default <code>true</code> */
	boolean cancelable = true;
	OnClickListener cancelListener;
	OnClickListener confirmListener;
	private View separatorLine;

	/**
	 * 构造
	 */
	public MessageDialog(Context context) {
		// Base constructor for the default dialog: looks up every view, including the version and
		// scroll views, and wires the root view and both buttons.
		super(context, R.style.Dialog_bocop);
		contentView = View.inflate(context, R.layout.dialog_bocop, null);
		titleView = (TextView) contentView.findViewById(R.id.ui_bocop_dialog_tv_title);
		messageView = (TextView) contentView.findViewById(R.id.ui_bocop_dialog_tv_text);
		versionView = (TextView) contentView.findViewById(R.id.ui_bocop_dialog_tv_text_version);
		cancelButton = (Button) contentView.findViewById(R.id.ui_bocop_dialog_btn_cancel);
		confirmButton = (Button) contentView.findViewById(R.id.ui_bocop_dialog_btn_confirm);
		scrollView = (ScrollView) contentView.findViewById(R.id.sl_view);
		separatorLine = contentView.findViewById(R.id.view_separate_line);

		// Root-view taps close the dialog only while cancelable is true.
		contentView.setOnClickListener(new MessageDismissListener(this));
		cancelButton.setOnClickListener(new MessageCancelButtonListener(this));
		confirmButton.setOnClickListener(new MessageConfirmButtonListener(this));
		setContentView(contentView);
		this.getWindow().setWindowAnimations(R.anim.alpha_in);// 默认动画
	}

	/**
	 * 构造
	 */
	public MessageDialog(Context context, int showType) {
		// Second base constructor: gives the message fixed 10-pixel margins with wrap-content size
		// and wires only the two buttons, so tapping the root view does nothing.
		super(context, R.style.Dialog_bocop);
		contentView = View.inflate(context, R.layout.dialog_bocop, null);
		titleView = (TextView) contentView.findViewById(R.id.ui_bocop_dialog_tv_title);
		messageView = (TextView) contentView.findViewById(R.id.ui_bocop_dialog_tv_text);
		cancelButton = (Button) contentView.findViewById(R.id.ui_bocop_dialog_btn_cancel);
		confirmButton = (Button) contentView.findViewById(R.id.ui_bocop_dialog_btn_confirm);
		separatorLine = contentView.findViewById(R.id.view_separate_line);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(10, 10, 10, 10);

		messageView.setLayoutParams(params);
		cancelButton.setOnClickListener(new MessageCancelClickListener(this));
		confirmButton.setOnClickListener(new MessageConfirmClickListener(this));
		setContentView(contentView);
		this.getWindow().setWindowAnimations(R.anim.alpha_in);// 默认动画
	}

	/**
	 * 构造默认消息框,标题在Title的位置，消息在中间，确认按钮在右边，取消按钮在左边
	 */
	public MessageDialog(Context context, String title, String message) {
		this(context);
		this.setTitle(title);
		this.setMessage(message);
		// Centres the message text horizontally; the showType constructors leave the layout's own
		// gravity in place.
		setMessageGravity(Gravity.CENTER_HORIZONTAL);
	}
	
	/**
	 * 构造带版本信息的弹框
	 */
	public MessageDialog(Context context, String title, String message,boolean isVersionMessage) {
		// Builds the version dialog: the text goes to versionView, the scroll view replaces the
		// message view, and cancelable is false, so neither root-view taps nor the back key close
		// it.
		this(context);
		this.setTitle(title);
		this.setVersion(message);
		this.showScrollView();
		this.setCancelable(false);
		
	}
	
	/**
	 * 构造默认消息框,标题在Title的位置，消息在中间，确认按钮在右边，取消按钮在左边
	 */
	public MessageDialog(Context context, String title, String message, int showType) {
		this(context, showType);
		this.setTitle(title);
		this.setMessage(message);
	}

	/**
	 * 构造默认消息框,标题在Title的位置，消息在中间，确认按钮在右边，取消按钮在左边
	 */
	public MessageDialog(Context context, int titleResId, int messageResId, int showType) {
		// Both ids must name string resources; getString resolves them before the text constructor
		// runs.
		this(context, context.getString(titleResId), context.getString(messageResId), showType);
	}

	/**
	 * 设置标题内容
	 */
	@Override
	public void setTitle(CharSequence title) {
		// Overrides Dialog.setTitle to write into the layout's own title view.
		titleView.setText(title);
	}

	/**
	 * 设置标题内容
	 */
	@Override
	public void setTitle(int titleResId) {
		setTitle(getContext().getString(titleResId));
	}

	/**
	 * 设置消息内容
	 */
	public void setMessage(String message) {
		messageView.setText(message);
	}
	/**
	 * 设置版本内容
	 */
	public void setVersion(String message) {
		versionView.setText(message);
	}
	/**
	 * 设置消息显示位置
	 */
	public void setMessageGravity(int gravity) {
		messageView.setGravity(gravity);
	}

	/**
	 * 设置消息内容
	 */
	public void setMessageResId(int stringResId) {
		setMessage(getContext().getString(stringResId));
	}

	/**
	 * 设置取消按按时的相关信息
	 */
	public void setCancelButton(OnClickListener listener, String label) {
		// The label is shown at once; the listener is read only when the button is tapped, so it
		// can be replaced at any time before that.
		cancelButton.setText(label);
		cancelListener = listener;
	}

	/**
	 * 设置取消按按时的相关信息
	 */
	public void setCancelButtonResId(OnClickListener listener, int stringResId) {
		setCancelButton(listener, getContext().getString(stringResId));
	}

	/**
	 * 设置取消按按时的相关信息
	 */
	public void setCancelListener(OnClickListener listener) {
		// Uses the fixed label "取消".
		setCancelButton(listener, "取消");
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
	public void setConfirmButtonResId(OnClickListener listener, int stringResId) {
		setConfirmButton(listener, getContext().getString(stringResId));
	}

	/**
	 * 设置确定按按时的相关信息
	 */
	public void setConfirmListener(OnClickListener listener) {
		// Uses the fixed label "确定".
		setConfirmButton(listener, "确定");
	}

	/**
	 * 只显示确认按钮，显示在中间
	 */
	public void showConfirmOnly() {
		// The separator is hidden with the cancel button so no divider is left beside the single
		// button.
		cancelButton.setVisibility(View.GONE);
		separatorLine.setVisibility(View.GONE);
		// The confirm button is stretched to full width with zero margins and centred gravity, so
		// it fills the button row on its own.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, 0, 0, 0);
		layoutParams.gravity = Gravity.CENTER;
		confirmButton.setLayoutParams(layoutParams);
	}
	
	@Override
	public void setCancelable(boolean flag) {
		// Stores the flag for MessageDismissListener; the super call applies it to the framework's
		// own cancel handling, such as the back key.
		cancelable = flag;
		super.setCancelable(flag);
	}
	
	/**
	 * 让对话框显示一个可滑动的ScrollView
	 */
	public void showScrollView(){
		scrollView.setVisibility(View.VISIBLE);
		// The message view is hidden so only the scrollable version text shows.
		messageView.setVisibility(View.GONE);
	}
}
