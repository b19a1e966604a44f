package com.welmenix.bocop.container.wave.view;

import android.view.View;

class WaveOneDimenPayClickListener implements View.OnClickListener{

	final WaveOneDimenPayView oneDimenView;

	WaveOneDimenPayClickListener(WaveOneDimenPayView oneDimenView){
		this.oneDimenView = oneDimenView;
	}
	
	@Override
	public void onClick(View v) {
		
		// Taps are blocked before the request is sent, so repeated taps cannot start another load.
		oneDimenView.timerLoadingView.setClickable(false);
		oneDimenView.requestBarCode();
	}
}
