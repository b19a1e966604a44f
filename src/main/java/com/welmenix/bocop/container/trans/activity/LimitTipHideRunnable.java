/*
 * Fades out and hides the limit prompt, reaching the activity through the TransLimitQueryCallback
 * that created this runnable. That callback posts it four seconds after showing the prompt. The
 * visibility check skips the fade if the prompt is already hidden.
 */
package com.welmenix.bocop.container.trans.activity;

import android.view.View;
import android.view.animation.AlphaAnimation;

class LimitTipHideRunnable implements Runnable
{

	final TransLimitQueryCallback callback;
	
	LimitTipHideRunnable(TransLimitQueryCallback callback)
	{
		this.callback = callback;
	}
	
	@Override
	public void run() 
	{
		if (this.callback.activity.normPromptLayout.getVisibility() == View.VISIBLE)
		{
			AlphaAnimation animation = new AlphaAnimation(1, 0);
			animation.setDuration(2000);
			this.callback.activity.normPromptLayout.startAnimation(animation);
			this.callback.activity.normPromptLayout.setVisibility(View.GONE);
		}
	}

}
