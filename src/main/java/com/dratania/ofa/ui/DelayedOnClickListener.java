package com.dratania.ofa.ui;

import android.os.SystemClock;
import android.view.View;

/**
 * 防连击的点击监听：距上一次生效的点击不足DELAY毫秒的点击被忽略
 */
public abstract class DelayedOnClickListener implements View.OnClickListener {

	public static final long DELAY = 1000;

	private long mLastClickTime = -DELAY;

	@Override
	public void onClick(View v) {
		long now = SystemClock.uptimeMillis();
		if (now - mLastClickTime >= DELAY) {
			mLastClickTime = now;
			doOnClick(v);
		}
	}

	public abstract void doOnClick(View v);
}
