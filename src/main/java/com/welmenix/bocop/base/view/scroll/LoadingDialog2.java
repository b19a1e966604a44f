package com.welmenix.bocop.base.view.scroll;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 请求等待框：转圈、提示文字，以及按需显示的“关闭”（取消请求）和“返回”（取消请求并退出页面）按钮；
 * 按钮点击交给DialogListener
 */
public class LoadingDialog2 extends Dialog {

	public interface DialogListener {
		void onCloseButtonClick(Context context);

		void onBackButtonClick(Context context);
	}

	private final TextView message;
	private final Button closeButton;
	private final Button backButton;

	public LoadingDialog2(Context context) {
		this(context, null);
	}

	public LoadingDialog2(final Context context, final DialogListener listener) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER_HORIZONTAL);
		content.setPadding(padding, padding, padding, padding);
		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.addView(new ProgressBar(context));
		message = new TextView(context);
		message.setText("加载中，请稍候…");
		message.setPadding(padding, 0, 0, 0);
		row.addView(message);
		content.addView(row);
		LinearLayout buttons = new LinearLayout(context);
		closeButton = new Button(context);
		closeButton.setText("关闭");
		backButton = new Button(context);
		backButton.setText("返回");
		buttons.addView(closeButton);
		buttons.addView(backButton);
		content.addView(buttons);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onCloseButtonClick(context);
				} else {
					dismiss();
				}
			}
		});
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onBackButtonClick(context);
				} else {
					dismiss();
				}
			}
		});
		updateButtons(false, false);
		setContentView(content);
	}

	/** 提示文字（无标题栏，标题显示为提示文字） */
	@Override
	public void setTitle(CharSequence title) {
		message.setText(title);
	}

	/**
	 * @param showClose 显示“关闭”按钮
	 * @param showBack 显示“返回”按钮
	 */
	public void updateButtons(boolean showClose, boolean showBack) {
		closeButton.setVisibility(showClose ? View.VISIBLE : View.GONE);
		backButton.setVisibility(showBack ? View.VISIBLE : View.GONE);
	}
}
