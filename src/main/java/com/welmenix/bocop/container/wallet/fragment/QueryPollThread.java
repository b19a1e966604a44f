/*
 * About every 300 ms, sends a message with what == 0 to the fragment's handler while polling is
 * true. A response callback ends the loop by clearing polling, and an interrupt ends it too.
 */
package com.welmenix.bocop.container.wallet.fragment;

import android.os.Message;

class QueryPollThread extends Thread {
	
	final QueryClickListener clickListener;
	
	QueryPollThread(QueryClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	public void run() {
		try {
			while (clickListener.fragment.polling) {
				Thread.sleep(300l);
				Message msg = new Message();
				msg.what = 0;
				clickListener.fragment.handler.sendMessage(msg);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
