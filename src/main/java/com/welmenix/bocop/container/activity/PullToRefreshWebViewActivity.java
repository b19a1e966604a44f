/*
 * Shows a required URL in the WebView inside a PullToRefreshWebView, under a title taken from the
 * Intent. getDataFromBefore has to run before init, and pwebView must be set before init reads the
 * inner WebView from it. The settings enable JavaScript, saved form data and built-in zoom, and
 * links stay in the same view.
 */
package com.welmenix.bocop.container.activity;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.view.pulltorefresh.PullToRefreshWebView;

public class PullToRefreshWebViewActivity extends BaseActivity {

	protected PullToRefreshWebView pwebView;

	private WebView webView;

	private String mUrl;

	private String mTitle;

	public static final String URL_KEY = "url";

	public static final String TITLE_KEY = "title";

	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_pull_refresh_webview);
	}

	@Override
	public void getDataFromBefore() {
		mUrl = getIntent().getStringExtra(URL_KEY);
		mTitle = getIntent().getStringExtra(TITLE_KEY);
		if (TextUtils.isEmpty(mUrl)) {
			throw new IllegalArgumentException("url can not be null !!!");
		}
	}

	@Override
	public void init() {
		startInject();
		// pwebView has no assignment in this class; if it is still null when this line runs, a
		// NullPointerException follows. startInject runs first.
		webView = pwebView.getRefreshableView();
		webView.loadUrl(mUrl);
		getTitlebarView().setTitle(mTitle);
		loadWebViewConfig();
	}

	/**
	 * Protected so subclasses can replace or extend these WebView settings.
	 */
	protected void loadWebViewConfig() {
		// 启用javascript
		webView.getSettings().setJavaScriptEnabled(true);
		// 启用表单数据保存
		webView.getSettings().setSaveFormData(true);
		// 启用放大缩小
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setWebViewClient(new SelfLoadingWebViewClient());
	}

	/**
	 * 这是一个监听内部WebView点击链接事件的方法
	 */
	private class SelfLoadingWebViewClient extends WebViewClient {
		/**
		 * Returning true after loading here keeps link navigation inside the pull-to-refresh
		 * WebView.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}
}
