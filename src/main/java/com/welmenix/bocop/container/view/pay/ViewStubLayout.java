/*
 * A base layout that holds off subclass setup until attachContext is called, then runs initViews
 * followed by initData, each only while its flag is false. Subclasses look up their child views in
 * initViews, so attachContext has to run before any code that uses those views.
 */
package com.welmenix.bocop.container.view.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 该类用于只执行一次的视图层初始化和数据初始化，避免重复执行
 *
 */
public abstract class ViewStubLayout extends LinearLayout {

	/**
	 * 视图层初始化标识，使得该方法只执行一次
	 */
	protected boolean viewInited = false;

	/**
	 * 数据初始化标识，使得该方法只执行一次
	 */
	protected boolean dataInited = false;

	protected int pendingState = 0;

	protected int pendingFlag = 0;
	protected Context context;

	public ViewStubLayout(Context context) {
		super(context);
		this.context = context;
	}

	public ViewStubLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

	}

	/**
	 * The context argument is not stored here; the field keeps the constructor's context.
	 */
	public void attachContext(Context context) {
		
		ensureViewsInit();
		ensureDataInit();
	}

	/**
	 * 确保视图初始化只执行一次
	 */
	private void ensureViewsInit() {
		if (!viewInited) {
			initViews();
			// The flag is set only after initViews returns, so if initViews throws, the next
			// attachContext runs it again.
			viewInited = true;
		}
	}

	/**
	 * 确保视图数据初始化只执行一次
	 */
	private void ensureDataInit() {
		if (!dataInited) {
			initData();
			dataInited = true;
		}
	}

	/**
	 * 视图层初始化方法
	 */
	protected abstract void initViews();

	/**
	 * 视图数据初始化方法
	 */
	protected abstract void initData();

}
