/*
 * Lays its children side by side as full-size horizontal pages and lets the user drag between
 * them, like a pager. onInterceptTouchEvent claims a gesture once the finger has moved sideways
 * past the touch slop, or lands while a snap is still running. onTouchEvent then scrolls the
 * content with the finger. On release it picks the previous or next page from the fling speed, or
 * else the nearest page. snapToScreen starts a Scroller animation that computeScroll plays frame
 * by frame, and it reports the new page through the listener while keeping
 * PageScrollState.currentGridIndex in step.
 */
package com.welmenix.bocop.base.view.favorate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 此类为托盘整体的容器，整个拖动的控件都是集成自viewGroup
 * 此类控制手势拖动托盘的过程
 */
public class FavScrollLayout extends ViewGroup {

	/**
	 * Fling threshold in pixels per second, because the velocity is computed with units of 1000 in
	 * onTouchEvent; for example, a release at 700 px/s to the right moves back one page.
	 */
	private final int VELOCITY_X = 600;

	/** 默认的的参数 */
	private int initialScreen = 0;
	/** 用于页面滚动动画的Scroller对象 */
	private Scroller scroller;
	/** 当前所在的page页面 */
	private int currentScreen;
	/** 上次的手指点击的X位置 */
	private float lastX;

	// 0 表示未拖动
	private final static int TOUCH_STATE_REST = 0;
	
	/***
	 * 是否拖动
	 */
	private int isDragging = TOUCH_STATE_REST;
	
	/**
	 * Horizontal distance in pixels, scaled for screen density, that a finger must travel from its
	 * down point before this layout takes the gesture from its pages.
	 */
	private int touchSlop;
	
	/**
	 * 速度测试器
	 */
	private VelocityTracker velocityTracker;
	
	private OnPageChangeListener listener;
	
	/**
	 * 滑动屏幕是的监听事件，此时为切换图片
	 */
	public static interface OnPageChangeListener{
		public void onPageChanged(int whichPage);
	}
	
	public FavScrollLayout(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
		currentScreen = initialScreen;
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();		
	}

