/*
 * A Runnable that, when run, finishes the outer activity held by a ResetPwdJsInterface.
 */
package com.welmenix.bocop.container.more.activity;

class FinishActivityRunnable implements Runnable {
	final MoreReSetPayPwdActivity.ResetPwdJsInterface host;
	
	FinishActivityRunnable(MoreReSetPayPwdActivity.ResetPwdJsInterface host){
		this.host = host;
	}
	
	@Override
	public void run() {
		host.outerActivity.finish();
	}
};
