/*
 * Vertical container that slides its first child, the header, out of view and back by scrolling
 * itself, while its second child, the content, fills the rest. onFinishInflate picks the two
 * children and wires both a click on the content's first child and a large enough vertical drag on
 * the header to handleHeaderEvent. handleHeaderEvent notifies the listener and starts a Scroller
 * run of one header height. computeScroll advances that run frame by frame and keeps isScrolling
 * set until it ends, and toggles are ignored during that time.
 */
package com.welmenix.bocop.container.nfc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.welmenix.bocop.container.nfc.common.NfcMoveListener;
import com.dratania.ofa.log.Logger;

public class NfcFlipperView extends LinearLayout {

	/** 标题 */
	private View mHeader;
	/** 内容 */
	private View mContent;
	private View mHandle;
	/** 标题是否显示 */
	private boolean isHeadShowing = true;
	/** 滚动时长 */
	private int duration = 300;
	/** 内容是否可点击 */
	private boolean isContentCliekable = true;
	/** 是否正在滚动 */
	private boolean isScrolling = false;
	/**
	 * Drag threshold: a distanceY of 20 or less does not toggle the header.
	 */
	private int MIN_DISTANCE_Y = 20;
	private MoveUpListener moveUpListener = null;

	public NfcFlipperView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		moveUpListener = new MoveUpListener(context);
	}

	private Scroller mScroller;

	/** 上下交换的距离 */
	private int distance;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		// The content is measured at an exact height taken from the parent's height, so both
		// dimensions must be bounded.
		if ((widthMode == MeasureSpec.UNSPECIFIED)
				|| (heightMode == MeasureSpec.UNSPECIFIED)) {
			throw new RuntimeException(
					"FlipperView cannot have UNSPECIFIED dimensions");
		}

		final View header = mHeader;
		measureChild(header, widthMeasureSpec, heightMeasureSpec);
		// The header's measured height is also the scroll distance used by showHeader and
		// hideHeader.
		distance = header.getMeasuredHeight();

		// With the header showing, the content gets the height left below it. For example, 800
		// total minus a 120 header gives 680. With the header hidden, the content takes all 800
		// because the header is scrolled out.
		if (isHeadShowing) {
			mContent.measure(MeasureSpec.makeMeasureSpec(widthSize,
					MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
					heightSize - header.getMeasuredHeight(),
					MeasureSpec.EXACTLY));
		} else {
			mContent.measure(MeasureSpec.makeMeasureSpec(widthSize,
					MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
					heightSize, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(widthSize, heightSize);
	}

	@Override
	protected void onFinishInflate() {
		mHeader = getChildAt(0);
		mContent = getChildAt(1);

		// The cast requires the second child to be a ViewGroup. Its first child becomes the tap
		// handle.
		mHandle = ((ViewGroup) mContent).getChildAt(0);
		mHeader.setOnTouchListener(moveUpListener);

		if (mHandle != null) {
			mHeader.setOnTouchListener(moveUpListener);
			mHandle.setClickable(true);
			mHandle.setOnClickListener(new HeaderClickListener(this));
		}
	}

	final void handleHeaderEvent() {
		// Requests arriving while a scroll is still running are dropped, so a second scroll never
		// starts from a partial offset.
		if (isContentCliekable && !isScrolling) {
			if (listener != null) {
				// The listener gets the state before the toggle, so true means the header is about
				// to hide.
				listener.click(isHeadShowing);
			}
			if (isHeadShowing) {
				hideHeader();
			} else {
				showHeader();
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int width = getWidth();
		final int height = getHeight();

		// The content starts one header height down and is a full view height tall, so after
		// scrolling up by distance it fills the whole view.
		mHeader.layout(0, 0, width, distance);
		mContent.layout(0, distance, width, height + distance);
	}

	public void showHeader() {
		if (!isHeadShowing) {
			// The layout pass runs later, after isHeadShowing flips below, so onMeasure sizes the
			// content for the new state.
			requestLayout();
			final int scrollHeight = getScrollY();
			// Scrolls back up by one header height from the current offset, for example from 120
			// to 0, over duration milliseconds.
			mScroller.startScroll(0, scrollHeight, 0, -distance, duration);
			invalidate();
			isHeadShowing = true;
		}
	}

	public void hideHeader() {
		if (isHeadShowing) {
			requestLayout();
			// Scrolls down by one header height, for example from 0 to 120, which moves the header
			// past the top edge.
			mScroller.startScroll(0, getScrollY(), 0, distance, duration);
			invalidate();
			isHeadShowing = false;
		}
	}

	@Override
	public void computeScroll() {
		// computeScrollOffset returns false once the run is finished, which clears isScrolling.
		// Until then, postInvalidate triggers another call on each frame.
		if (mScroller.computeScrollOffset()) {
			isScrolling = true;
			scrollTo(0, mScroller.getCurrY());
			postInvalidate();
		} else {
			isScrolling = false;
		}
	}

	/**
	 * 设置滚动时长
	 * 
	 * @param durationMillis
	 */
	public void setDuration(int durationMillis) {
		duration = durationMillis;
	}

	private OnContentClickListener listener = null;

	public void setOnContentClickListener(OnContentClickListener listener) {
		this.listener = listener;
	}

	public static interface OnContentClickListener {
		/**
		 * 内容被点击
		 * 
		 * @param isHeadShowing
		 */
		public void click(boolean isHeadShowing);
	}

	/**
	 * 设置内容是否可点击
	 * 
	 * @param isClickable
	 */
	public void setContentClickable(boolean isClickable) {
		isContentCliekable = isClickable;
	}

	private class MoveUpListener extends NfcMoveListener {

		public MoveUpListener(Context context) {
			super(context);
		}

		@Override
		public void moveUpAndDownDistance(MotionEvent event, int distanceX,
				int distanceY) {
			Logger.i("distance Y : " + distanceY);
			// Only a positive distanceY above the threshold toggles the header; negative values
			// are ignored.
			if (distanceY > MIN_DISTANCE_Y) {
				handleHeaderEvent();
			}
		}

		@Override
		public void moveDirection(View v, int direction) {

		}

		@Override
		public void moveOver() {
		}
	}

}
