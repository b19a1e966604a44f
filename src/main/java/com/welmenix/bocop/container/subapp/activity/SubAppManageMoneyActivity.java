/*
 * Hosts the user-center web pages on the server picked by ServerConfig and exposes a JavaScript
 * bridge named app_ezdb that hands out the intent's user id and tokens. Every link navigation
 * passes through PageViewClient. It records whether the URL lies under baseUrl, decides whether
 * the page needs login, appends the android channel parameter and reloads. The bridge reads the
 * shared pageInAppScope flag, so pages outside baseUrl get null credentials. The back key and the
 * title back button walk WebView history before finishing.
 */
package com.welmenix.bocop.container.subapp.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.subapp.R;

public class SubAppManageMoneyActivity extends BaseActivity{
	private WebView webView;
	ProgressBar progressBar;

	/** ip */
	private static String baseUrl;
	private String userId;
	private String accessToken;
	private String refreshToken;

	/**
	 * Built at instance creation, after the static block below has already set baseUrl, so these
	 * URLs carry the environment prefix.
	 */
	private String messageListUrl = baseUrl + "/mobileHtml/html/message/messageList.html";
	private String helpUrl = baseUrl + "/mobileHtml/html/help/index.html";
	private String userCenterUrl = baseUrl + "/mobileHtml/html/userCenter/index.html";
	private String channelQuery = "?channel=android";

	/**
	 * 1 means login is required, as isPointLogin documents. Every navigation resets it.
	 */
	private int pointLoginState = 1;

	/**
	 * Bridge methods run on a WebView background thread while the client callbacks write this flag
	 * on the UI thread, so volatile makes each write visible to the bridge.
	 */
	private volatile boolean pageInAppScope = true;

	static {
		// Production serves the pages under an extra /ezdb path. Other environments use asrIp as
		// it stands.
		if (ServerConfig.ENVIRONMENT == ServerConfig.Environment.PRO) {
			baseUrl = ServerConfig.ENVIRONMENT.asrIp + "/ezdb";
		} else {
			baseUrl = ServerConfig.ENVIRONMENT.asrIp;
		}
	}

	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void getDataFromBefore() {
		super.getDataFromBefore();
		Intent intent = getIntent();
		accessToken = intent.getStringExtra("accessToken");
		userId = intent.getStringExtra("userid");
		refreshToken = intent.getStringExtra("refreshToken");
	}

	@Override
	public void setLayout() {
		this.setTitleContentView(R.layout.activity_manager_money);
	}


	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.manager_money);
		getTitlebarView().getLeftBtn().setOnClickListener(new BackClickListener());

		webView = (WebView) findViewById(R.id.web_view);
		progressBar = (ProgressBar) findViewById(R.id.activity_browser_progressbar);

		configureWebView();
		// Registered before the first load so the user-center page can call the bridge.
		webView.addJavascriptInterface(new JsBridge(), "app_ezdb");
		webView.loadUrl(userCenterUrl);
	}

	@SuppressLint("NewApi")
	private void configureWebView() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSaveFormData(true);
		// 设置WebView的渲染优先级为HIGH
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// 设置支持DatabaseStorage
		webSettings.setDatabaseEnabled(true);
		// 支持DOM Storage
		webSettings.setDomStorageEnabled(true);
		// 设置数据库路径
		webSettings.setDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
		// 开启文件系统访问
		webSettings.setAllowFileAccess(true);
		// 支持地理定位
		webSettings.setGeolocationEnabled(true);
		// 默认文本编码
		webSettings.setDefaultTextEncodingName("UTF-8");
		// 根据网络上缓存
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		// 处理页面加载
		webView.setWebViewClient(new PageViewClient());
		// 给webview添加一些工具
		webView.setWebChromeClient(new ProgressChromeClient());
		// android 4.1或以上系统才支持
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			webSettings.setAllowUniversalAccessFromFileURLs(false);
		}
	}

	class BackClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
		}
	}

	/**
	 * Requires a "/" right after baseUrl, so a URL that only shares baseUrl as a text prefix does
	 * not count. A null baseUrl or null url gives false.
	 */
	private static boolean isAppUrl(String url) {
		return url != null && baseUrl != null && url.startsWith(baseUrl + "/");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumed only when there is history. Otherwise the default key handling runs.
		if ((KeyEvent.KEYCODE_BACK == keyCode) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public class JsBridge {

		@JavascriptInterface
		public String getAccessToken() {

			// Hands out credentials only while the last URL seen by the client lies under baseUrl,
			// and returns null otherwise.
			return pageInAppScope ? accessToken : null;
		}

		@JavascriptInterface
		public String getUserId() {

			return pageInAppScope ? userId : null;
		}

		/**
		 * 是否显示头部 0 不显示 1显示
		 */
		@JavascriptInterface
		public int getHeader() {

			return 0;
		}

		/**
		 * 是否需要登陆 0 不需要 1需要
		 */
		@JavascriptInterface
		public int isPointLogin() {

			return pointLoginState;
		}

		@JavascriptInterface
		public String getRefreshToken() {

			return pageInAppScope ? refreshToken : null;
		}

		/**
		 * 返回的时候使用的参数 0返回到app原生页面 1页面内返回
		 */
		@JavascriptInterface
		public int isIndex() {

			return 1;
		}

	}

	// 处理进度条
	private class ProgressChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// newProgress runs from 0 to 100.
			progressBar.setProgress(newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {

			getTitlebarView().setTitle(title);
		}
	}

	private class PageViewClient extends WebViewClient {
		// 链接跳转都会走这个方法
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// Scope is updated before the reload, so bridge calls made while the new page loads
			// see the new value. onPageStarted sets it again for loads that do not pass through
			// here.
			pageInAppScope = isAppUrl(url);
			webView.addJavascriptInterface(new JsBridge(), "app_ezdb");
			/**
			 * 判断当前url是否为消息列表或者帮助页 如果是 则无需登录验证 否则需要登录
			 */
			if (!TextHelper.isBlank(url) && (messageListUrl.equals(url) || helpUrl.equals(url))) {
				pointLoginState = 0;
			} else {
				pointLoginState = 1;
			}

			// channelParam is "channel=android". A URL already containing "?channel=android" or
			// "&channel=android" is left unchanged. Otherwise the parameter goes before any
			// fragment: "a.html#top" becomes "a.html?channel=android#top" and "a.html?x=1" becomes
			// "a.html?x=1&channel=android".
			String channelParam = channelQuery.substring(1);
			if (!url.contains(channelQuery) && !url.contains("&" + channelParam)) {
				int hash = url.indexOf('#');
				String fragment = hash >= 0 ? url.substring(hash) : "";
				String base = hash >= 0 ? url.substring(0, hash) : url;
				url = base + (base.contains("?") ? "&" + channelParam : channelQuery) + fragment;
			}

			// Loading the rewritten URL here and returning true cancels the WebView's own load of
			// the original URL.
			webView.loadUrl(url);

			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			pageInAppScope = isAppUrl(url);
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			progressBar.setVisibility(View.GONE);
			// Replaces whatever onReceivedTitle set with the finished page's title.
			String title = webView.getTitle();
			getTitlebarView().setTitle(title);
		}
	}

}
