package com.welmenix.bocop.container.bocopshell.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 首页底部的tab栏：布局里的每个子view是一个tab，选中的tab处于selected状态
 */
public class ShellTabbarView extends LinearLayout implements View.OnClickListener {

	public interface OnTabSelectedListener {
		void onTabSelected(int index);
	}

	private OnTabSelectedListener listener;

	public ShellTabbarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setOnClickListener(this);
		}
		setSelectedIndex(0);
	}

	public void setOnTabSelectedListener(OnTabSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * 只改变tab栏的选中状态，不通知监听者
	 */
	public void setSelectedIndex(int index) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == index);
		}
	}

	@Override
	public void onClick(View v) {
		int index = indexOfChild(v);
		setSelectedIndex(index);
		if (listener != null) {
			listener.onTabSelected(index);
		}
	}
}
