/*
 * Hosts a web registration page in a WebView and turns its result into a login request. init loads
 * ServerConfig.urlh5Register with JavaScript enabled and exposes a javacalljs bridge to the page
 * under the name "android". The page calls appInfoForRegister to get client details as JSON, then
 * calls webAppRegister with a JSON result; the code in that result goes through requestLogin to
 * BocApiRequests.getLoginInfo, answered by oauthCallback. The hardware back key is routed through
 * goBack.
 */
package com.welmenix.bocop.base.activity.register;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.bean.login.AppInfoH5;
import com.welmenix.bocop.base.bean.login.LoginH5Response;
import com.welmenix.bocop.base.bean.oauth.OAuthResponseInfo;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.RequestParams;
import com.welmenix.bocop.base.widget.SecurePrefs;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.ApkUtils;
import com.dratania.ofa.utils.IntentUtils;
import com.dratania.ofa.utils.StringUtils;
import com.google.gson.Gson;

import org.apache.http.Header;

public class RegisterH5Activity extends BaseActivity {

	/**
	 * 接口地址
	 */
	private String url = "";

	private String loginResponseJson;

	/**
	 * 进度条
	 */
	ProgressBar progressBar;

	private WebView webView;

	@Override
	public int getPermission() {

		return 0;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_h5_register);
	}

	@Override
	public void init() {
		// The left button stays hidden until onReceivedTitle shows it for the first non-empty page
		// title.
		getTitlebarView().getLeftBtn().setVisibility(View.GONE);
		webView = (WebView) findViewById(R.id.web_view_register);
		getTitlebarView().getLeftBtn().setOnClickListener(new RegisterH5BackListener(this));
		progressBar = ((ProgressBar) findViewById(R.id.webview_bindcard_progressbar));
		initWebView();
		url = ServerConfig.urlh5Register;
		// The bridge is added before loadUrl so that it is already in place when the first page
		// runs its scripts.
		webView.addJavascriptInterface(new javacalljs(), "android");
		webView.loadUrl(url);

		webView.setOnTouchListener(new RegisterH5TouchListener(this));
	}

	/**
	 * 初始化web
	 */

	@SuppressLint("SetJavaScriptEnabled")
	protected void initWebView() {
		webView.getSettings().setJavaScriptEnabled(true);

		webView.getSettings().setSaveFormData(true);

		webView.getSettings().setBuiltInZoomControls(true);
		webView.setWebViewClient(new MyWebViewClient());

		webView.setWebChromeClient(new MyWebChromeClient());
	}

	/**
	 * Created once with the activity, so every requestLogin call reports to this same handler.
	 */
	private JsonResponseHandler<OAuthResponseInfo> oauthCallback = new RegisterH5OAuthCallback(RegisterH5Activity.this, OAuthResponseInfo.class);

	private void requestLogin(String code) {
		RequestParams params = new RequestParams();
		params.put("code", code);
		BocApiRequests.getLoginInfo(this, params, oauthCallback);
	}

	private class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Logger.d("MyWebViewClient", "url: " + url);

			// The trailing slash means only paths under the H5 server stay in the app; a URL that
			// merely extends the host text goes to the browser. Returning true in both branches
			// stops the WebView's default handling, so in-scope URLs load only through the
			// explicit loadUrl.
			if (url.startsWith(ServerConfig.ENVIRONMENT.h5ServerUrl + "/")) {
				webView.loadUrl(url);
			} else {
				IntentUtils.openBrowser(RegisterH5Activity.this, url);
			}
			return true;

		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			Log.d("lsg_mes", errorCode + "");

		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			Logger.e("--------url", url);
		}

	}

	private class MyWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			System.out.println(newProgress + "----------onProgressChanged");
			progressBar.setProgress(newProgress);
			// Any value below 100 makes the bar visible again, so a new navigation brings it back
			// after an earlier page finished.
			if (newProgress == 100) {
				progressBar.setVisibility(View.GONE);
			} else {
				progressBar.setVisibility(View.VISIBLE);
			}
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			// An empty or null title leaves the title bar as it is, including a still-hidden left
			// button.
			if (!StringUtils.isEmpty(title)) {
				if (title.equals("中银开放平台-触屏版")) {
					getTitlebarView().getLeftBtn().setVisibility(View.VISIBLE);
					getTitlebarView().getTextView().setTextSize(16);
					getTitlebarView().setTitle("注册");
				} else {
					getTitlebarView().getLeftBtn().setVisibility(View.VISIBLE);
					getTitlebarView().getTextView().setTextSize(16);
					getTitlebarView().setTitle(title);
				}

			}

		}

	}

	/**
	 * Keeps only the part before the first ";" of each header named exactly "Set-Cookie" and joins
	 * these parts with "; ". For example, "a=1; Path=/" and "b=2; HttpOnly" give "a=1; b=2". A
	 * null array stores nothing, while an array without Set-Cookie headers stores an empty string.
	 */
	public static void saveCookies(Header[] header) {
		if (header != null) {
			String cookie = "";
			for (int i = 0; i < header.length; i++) {
				if (header[i].getName() != null && header[i].getName().equals("Set-Cookie")) {
					String[] s = header[i].getValue().split(";");
					cookie = cookie.length() == 0 ? s[0].trim() : cookie + "; " + s[0].trim();
				}
			}
			SecurePrefs.setLoginCookie(cookie);
		}
	}

	/**
	 * 重写back键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 是否触发按键为back键
			goBack();
			return true;
		} else { // 如果不是back键正常响应
			return super.onKeyDown(keyCode, event);
		}
	}

	public void goBack() {
		// A page whose URL contains "/app/register/" closes the activity instead of stepping back
		// through the WebView history.
		if (webView.getUrl().contains("/app/register/")) {
			finish();
		} else if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	public class javacalljs {
		@JavascriptInterface
		public String appInfoForRegister() {
			// The response type is fixed to "code", matching the code that webAppRegister later
			// reads from the page's result.
			AppInfoH5 appInfoH5 = new AppInfoH5();
			appInfoH5.setClientId(ServerConfig.containerAppId);
			appInfoH5.setClient_secret(ServerConfig.containerAppSecret);
			appInfoH5.setAppVersion(ApkUtils.getCurrentVersionName(RegisterH5Activity.this));
			appInfoH5.setResponseType("code");
			appInfoH5.setHasHeaderBar("0");
			Gson gson = new Gson();
			return gson.toJson(appInfoH5);
		}

		@JavascriptInterface
		public void webAppRegister(String responseJson) {
			loginResponseJson = responseJson;
			// Gson returns null for null or empty input, which leads to the toast instead of a
			// login request.
			LoginH5Response loginRes = new Gson().fromJson(loginResponseJson, LoginH5Response.class);
			if (loginRes != null) {
				requestLogin(loginRes.getCode());
			} else {
				showShortToast("登录初始化失败");
			}
		}

	}
}
