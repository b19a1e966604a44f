/*
 * Opens a payment web page in a WebView under a fixed title, adding the user id and access token
 * from the Intent to the URL when both are present. It has the same toolbar, progress bar and
 * history-driven button state as the general browser. It also turns on DOM storage, database
 * storage and geolocation. The back key and the title-bar back button close the activity only
 * while the title bar shows the initial title or the error text; otherwise they call the page's
 * commBusiness.nativeAppBack() script so the page handles back navigation.
 */
package com.welmenix.bocop.container.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.utils.StringUtils;

public class PaymentBrowserActivity extends BaseActivity {

	public final static String USERID_KEY = "userid";

	public final static String ACCESSTIKEN_KEY = "accessToken";

	public final static String URL_KEY = "url";

	WebView webView;

	ProgressBar mProgressBar;

	ImageButton mBtnBack;
	ImageButton mBtnForward;

	private ImageButton mBtnClose;

	private ImageButton mBtnMenu;

	private ImageButton mBtnRefresh;

	private String url;

	private String userId;

	private String accessToken;

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_payment_browser);
	}

	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void getDataFromBefore() {
		super.getDataFromBefore();
		Intent intent = getIntent();
		// All three values are read only when a URL extra exists; otherwise url, userId and
		// accessToken all stay null.
		if (intent.hasExtra(URL_KEY)) {
			url = intent.getStringExtra(URL_KEY);
			userId = intent.getStringExtra(USERID_KEY);
			accessToken = intent.getStringExtra(ACCESSTIKEN_KEY);
		}
	}
	@Override
	public void init() {
		startInject();
		// This exact string is also what the back handling compares against to decide when to
		// close the activity.
		getTitlebarView().setTitle("便民缴费");
		getTitlebarView().getLeftBtn().setOnClickListener(new TitleBackClickListener());
		webView = (WebView) findViewById(R.id.activity_browser_webview);
		mProgressBar = (ProgressBar) findViewById(R.id.activity_browser_progressbar);
		mBtnBack = (ImageButton) findViewById(R.id.activity_browser_toolbar_btn_back);
		mBtnForward = (ImageButton) findViewById(R.id.activity_browser_toolbar_btn_forward);
		mBtnRefresh = (ImageButton) findViewById(R.id.activity_browser_toolbar_btn_refresh);
		// 原来按钮不可用的地方在刷新的时候改成可用的
		mBtnBack.setEnabled(false);
		mBtnForward.setEnabled(false);
		mBtnBack.setOnClickListener(toolbar_listener);
		mBtnForward.setOnClickListener(toolbar_listener);
		mBtnRefresh.setOnClickListener(toolbar_listener);
		
		WebSettings s = webView.getSettings();

		s.setJavaScriptEnabled(true);
		s.setSupportMultipleWindows(true);
		s.setBuiltInZoomControls(true);
		s.setSupportZoom(true);

		s.setCacheMode(0);
		s.setJavaScriptCanOpenWindowsAutomatically(true);
		// 设置数据库路径
		String dbPath = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
		// The geolocation database is kept in the app's private "database" directory.
		s.setGeolocationDatabasePath(dbPath);
		// 启用数据库
		s.setDatabaseEnabled(true);
		// 启用DOM存储API
		s.setDomStorageEnabled(true);
		// 启用地理位置
		s.setGeolocationEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			/**
			 * 多页面在同一个WebView中打开，就是不新建activity或者调用系统浏览器打开
			 */
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if (view.canGoBack()) {
					mBtnBack.setEnabled(true);
				} else {
					mBtnBack.setEnabled(false);
				}
				if (view.canGoForward()) {
					mBtnForward.setEnabled(true);
				} else {
					mBtnForward.setEnabled(false);
				}
			}

			@Override
			public void onFormResubmission(WebView view, Message dontResend, Message resend) {
				super.onFormResubmission(view, dontResend, resend);
			}

			// http error
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				setTitle("找不到网页");
				setProgress(0);
			}

			@Override
			public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
				if (view.canGoBack()) {
					mBtnBack.setEnabled(true);
				} else {
					mBtnBack.setEnabled(false);
				}
				if (view.canGoForward()) {
					mBtnForward.setEnabled(true);
				} else {
					mBtnForward.setEnabled(false);
				}
			}

		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				mProgressBar.setProgress(newProgress);
				if (newProgress == 100) {
					mProgressBar.setVisibility(View.GONE);
				} else {
					mProgressBar.setVisibility(View.VISIBLE);
				}
			}
		});
		// When both values are non-empty, URL U, id A and token B load
		// U?userId=A&accessToken=B&channel=zyys; if either is missing, U loads unchanged.
		if (StringUtils.isNotEmpty(userId) && StringUtils.isNotEmpty(accessToken)) {
			Log.d("CC", "userid==>" + userId);
			webView.loadUrl(url + "?userId=" + userId + "&accessToken=" + accessToken + "&channel=zyys");
		}else {
			webView.loadUrl(url);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * Passes only the URL, so userId and accessToken are absent and init loads the plain URL.
	 */
	public static void startWithExtra(Context context, String url) {
		Intent intent = new Intent(context, PaymentBrowserActivity.class);
		intent.putExtra("url", url);
		context.startActivity(intent);
	}

	OnClickListener toolbar_listener = new Button.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.activity_browser_toolbar_btn_back:
					if (webView.canGoBack()) {
						webView.goBack();
					} else {
						finish();
					}
					break;
				case R.id.activity_browser_toolbar_btn_forward:
					if (webView.canGoForward()) {
						webView.goForward();
					}
					break;
				case R.id.activity_browser_toolbar_btn_refresh:
					webView.reload();
					break;

				default:
					break;
			}
		}
	};

	/**
	 * The home item closes the activity; any other item goes to the default handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The error text compared here is the same string that onReceivedError passes to
			// setTitle; only these two title-bar texts close the activity, and any other text
			// hands back navigation to the page script.
			if ("找不到网页".equals(getTitlebarView().getTextView().getText().toString())) {
				finish();
			} else if ("便民缴费".equals(getTitlebarView().getTextView().getText().toString())) {
				finish();
			} else {
				webView.loadUrl("javascript:commBusiness.nativeAppBack();");
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// WebView is resumed and paused directly here, with no null check, so webView must already
		// be set by init.
		webView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		webView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Loading is stopped before destroy; after destroy the view must not be used again.
		webView.stopLoading();
		webView.destroy();
	}

	/**
	 * Applies the same title-text rule as the back key to the title bar's left button.
	 */
	class TitleBackClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			if ("找不到网页".equals(getTitlebarView().getTextView().getText().toString())) {
				finish();
			} else if ("便民缴费".equals(getTitlebarView().getTextView().getText().toString())) {
				finish();
			} else {
				webView.loadUrl("javascript:commBusiness.nativeAppBack();");
			}
		}
	}

}
