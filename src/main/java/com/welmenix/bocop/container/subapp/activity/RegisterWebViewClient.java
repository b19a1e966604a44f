/*
 * Loads every link inside the registration WebView and sets the title bar when a page finishes.
 * Pages whose URL holds index.jsp#/? get the fixed registration title string, and all other pages
 * get the page's own title.
 */
package com.welmenix.bocop.container.subapp.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welmenix.bocop.container.subapp.R;
import com.dratania.ofa.log.Logger;

class RegisterWebViewClient extends WebViewClient {

	final SubAppRegisterActivity activity;

	RegisterWebViewClient(SubAppRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		Logger.e("onPageFinished url = " + url + ", title = " + view.getTitle());
		if (url.contains("index.jsp#/?")) {
			activity.getTitlebarView().setTitle(R.string.subapp_register);
		} else {
			activity.getTitlebarView().setTitle(view.getTitle());
		}
	}

}
