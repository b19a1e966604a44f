/*
 * Opens the success page on the Timer thread after an "A" status. Looper.prepare first gives that
 * thread a looper.
 */
package com.welmenix.bocop.container.trans.activity;

import android.os.Looper;

import java.util.TimerTask;

class TransStatusRetryTask2 extends TimerTask
{

	final TransStatusQueryCallback callback;  
	TransStatusRetryTask2(TransStatusQueryCallback callback)
	{
		this.callback = callback;
	}
	
	@Override
	public void run() 
	{		
		Looper.prepare(); 		 
		callback.activity.openSuccessPage();
	} 
	 
}
