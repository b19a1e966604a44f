/*
 * When the animation ends, tells the list view to dismiss its current mDownView at mDownPosition.
 * Both values are read at the end of the animation, not when it starts.
 */
package com.welmenix.bocop.container.nfc.view;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class SwipeDismissEndListener extends AnimatorListenerAdapter {
	final NfcSwipeDismissListView listView;

	SwipeDismissEndListener(NfcSwipeDismissListView listView) {
		this.listView = listView;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		listView.performDismiss(listView.mDownView, listView.mDownPosition);
	}
}
