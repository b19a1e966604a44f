/*
 * Turns raw touch events on a view into swipe callbacks that a subclass implements. onTouch passes
 * every event to a GestureDetector that calls back into this same object. onScroll fixes the drag
 * axis on the first scroll step and then reports vertical moves through moveUpAndDownDistance.
 * onFling reports horizontal swipes through moveDirection, and a finger lift clears the axis state
 * and calls moveOver. isScorllStart and isUpAndDown hold the axis choice between scroll callbacks
 * until endGesture clears them.
 */
package com.welmenix.bocop.container.nfc.common;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class NfcMoveListener implements GestureDetector.OnGestureListener,
		View.OnTouchListener {
	// 左右拉
	public static final int MOVE_TO_LEFT = 0; 
	public static final int MOVE_TO_RIGHT = 1;
	// 上下拉
	public static final int MOVE_TO_UP = 2;
	public static final int MOVE_TO_DOWN = 3; 

	private boolean isScorllStart = false;
	private boolean isUpAndDown = false;

	GestureDetector mGestureDetector;

	float x1 = 0;
	float x2 = 0;
	float y1 = 0;
	float y2 = 0;

	/**
	 * A fling counts as a horizontal swipe only when it covers more than 150 px in x and its x
	 * velocity is above 50.
	 */
	private final static int FLING_MIN_DISTANCE = 150;
	private final static int FLING_MIN_VELOCITY = 50;

	public NfcMoveListener(Context context) {
		mGestureDetector = new GestureDetector(context, this);
	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// OnGestureListener
		if (mGestureDetector.onTouchEvent(event)) {
			return true;
		}

		boolean flag = false;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_UP:
			endGesture();
			break;
		}
		return flag;
	}

	private void endGesture() {
		isScorllStart = false;
		isUpAndDown = false;

		moveOver();
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}


	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return true;
	}


	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		float startx = e1.getRawY();
		int endx = (int) e2.getRawY();

		if (!isScorllStart) {
			// The first scroll step picks the axis. If x movement is more than twice y movement
			// the drag is horizontal, if y is more than three times x it is vertical, and
			// otherwise the choice waits for the next step. Example: distanceX 12 and distanceY 4
			// give 12 / 4 = 3, which is more than 2, so the drag is horizontal.
			if (Math.abs(distanceX) / Math.abs(distanceY) > 2) {
				isUpAndDown = false;
				isScorllStart = true;
			} else if (Math.abs(distanceY) / Math.abs(distanceX) > 3) {
				isUpAndDown = true;
				isScorllStart = true;
			} else {
				isScorllStart = false;
			}
		} else {

			if (isUpAndDown) {
				// startx and endx hold the raw y positions of the down event and the current
				// event. A gap of more than 5 decides the sign passed on: -3 when the finger has
				// moved down the screen and 3 when it has moved up.
				if (startx + 5 < endx) {
					moveUpAndDownDistance(e2, -3, (int) distanceY);
				} else if (startx + 5 > endx) {
					moveUpAndDownDistance(e2, 3, (int) distanceY);
				}
			}
		}

		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		if (!isUpAndDown) {
			// Right to left
			if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE
					&& Math.abs(velocityX) > FLING_MIN_VELOCITY) {
				moveDirection(null, MOVE_TO_LEFT);
			} else if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE
					&& Math.abs(velocityX) > FLING_MIN_VELOCITY) {
				// Left to right
				moveDirection(null, MOVE_TO_RIGHT);
			}
		}

		return false;
	}

	public abstract void moveUpAndDownDistance(MotionEvent e,
			int upOrDown, int distanceY);
	public abstract void moveDirection(View view, int moveToLeftOrRight);
	public abstract void moveOver();

}
