/*
 * If the activity's prompt layout is visible, starts a two-second fade from opaque to transparent
 * on it and sets it GONE straight away. If the layout is already hidden, nothing happens.
 */
package com.welmenix.bocop.container.trans.activity;

import android.view.View;
import android.view.animation.AlphaAnimation;

class FadeOutHintRunnable implements Runnable
{
	final TransAccountActivity activity;
	
	FadeOutHintRunnable(TransAccountActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run() 
	{
		if (activity.normPromptLayout.getVisibility() == View.VISIBLE)
		{
			AlphaAnimation animation = new AlphaAnimation(1, 0);
			animation.setDuration(2000);
			activity.normPromptLayout.startAnimation(animation);
			activity.normPromptLayout.setVisibility(View.GONE);
		}
	}

}
