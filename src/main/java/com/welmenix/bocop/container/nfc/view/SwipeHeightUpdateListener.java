/*
 * Applies each frame of an animation to a view's height by writing the animated value into the
 * given layout params and setting them again, which triggers a new layout.
 */
package com.welmenix.bocop.container.nfc.view;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.ValueAnimator;

class SwipeHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final NfcSwipeDismissListView listView;
	final View itemView;
	final ViewGroup.LayoutParams params;

	SwipeHeightUpdateListener(NfcSwipeDismissListView listView,
			ViewGroup.LayoutParams lp, View view) {
		this.listView = listView;
		params = lp;
		itemView = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		// The cast needs the animator to produce Integer values, as an int animator does; a float
		// animator would throw ClassCastException here.
		params.height = (Integer) valueAnimator.getAnimatedValue();
		itemView.setLayoutParams(params);
	}
}