	public FavScrollLayout(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);		
	}
	
	/**
	 * 功能:初始化每个Item的位置信息
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) 
	{	
		// Children are placed in one row starting at y 0. For example, three 480-wide children
		// occupy 0–480, 480–960 and 960–1440, so page n starts at n * width, which scrollTo and
		// snapToScreen depend on; GONE children take no slot.
		final int childCount = getChildCount();
		int left = 0;
		for (int i = 0; i < childCount; i++)
		{
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE)
			{
				final int childWidth = child.getMeasuredWidth();
				child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
				left += childWidth;
			}
		}
	}

	
	/**
	 * 功能：获得控件的宽和高
	 * 宽高都必须为EXACTLY模式，每个子view使用与本控件相同的尺寸进行测量，
	 * 然后滚动到当前页面。
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		if (widthMode != MeasureSpec.EXACTLY){
			throw new IllegalStateException("ScrollLayout only canmCurScreen run at EXACTLY mode!");
		}
		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		if (heightMode != MeasureSpec.EXACTLY){
			throw new IllegalStateException("ScrollLayout only can run at EXACTLY mode!");
		}
		//如果父视图更改了布局，则此视图的布局也应相应地进行更改
		//所以在这里调用了measure方法
		final int count = getChildCount();
		for (int i = 0; i < count; i++)
		{
			// Each child gets this view's own exact spec, so every page is exactly one view wide
			// and the n * width page offsets hold.
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
		// 这边做的是将所有图片（自己的page页面）全部移动我所想要的页面
		scrollTo(currentScreen * width, 0);
	}

	/**
	 * 功能:
		 * 只要手指不离开屏幕，不管是水平还是垂直滑动，都会触发此事件
		 * 在$onInterceptTouchEvent方法之后进行调用
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		// Created lazily and recycled on ACTION_UP, so each gesture starts with a fresh tracker.
		if (velocityTracker == null) 
		{
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		final int action = ev.getAction();
		final float x = ev.getX();
		
		switch (action)
		{
			case MotionEvent.ACTION_DOWN:
				if (!scroller.isFinished())
				{
					scroller.abortAnimation();
				}
				lastX = x;
				break;
			case MotionEvent.ACTION_MOVE:
				// A finger moving left makes the delta positive and scrolls toward the next page;
				// for example, lastX 300 and x 280 give scrollBy(20).
				int deltaX = (int) (lastX - x);
				lastX = x;
				scrollBy(deltaX, 0);
				break;
			case MotionEvent.ACTION_UP:
				final VelocityTracker velocityTracker = this.velocityTracker;
				// Positive X velocity means the finger moved right, which selects the previous
				// page. Both branches check the page bounds, so a fling at either end falls
				// through to the nearest-page snap.
				velocityTracker.computeCurrentVelocity(1000);
				int velocityX = (int) velocityTracker.getXVelocity();
				
				if (velocityX > VELOCITY_X && currentScreen > 0)
				{
					snapToScreen(currentScreen - 1);
				}else if (velocityX < -VELOCITY_X && currentScreen < getChildCount() - 1){
					snapToScreen(currentScreen + 1);
				}else{
					snapToNearestScreen();
				}
				
				if (this.velocityTracker != null)
				{
					this.velocityTracker.recycle();
					this.velocityTracker = null;
				}
				isDragging = TOUCH_STATE_REST;
				break;
			case MotionEvent.ACTION_CANCEL:
				isDragging = TOUCH_STATE_REST;
				break;
		}
		return true;
	}

	/**
	 * 功能:滚动到最近的页面
	 */
	public void snapToNearestScreen() 
	{
		int width = getWidth();
		// Adding half a width rounds to the nearest page; at width 480, scrollX 700 gives
		// (700+240)/480 = 1, and scrollX 730 gives 970/480 = 2.
		int which = (getScrollX() + width / 2) / width;
		snapToScreen(which);
	}
	
	/**
	 * 功能:拖动到指定位置
	 * 
	 * @param which
	 *            指定的位置 以0开始
	 */
	public void snapToScreen(int which) 
	{	
		// Clamps to a valid page; for example, -1 becomes 0, and 5 becomes 2 with three children.
		which = Math.max(0, Math.min(which, getChildCount() - 1));
		
		// When the view is already aligned on the page, nothing happens: no animation, no
		// currentScreen update and no listener call.
		if (getScrollX() != (which * getWidth()))
		{
			int dx = (which * getWidth() - getScrollX());
			// The duration is 2 ms per pixel, so a full 480-pixel page animates for 960 ms.
			scroller.startScroll(getScrollX(), 0, dx, 0, Math.abs(dx) * 2);
			currentScreen = which;
			// The listener is only told when the page differs from PageScrollState.currentGridIndex,
			// and it must be set before any page change.
			if (currentScreen > PageScrollState.currentGridIndex)
			{
				PageScrollState.currentGridIndex = which;
				listener.onPageChanged(PageScrollState.currentGridIndex);
			} else if (currentScreen < PageScrollState.currentGridIndex)
			{
				PageScrollState.currentGridIndex = which;
				listener.onPageChanged(PageScrollState.currentGridIndex);
			}
			invalidate();
		}
	}
	
	@Override
	public void computeScroll() 
	{
		// Runs during drawing; each frame moves to the scroller's current position and posts
		// another invalidate until computeScrollOffset reports the animation is done.
		if (scroller.computeScrollOffset()){
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}
	
	/**
	 * 判断是否拖动托盘 如果是1 拖动托盘则拦截
	 * 步骤：只要手指没有从屏幕中离开，屏幕滑动（不论横向还是纵向）的时候都会触发这个事件，
	 * 这个类用于告诉我们是否（通过return true or return false）拦截当前touch事件 
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) 
	{		
		// 触摸被锁定时不拦截
		if (PageScrollState.dragging){
			// DragGridView clears dragging on ACTION_UP; while it is set, gestures go to the
			// pages.
			return false;
		}
		
		final int action = ev.getAction();
		// 拖动大于最小值，默认进行拦截操作 拖动托盘
		if ((action == MotionEvent.ACTION_MOVE) && (isDragging != TOUCH_STATE_REST))
		{
			return true;
		}
		
		final float x = ev.getX();
		switch (action)
		{
			case MotionEvent.ACTION_DOWN:
				lastX = x;
				// A touch that lands while a snap animation is still running is claimed
				// immediately, and onTouchEvent then aborts the animation on that same down event.
				isDragging = scroller.isFinished() ? TOUCH_STATE_REST : 1;
				break;
			case MotionEvent.ACTION_MOVE:
				// lastX is not updated on moves here, so xDiff is the total distance from the down
				// point; vertical movement alone never claims the gesture.
				final int xDiff = (int) Math.abs(lastX - x);
				if (xDiff > touchSlop)
				{
					isDragging = 1;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// 重置isDragging状态
				isDragging = TOUCH_STATE_REST;
				break;
		}
		// Returning true sends the rest of the gesture to onTouchEvent, which continues from the
		// lastX recorded here.
		return isDragging != TOUCH_STATE_REST;
	}
	
	public void setOnPageChangeListener(OnPageChangeListener listener){
		this.listener = listener;
	}
}
