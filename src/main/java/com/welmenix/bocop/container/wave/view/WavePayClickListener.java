/*
 * Starts a new wave payment on tap. It clears the view's flow id, which makes any running
 * WavePayPollTask stop reposting, sets the wave_send flag that WavePayQueryCallback checks, then
 * requests a new flow id.
 */
package com.welmenix.bocop.container.wave.view;

import android.view.View;

import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.SharedPreferenceUtils;

class WavePayClickListener implements View.OnClickListener{

	final WavePayView payView;

	WavePayClickListener(WavePayView payView){
		this.payView = payView;
	}
	
	@Override
	public void onClick(View v) {
		Logger.d("paywaveClick test--------------->");
		payView.flowId = ""; 
		//标记数据发送成功
		SharedPreferenceUtils.setBooleanDataIntoSP("wave_sp", "wave_send", true);
		payView.requestFlowId();
	}
}
