/*
 * For messages with what 1, shows msg.obj with a seconds suffix while the view's countdown is
 * above zero, and stops the view's timer once it reaches zero or below.
 */
package com.welmenix.bocop.container.wave.view;

import android.os.Handler;
import android.os.Message;

class OneDimenPayCountdownHandler extends Handler{
	
	final WaveOneDimenPayView oneDimenView;
	OneDimenPayCountdownHandler(WaveOneDimenPayView oneDimenView){
		this.oneDimenView = oneDimenView;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		if(msg.what == 1){
			if(oneDimenView.countdown > 0){
				
				oneDimenView.loadingText.setText(msg.obj.toString()+"秒");
			}else{
				oneDimenView.stopTimer();
			}
		}
	}
}
