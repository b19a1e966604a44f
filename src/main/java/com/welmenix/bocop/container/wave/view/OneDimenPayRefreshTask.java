/*
 * Calls the view's tick, then reposts itself after 1000 ms, so it repeats once per second until it
 * is removed from that handler.
 */
package com.welmenix.bocop.container.wave.view;

class OneDimenPayRefreshTask implements Runnable{
	
	final WaveOneDimenPayView oneDimenView;

	OneDimenPayRefreshTask(WaveOneDimenPayView oneDimenView){
		this.oneDimenView = oneDimenView;
	}
	
	@Override
	public void run(){
		oneDimenView.tick();
		oneDimenView.handler.postDelayed(this, 1000);
	}
}
