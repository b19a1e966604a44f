package com.welmenix.bocop.container.bocopshell.activity;

/**
 * 在工作线程里检查网络，结果由checkNetwork发给启动屏的handler
 */
class NetCheckThread extends Thread {

	final ShellSplashActivity activity;

	NetCheckThread(ShellSplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.checkNetwork();
	}
}
