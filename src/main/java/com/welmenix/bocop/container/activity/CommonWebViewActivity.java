package com.welmenix.bocop.container.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.core.BaseActivity;
import com.dratania.ofa.utils.IntentUtils;

@SuppressLint("NewApi")
public class CommonWebViewActivity extends BaseActivity {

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
		setTitleContentView(R.layout.activity_common_webview);
	}

	@Override
	public void getDataFromBefore() {
		mUrl = getIntent().getStringExtra(URL_KEY);
		mTitle = getIntent().getStringExtra(TITLE_KEY);
		if (TextUtils.isEmpty(mUrl)) {
			// The url extra is required: both a missing extra and an empty string throw here,
			// because init passes mUrl straight to loadUrl.
			throw new IllegalArgumentException("url can not be null !!!");
		}
	}

	@Override
	public void init() {
		webView = (WebView) findViewById(R.id.web_view);
		getTitlebarView().setTitle(mTitle);
		loadWebViewConfig();
		webView.loadUrl(mUrl);
	}

	protected void loadWebViewConfig() {
		// 启用javascript
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new SelfLoadingWebViewClient());
		// These two setters exist from API 16 on. They stop file pages from reading other files or
		// other origins through script.
		if (Build.VERSION.SDK_INT >= 16) {
			webView.getSettings().setAllowFileAccessFromFileURLs(false);
			webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
		}
		// 向页面脚本暴露本Activity，名为js2java
		webView.addJavascriptInterface(this, "js2java");
	}

	/** 页面脚本调用：提示信息并关闭页面 */
	@JavascriptInterface
	public void toBack(String url) {
		// The script's argument is used as the toast text, and then the screen closes.
		showShortToast(url);
		finish();
	}

	/** 这是一个监听内部WebView点击链接事件的方法：应用自带的页面在本控件内打开，其他的交给浏览器 */
	private class SelfLoadingWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url.startsWith("file:///android_asset/")) {
				view.loadUrl(url);
			} else {
				IntentUtils.openBrowser(CommonWebViewActivity.this, url);
			}
			// Returning true means the app has handled every URL, so asset links load only through
			// the explicit loadUrl call above.
			return true;
		}
	}
}
