/*
 * Opens a registration page at the intent's baseUrl with the user id, token and a channel marker
 * in the query. The back key goes through handleBackPressed, which finishes on the not-found or
 * starting title, otherwise walks history, and otherwise falls back to a goBack call or the page's
 * commBusiness.nativeAppBack() script depending on the host. setLayout creates the WebView and
 * sets the starting title before init configures and loads it.
 */
package com.welmenix.bocop.container.subapp.activity;

import android.os.Build;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.subapp.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SubAppRegisterActivity extends BaseActivity {

	// 页面地址
	private String baseUrl = "";
	private String userId = "";
	private String accessToken = "";
	WebView webView;

	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void getDataFromBefore() {
		baseUrl = getIntent().getStringExtra("baseUrl");
		userId = getIntent().getStringExtra("userid");
		accessToken = getIntent().getStringExtra("accessToken");
	}

	@Override
	public void setLayout() {
		webView = new WebView(this);
		this.setTitleContentView(webView);

		getTitlebarView().setTitle(R.string.subapp_register);
		getTitlebarView().getLeftBtn().setOnClickListener(new RegisterClickListener(this));
	}

	@Override
	public void init() {
		WebSettings webSettings = webView.getSettings();
		// 启用JavaScript
		webSettings.setJavaScriptEnabled(true);
		// 支持缩放
		webSettings.setBuiltInZoomControls(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			webView.getSettings().setAllowFileAccessFromFileURLs(false);
			webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
		}
		// Applies the same setting again through reflection. Any exception from the lookup or the
		// call is only printed, so init still goes on to load the page.
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				Method m = webView.getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs",
						boolean.class);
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

		webView.setWebViewClient(new RegisterWebViewClient(this));
		webView.setWebChromeClient(new RegisterChromeClient(this));
		// The query is appended unconditionally, unlike on the credits and payment screens. A null
		// field appears as the text "null" in the URL.
		webView.loadUrl(baseUrl + "?userId=" + userId + "&accessToken=" + accessToken + "&channel=zyys");

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed and handled entirely by handleBackPressed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * if it can goBack the history then goBack the history
	 */
	final void handleBackPressed() {
		// The title checks come first, so the not-found page and the starting page close even when
		// history exists.
		if ("找不到网页".equals(getTitlebarView().getTextView().getText().toString())) {
			finish();
		} else if ("就医挂号".equals(getTitlebarView().getTextView().getText().toString())) {
			finish();
		} else if (webView.canGoBack()) {
			webView.goBack();
		} else {
			// When baseUrl contains that host, goBack is called. Other hosts hand back navigation
			// to commBusiness.nativeAppBack().
			if (baseUrl.contains("open.portal.example")) {
				webView.goBack();
			} else {
				webView.loadUrl("javascript:commBusiness.nativeAppBack();");
			}
		}
	}

}
