package com.welmenix.bocop.container.nfc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

/**
 * 横向滑动一项超过一半宽度即滑出并收起，收起后回调onDismiss(位置)
 */
public class NfcSwipeDismissListView extends ListView {

	public interface OnDismissCallback {
		void onDismiss(int position);
	}

	OnDismissCallback onDismissCallback;
	View mDownView;
	int mDownPosition = INVALID_POSITION;
	private float mDownX;
	private final long animationTime = 300;

	public NfcSwipeDismissListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnDismissCallback(OnDismissCallback callback) {
		onDismissCallback = callback;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = ev.getX();
				mDownPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
				mDownView = (mDownPosition == INVALID_POSITION) ? null
						: getChildAt(mDownPosition - getFirstVisiblePosition());
				break;
			case MotionEvent.ACTION_MOVE:
				if (mDownView != null && Math.abs(ev.getX() - mDownX) > getWidth() / 10f) {
					ViewHelper.setTranslationX(mDownView, ev.getX() - mDownX);
					// 横滑不是点击：列表取消这次按下，抬起时不再点击该项
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.onTouchEvent(cancel);
					cancel.recycle();
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (mDownView != null) {
					float dx = ev.getX() - mDownX;
					if (ev.getAction() == MotionEvent.ACTION_UP && Math.abs(dx) > getWidth() / 2f) {
						ViewPropertyAnimator.animate(mDownView).translationX(dx > 0 ? getWidth() : -getWidth())
								.alpha(0).setDuration(animationTime).setListener(new SwipeDismissEndListener(this));
					} else {
						ViewPropertyAnimator.animate(mDownView).translationX(0).alpha(1).setDuration(animationTime)
								.setListener(null);
						mDownView = null;
					}
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	/** 滑出后把该项高度收到0，结束时回调并复原该项 */
	void performDismiss(View view, int position) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		int originalHeight = view.getHeight();
		ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(animationTime);
		animator.addListener(new SwipeDismissResetListener(this, position, view, originalHeight));
		animator.addUpdateListener(new SwipeHeightUpdateListener(this, lp, view));
		animator.start();
	}
}
