/*
 * Shows a web page named by the intent's "url" extra, with the "title" extra in the title bar. It
 * refuses to start without a url. For bundled asset pages only, it enables file-URL access,
 * exposes this activity to scripts as js2java, and opens links to non-asset pages in the external
 * browser. Other URLs load with the view's default settings.
 */
package com.welmenix.bocop.container.more.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.view.webview.BocopWebView;
import com.welmenix.bocop.container.more.R;
import com.dratania.ofa.utils.IntentUtils;

@SuppressLint("NewApi")
public class MoreCommonWebViewActivity extends BaseActivity {

	private String url;
	private String title;

	private BocopWebView webView;

	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void setLayout() {
		this.setTitleContentView(R.layout.more_activity_common_webview);
	}

	@Override
	public void getDataFromBefore() {
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		if (TextUtils.isEmpty(url)) {
			// Throwing here stops the activity before init can load an empty page.
			throw new IllegalArgumentException("url can not be null !!!");
		}
	}

	@Override
	public void init() {
		webView = (BocopWebView) this.findViewById(R.id.web_view);
		getTitlebarView().setTitle(title);
		if (isBundledPage(url)) {
			setupWebView();
		}
		webView.loadUrl(url);
	}

	private static boolean isBundledPage(String pageUrl) {
		Uri uri = Uri.parse(pageUrl);
		String path = uri.getPath();
		return "file".equalsIgnoreCase(uri.getScheme())
				&& TextUtils.isEmpty(uri.getAuthority())
				&& path != null
				&& path.startsWith("/android_asset/")
				&& !path.contains("..");
	}

	// 允许本地页面访问文件并注册 js2java 接口；本地页面里的其他链接交给浏览器
	protected void setupWebView() {
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String pageUrl) {
				if (isBundledPage(pageUrl)) {
					// Returning false lets the WebView load another bundled page in place.
					return false;
				}
				IntentUtils.openBrowser(MoreCommonWebViewActivity.this, pageUrl);
				return true;
			}
		});
		// These file-access settings need API 16 (Jelly Bean), so older devices load the page
		// without them.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			webView.getSettings().setAllowFileAccessFromFileURLs(true);
			webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
		}
		webView.addJavascriptInterface(this, "js2java");
	}

}
