/*
 * TimerTask that finishes MoreChangeEmailActivity when run; it runs on the Timer's own thread, not
 * on the UI thread.
 */
package com.welmenix.bocop.container.more.activity;

import java.util.TimerTask;

/**
 * 邮箱地址修改
 */
class FinishActivityTask extends TimerTask{
	
	final MoreChangeEmailActivity activity;
	
	FinishActivityTask(MoreChangeEmailActivity activity){
		
		this.activity  = activity;
		
	}
	
	@Override
	public void run() {
		
		activity.finish();
		
	}
	
}
