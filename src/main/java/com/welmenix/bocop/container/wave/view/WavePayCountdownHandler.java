/*
 * Drives the pay button's countdown. Positive messages keep the button disabled and reschedule
 * each second while decrementing countdown. A -1 message restores the button, releases the flow
 * id, stops sound and resets countdown to its default.
 */
package com.welmenix.bocop.container.wave.view;

import android.os.Handler;
import android.os.Message;

import com.welmenix.bocop.container.wave.R;

class WavePayCountdownHandler extends Handler{
	
	final WavePayView payView;
	WavePayCountdownHandler(WavePayView payView){
		this.payView = payView;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		// 大于0，使用倒数数据显示。无需将按钮resetClick
		if (msg.what > 0) {
			payView.payButton
					.setImageResource(R.drawable.wave_iv_wave_pay);
			payView.payButton.setClickable(false);
			// The delayed message carries countdown before the decrement. Starting at 2, it posts
			// 2, then 1, then 0; when countdown reaches -1 the reset is sent at once. The trailing
			// 0 message matches neither branch and does nothing.
			sendEmptyMessageDelayed(payView.countdown, 1000);
			payView.countdown--;
			if (payView.countdown == -1)
				sendEmptyMessage(-1);
		} else if (msg.what == -1) {
			payView.stopAnimation();
			payView.payButton
					.setImageResource(R.drawable.wave_iv_wave_pay_send);
			payView.payButton.setClickable(true); // 使可以被点击
			payView.releaseFlowId();
			payView.stopMusic();
			payView.countdown = payView.defaultCountdown;
		}
		
	}
}
