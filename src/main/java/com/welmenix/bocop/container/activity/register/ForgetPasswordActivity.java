/*
 * Hosts a password-reset web page in a WebView that fills the screen under the title bar. init
 * turns on JavaScript, sets the page clients and an "android" bridge, then loads
 * ApiCodes.FORGET_PASSWORD_URL. Back presses step through the page's history before closing the
 * screen. The page can close the screen itself by calling backToLogin on the bridge.
 */
package com.welmenix.bocop.container.activity.register;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.welmenix.bocop.container.config.ApiCodes;
import com.welmenix.bocop.container.core.BaseActivity;
import com.dratania.ofa.log.Logger;

/**
 * 忘记密码
 */
@SuppressLint("NewApi")
public class ForgetPasswordActivity extends BaseActivity {

	WebView mWebView;

	/**
	 * Returns 0 unconditionally; what BaseActivity does with the value is decided there.
	 */
	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void setLayout() {
		// Keeps the keyboard hidden on entry and resizes the window when it opens, so page inputs
		// stay visible above it.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		// mWebView is created here, so setLayout must run before init, which configures and loads
		// it.
		mWebView = new WebView(this);
		setTitleContentView(mWebView);
		getTitlebarView().setTitle("忘记密码");
		getTitlebarView().getLeftBtn().setOnClickListener(new ForgetPasswordBackClickListener(this));
	}

	@Override
	public void init() {
		mWebView.getSettings().setJavaScriptEnabled(true);
		// Both file-URL access setters were added in API 16, so older devices skip them.
		if (Build.VERSION.SDK_INT >= 16) {
			mWebView.getSettings().setAllowFileAccessFromFileURLs(true);
			mWebView.getSettings().setAllowUniversalAccessFromFileURLs(true);
		}
		mWebView.setWebViewClient(new ForgetPasswordWebViewClient(this));
		mWebView.setWebChromeClient(new ForgetPasswordWebChromeClient(this));
		// Exposes JsBridge to page scripts as window.android; it only works because JavaScript was
		// enabled first.
		mWebView.addJavascriptInterface(new JsBridge(), "android");
		mWebView.loadUrl(ApiCodes.FORGET_PASSWORD_URL);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView's history and only finishes when there is none; returning
		// true stops the default back handling either way.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if (mWebView.canGoBack()) {
				mWebView.goBack();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Only called from page JavaScript, so no Java code refers to it.
	 */
	@SuppressWarnings("unused")
	private class JsBridge {
		/**
		 * On API 17 and above, only methods with this annotation are callable from the page.
		 */
		@JavascriptInterface
		public void backToLogin() {
			Logger.e("设置成功");
			ForgetPasswordActivity.this.finish();
		}
	}

}
