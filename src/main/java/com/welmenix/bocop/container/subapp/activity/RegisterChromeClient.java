/*
 * Logs each title the registration WebView reports and copies it into the activity's title bar,
 * after the base WebChromeClient has seen it.
 */
package com.welmenix.bocop.container.subapp.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dratania.ofa.log.Logger;

class RegisterChromeClient extends WebChromeClient {

	final SubAppRegisterActivity activity;

	RegisterChromeClient(SubAppRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		Logger.e("title = " + title);
		activity.getTitlebarView().setTitle(title);
	}

}
