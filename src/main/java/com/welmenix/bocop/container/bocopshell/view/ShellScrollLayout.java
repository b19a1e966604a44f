package com.welmenix.bocop.container.bocopshell.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.welmenix.bocop.container.bocopshell.engine.ProgressCallback;

/**
 * 横向分页的容器：每个子view占满一屏，手指左右滑动翻页，翻到的页号通过ProgressCallback通知
 */
public class ShellScrollLayout extends ViewGroup {

	/** 翻页的最小滑动速度，像素/秒 */
	private static final int SNAP_VELOCITY = 600;

	private final Scroller scroller;
	private final int touchSlop;
	private VelocityTracker velocityTracker;
	private float lastX;
	private boolean dragging;
	private int currentPage;
	private ProgressCallback progressListener;

	public ShellScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnProgressListener(ProgressCallback listener) {
		this.progressListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
		scrollTo(currentPage * getMeasuredWidth(), 0);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
			left += child.getMeasuredWidth();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = ev.getX();
			dragging = !scroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(lastX - ev.getX()) > touchSlop) {
				dragging = true;
			}
			break;
		default:
			dragging = false;
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		float x = ev.getX();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			scrollBy((int) (lastX - x), 0);
			lastX = x;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			int velocityX = (int) velocityTracker.getXVelocity();
			if (velocityX > SNAP_VELOCITY && currentPage > 0) {
				snapToPage(currentPage - 1);
			} else if (velocityX < -SNAP_VELOCITY && currentPage < getChildCount() - 1) {
				snapToPage(currentPage + 1);
			} else {
				snapToPage((getScrollX() + getWidth() / 2) / Math.max(getWidth(), 1));
			}
			velocityTracker.recycle();
			velocityTracker = null;
			dragging = false;
			break;
		}
		return true;
	}

	/**
	 * 滚动到指定页（超出范围时取最近的一页），页号变化时通知监听者
	 */
	public void snapToPage(int page) {
		page = Math.max(0, Math.min(page, getChildCount() - 1));
		int dx = page * getWidth() - getScrollX();
		scroller.startScroll(getScrollX(), 0, dx, 0, Math.abs(dx));
		invalidate();
		if (page != currentPage) {
			currentPage = page;
			if (progressListener != null) {
				progressListener.onProgress(page);
			}
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}
}
