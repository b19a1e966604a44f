/*
 * Chrome callbacks for the payment browser: they push load progress into the activity's progress
 * bar and page titles into its title bar. They also refuse geolocation and turn JavaScript alerts
 * into log entries.
 */
package com.welmenix.bocop.container.subapp.activity;

import android.graphics.Bitmap;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dratania.ofa.log.Logger;

class PaymentChromeClient extends WebChromeClient {

	final SubAppPaymentBrowserActivity activity;

	PaymentChromeClient(SubAppPaymentBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.progressBar.setProgress(newProgress);
	}

	@Override
	public void onReceivedIcon(WebView view, Bitmap icon) {
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		activity.getTitlebarView().setTitle(title);
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		// Location access is denied for this origin and the choice is not kept, so the page is
		// asked again on its next request.
		callback.invoke(origin, false, false);
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		// The alert is logged and confirmed at once; returning true means no dialog is shown.
		Logger.e(message);
		result.confirm();
		return true;
	}
}
