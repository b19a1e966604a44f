package com.welmenix.bocop.container.more.activity;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.view.scroll.LoadingDialog2;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.IntentUtils;

/**
 * Closes the loading dialog when a page finishes loading. Load errors are only logged here and do
 * not dismiss it. Links off the bank's web server open in the browser, not beside the bridge.
 */
class ResetPwdWebViewClient extends WebViewClient{
	final Activity activity;
	final LoadingDialog2 loadingDialog;
	
	ResetPwdWebViewClient(Activity activity, LoadingDialog2 loadingDialog){
		super();
		this.activity = activity;
		this.loadingDialog = loadingDialog;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith(ServerConfig.ENVIRONMENT.webUrl + "/")) {
			return false;
		}
		IntentUtils.openBrowser(activity, url);
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		Logger.e("security",errorCode+","+description);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// This runs on every finished page, including later navigations, so dismiss may be called
		// again after the dialog is closed.
		loadingDialog.dismiss();
	}
};
