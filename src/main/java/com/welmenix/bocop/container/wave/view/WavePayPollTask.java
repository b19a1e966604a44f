/*
 * Polls for the pay result every 5 seconds while the view has a non-blank flow id. A blank id ends
 * the chain, because the task then does not repost itself.
 */
package com.welmenix.bocop.container.wave.view;

import com.welmenix.bocop.base.widget.TextHelper;

class WavePayPollTask implements Runnable{

	final WavePayView payView;	
	WavePayPollTask(WavePayView payView){
		this.payView = payView;
	}
	
	@Override
	public void run() {
		if (!TextHelper.isBlank(payView.flowId)) { //如果flowid不为空则继续轮询
			payView.onPullEvent();
			payView.pullHandler.postDelayed(this, 5000);
		}
	}

}
