/*
 * When the success dialog's button is clicked, schedules the activity's countdownTask on a new
 * Timer to run once after 2000 ms.
 */
package com.welmenix.bocop.container.more.activity;

import android.content.DialogInterface;

import java.util.Timer;

/**
 * 邮箱地址修改
 */
class UpdateSuccessDialogListener implements DialogInterface.OnClickListener{
	
	final UpdateEmailCallback owner;
	
	UpdateSuccessDialogListener(UpdateEmailCallback updateEmailCallback){
		
		this.owner  = updateEmailCallback;
		
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		Timer timer = new Timer();
		
        timer.schedule(owner.activity.countdownTask, 2000);
        
	}
	
}
