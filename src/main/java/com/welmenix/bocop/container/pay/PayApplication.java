package com.welmenix.bocop.container.pay;

import android.os.Handler;

import com.welmenix.bocop.base.BaseApplication;

/**
 * 支付模块Application; getInstance2 holds the pay module's NFC state (waiting flag, wait-page handler) and its wave pay info.
 */
public class PayApplication extends BaseApplication {

	private static PayApplication instance2;

	private boolean nfcWaiting;

	private Handler nfcCallback;

	public static synchronized PayApplication getInstance2() {
		if (instance2 == null) {
			instance2 = new PayApplication();
		}
		return instance2;
	}

	public boolean getNfcWaiting() {
		return nfcWaiting;
	}

	public void setNfcWaiting(boolean nfcWaiting) {
		this.nfcWaiting = nfcWaiting;
	}

	public void setNfcCallback(Handler nfcCallback) {
		this.nfcCallback = nfcCallback;
	}

	public Handler getNfcCallback() {
		return nfcCallback;
	}
}
