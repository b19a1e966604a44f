/*
 * Runs a bundled local H5 page that binds an electronic card to an account, in a WebView created
 * in setLayout. init builds the page URL from the stored login cookie string and the easy-pay user
 * id. The WebViewClient reacts to the last path segment of each URL. Loading markers show or hide
 * a loading dialog, known segments set the title, and marker strings end the flow, with or without
 * an error toast.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.view.scroll.LoadingDialog2;
import com.welmenix.bocop.base.widget.SecurePrefs;
import com.dratania.ofa.log.Logger;

/**
 * 电子卡绑定账户功能
 */
@SuppressLint("NewApi")
public class WalletH5EcardBindAccount extends BaseActivity {
	WebView webView;
	private String url = "";
	private String queryParams = "";
	private String userId = "";
	private LoadingDialog2 loadingDialog;

	@Override
	public void init() {
		// Needs webView to exist already, which setLayout provides; it also creates loadingDialog,
		// which every client callback uses.
		setupWebView();
		queryParams = SecurePrefs.getLoginCookie();
		Logger.e("queryParams loaded: " + (queryParams != null));
		userId = SessionStore.getCurrentEasyPayUserId(this);
		if (queryParams != null && userId != null) {
			// Example: user id U and cookie string a=1 give the asset URL followed by
			// ?userId=U&a=1, placed after the # route. If either value is null, url stays empty.
			url = "file:///android_asset/eCardChange/www/index.html#/app/eCardBindAccount"+"?"+"userId="+userId+"&"+queryParams;
			// Logs only the part before '?', so the user id and cookie values do not reach the
			// log.
			Logger.e("URL==============" + url.substring(0, url.indexOf('?')));
		}
		webView.loadUrl(url);
		getTitlebarView().getLeftBtn().setOnClickListener(new H5EcardBindBackClickListener(this));
	}

	@Override
	public void setLayout() {
		webView = new WebView(this);
		setTitleContentView(webView);
	}

	@SuppressLint("NewApi")
	protected void setupWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());
		// The file-access, storage and cache settings apply only on API 16 and above; older
		// devices get only JavaScript and the two clients.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			webView.getSettings().setAllowFileAccessFromFileURLs(true);
			webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
			webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
			webView.getSettings().setAllowFileAccess(true);
			webView.getSettings().setDatabaseEnabled(true);
			webView.getSettings().setSaveFormData(true);
			webView.getSettings().setDomStorageEnabled(true);
			// 1024 * 1024 * 8 bytes is an 8 MiB app cache limit.
			webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
			String appCacheDir = this.getApplicationContext()
					.getCacheDir()
					.getAbsolutePath();
			webView.getSettings().setAppCachePath(appCacheDir);
			webView.getSettings().setAppCacheEnabled(true);
		}
		webView.setWebViewClient(new BindAccountWebViewClient());
		loadingDialog = new LoadingDialog2(getContext());
		loadingDialog.updateButtons(false, true);
	}

	@Override
	public int getPermission() {
		return 1;
	}
	class BindAccountWebViewClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Takes the text after the last slash: a route ending in /app/remoteCaptcha gives
			// "remoteCaptcha". A segment containing 99999 shows an error toast, closes the dialog
			// and steps back.
			String url1 = url.substring(url.lastIndexOf("/") + 1);
			if (url1.contains("99999")) {
				showShortToast("出错啦，请再次尝试！");
				loadingDialog.dismiss();
				view.goBack();
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			String url1 = url.substring(url.lastIndexOf("/") + 1);
			// startLoading shows the dialog. Any segment with neither stopLoading nor 99999 is
			// then matched for titles or end markers. Segments with stopLoading or 99999 only
			// dismiss the dialog. eCardBindAccount is matched with contains because the first
			// page's segment still carries its query, such as "eCardBindAccount?userId=...", while
			// the other titles need an exact match.
			if (url1.contains("startLoading") && !url1.contains("99999")) {
				loadingDialog.show();
			} else if (!url1.contains("stopLoading") && !url1.contains("99999")) {
				if (url1.contains("eCardBindAccount")) {
					getTitlebarView().setTitle("绑定账户");
				} else if (url1.equals("remoteCaptcha")) {
					getTitlebarView().setTitle("短信验证");
				} else if (url1.equals("bindBankAccount")) {
					getTitlebarView().setTitle("银行卡信息");
				} else if(url1.contains("0000000")){
					finish();
				} else if(url1.equals("error1")){
					showShortToast("出错啦，请再次尝试！");
					loadingDialog.dismiss();
					finish();
				}
			} else {
				// 停止加载或出错时关闭加载框
				loadingDialog.dismiss();
			}
			super.onPageFinished(view, url);
		}
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading markers and reloadAccount are reported as handled, so the WebView does not
			// navigate to them itself, and reloadAccount is loaded explicitly instead. Any other
			// URL returns false and loads normally.
			boolean returnValue = true;
			String url1 = url.substring(url.lastIndexOf("/") + 1);
			if (url1.equals("startLoading")) {
				loadingDialog.show();
			} else if (url1.equals("stopLoading")) {
				loadingDialog.dismiss();
			} else if (url1.equals("reloadAccount")) {
				webView.loadUrl(url);
			} else {
				returnValue = false;
			}
			return returnValue;
		}
	}
}
