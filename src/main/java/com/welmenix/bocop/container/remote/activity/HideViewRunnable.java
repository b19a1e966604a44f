/*
 * Sets the camera screen's focus indicator to INVISIBLE when run, so it disappears but keeps its
 * space in the layout.
 */
package com.welmenix.bocop.container.remote.activity;

import android.view.View;

class HideViewRunnable implements Runnable{
	final CountryCameraActivity activity;
	HideViewRunnable(CountryCameraActivity activity){
		this.activity=activity;
	}
	@Override
	public void run() {
		activity.focusIndexView.setVisibility(View.INVISIBLE);
	}

}
