/*
 * Runs when the attached animation ends: first reports the position to the list's dismiss
 * callback, if one is set, then restores the item view's alpha, horizontal offset and height.
 */
package com.welmenix.bocop.container.nfc.view;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;

class SwipeDismissResetListener extends AnimatorListenerAdapter {
	final NfcSwipeDismissListView listView;
	final View itemView;
	final int position;
	final int originalHeight;

	SwipeDismissResetListener(NfcSwipeDismissListView listView, int position,
			View itemView, int originalHeight) {
		this.listView = listView;
		this.position = position;
		this.itemView = itemView;
		this.originalHeight = originalHeight;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (listView.onDismissCallback != null) {
			listView.onDismissCallback.onDismiss(position);
		}
		// Reset view presentation
		ViewHelper.setAlpha(itemView, 1f);
		ViewHelper.setTranslationX(itemView, 0);
		ViewGroup.LayoutParams lp = itemView.getLayoutParams();
		// Writing originalHeight back and setting the params again undoes any animated height left
		// in the layout params.
		lp.height = originalHeight;
		itemView.setLayoutParams(lp);
	}
}
