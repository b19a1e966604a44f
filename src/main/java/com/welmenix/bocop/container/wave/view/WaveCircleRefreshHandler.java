/*
 * Advances the circle progress view by one step per message and redraws it. Each message reposts
 * itself a second later, so one send starts an endless one-second loop.
 */
package com.welmenix.bocop.container.wave.view;

import android.os.Handler;
import android.os.Message;

class WaveCircleRefreshHandler extends Handler{

	final WaveCircleProgressView progressView;
    
	WaveCircleRefreshHandler(WaveCircleProgressView progressView){
		this.progressView = progressView;
	}
	
	@Override
	public void handleMessage(Message msg){
		progressView.progress++;  
		// Progress wraps after exceeding the maximum. For example, with maxProgress 10, progress
		// goes from 10 to 11, fails the bound and restarts at 0.
		if(progressView.progress > progressView.maxProgress){
    	    progressView.progress = 0;
    	}
	    progressView.invalidate();
	    this.sendEmptyMessageDelayed(0, 1000);
	}

}
