/*
 * Hosts a WebView for a multi-page web flow that starts at the URL passed in the launching intent.
 * init uses both the WebView built in setLayout and the URL read in getDataFromBefore, so it must
 * run after those two. SecurityWebViewClient and handleBack share the tokenBound flag to decide
 * how far back navigation steps.
 */
package com.welmenix.bocop.container.subapp.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.welmenix.bocop.base.core.BaseActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 证券开户
 */
@SuppressLint("NewApi")
public class SubAppSecurityActivity extends BaseActivity {
	private WebView webView;
	private String url;
	boolean tokenBound = false;

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void setLayout() {
		webView = new WebView(this);
		setTitleContentView(webView);
		getTitlebarView().setTitle("证券开户");
		getTitlebarView().getLeftBtn().setOnClickListener(new SecurityBackClickListener(this));
	}

	@Override
	public void getDataFromBefore() {
		url = getIntent().getStringExtra("url");
	}

	@Override
	public void init() {
		webView.getSettings().setJavaScriptEnabled(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			webView.getSettings().setAllowFileAccessFromFileURLs(false);
			webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
		}
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				// The universal-access setting is also applied through reflection; any failure
				// there is only printed, and setup continues.
				Method m = webView.getSettings().getClass()
						.getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
				if (m != null) {
					m.invoke(webView.getSettings(), false);
				}
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		CookieManager.setAcceptFileSchemeCookies(true);
		CookieManager cm = CookieManager.getInstance();
		cm.setAcceptCookie(true);
		cm.acceptCookie();

		webView.setWebViewClient(new SecurityWebViewClient(this));
		webView.setWebChromeClient(new SecurityChromeClient(this));
		webView.loadUrl(url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = false;
		// The back key is always consumed here and routed through handleBack.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBack();
			res = true;
		} else {
			res = super.onKeyDown(keyCode, event);
		}
		return res;
	}

	/**
	 * Chooses the back step from the current URL and title. On choosecard.html or bindetoken.html
	 * it jumps two history entries back. On verify.html after a token bind, it steps one back and
	 * clears tokenBound. On either of two fixed titles it closes the activity. Otherwise it steps
	 * one back, and with no history it closes.
	 */
	final void handleBack() {
		if (webView.canGoBack()) {
			if (webView.getUrl().contains("choosecard.html") || webView.getUrl().contains("bindetoken.html")) {
				webView.goBackOrForward(-2);
			} else if (tokenBound && webView.getUrl().contains("verify.html")) {
				webView.goBack();
				tokenBound = false;
			} else if ("开户结果".equals(webView.getTitle()) || "身份验证-个人信息".equals(webView.getTitle())) {
				finish();
			} else {
				webView.goBack();
			}
		} else {
			finish();
		}
	}
}
