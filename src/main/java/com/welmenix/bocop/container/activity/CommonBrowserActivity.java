/*
 * Shows a general-purpose in-app browser: it reads a required URL and an optional title from the
 * launching Intent, sets up a WebView with a toolbar for back, forward and refresh and a progress
 * bar, and loads the URL. getDataFromBefore must run before init, because init uses mUrl and
 * mTitle. The WebViewClient keeps every link inside this view and, after each page finish or
 * history change, re-enables the back and forward buttons from the view's history. The hardware
 * back key, the toolbar back button and the title-bar back button share one rule: step back
 * through history, or close the activity when there is none.
 */
package com.welmenix.bocop.container.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.base.core.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

public class CommonBrowserActivity extends BaseActivity {

	WebView webView;

	ProgressBar mProgressBar;

	ImageButton mBtnBack;
	ImageButton mBtnForward;

	private ImageButton mBtnClose;

	private ImageButton mBtnMenu;

	private ImageButton mBtnRefresh;

	private String mUrl;

	private String mTitle;

	public static final String URL_KEY = "url";
	public static final String TITLE_KEY = "title";

	/**
	 * Set only after the reflective WebView.onPause call succeeds; onResume resumes the WebView
	 * only when this is true, so a resume with no successful pause before it makes no call.
	 */
	private boolean isOnPause = false;

	private View view;

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_common_browser);
		hardwareAccelerate();
	}


	/**
	 * The window flag is set only on SDK 14 or newer; because getPhoneSDKInt returns 0 when
	 * parsing fails, the flag is also skipped in that case.
	 */
	private void hardwareAccelerate() {
		if (getPhoneSDKInt() >= 14) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}
	}
	
	/**
	 * Parses the Build.VERSION.SDK string, so "19" gives 19; a non-numeric value prints the stack
	 * trace and returns 0.
	 */
	public int getPhoneSDKInt() {
		int version = 0;
		try {
			version = Integer.valueOf(android.os.Build.VERSION.SDK);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return version;
	}

	@Override
	public int getPermission() {
		return 0;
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
		// The title bar is set up only when a title extra was passed. startWithExtra never passes
		// one, so pages opened that way keep the default title bar and get no back listener on its
		// left button.
		if (mTitle != null) {
			startInject();
			getTitlebarView().setTitle(mTitle);
			getTitlebarView().getTextView().setSingleLine();
			// Caps the title at half the screen width, so on a 1080 px wide display it can use at
			// most 540 px; longer text stays on one line and ends in an ellipsis.
			getTitlebarView().getTextView().setMaxWidth(getResources().getDisplayMetrics().widthPixels / 2);
			getTitlebarView().getTextView().setEllipsize(TruncateAt.END);
			getTitlebarView().getLeftBtn().setOnClickListener(new ToolbarBackClickListener());
		}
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

		s.setPluginState(PluginState.ON);
		s.setAllowFileAccess(true);

		s.setUseWideViewPort(true);
		s.setLoadWithOverviewMode(true);
		s.setCacheMode(0);

		// Links stay in this view, and both history callbacks below set the enabled state of the
		// back and forward buttons, replacing the disabled state set above.
		webView.setWebViewClient(new WebViewClient() {
			/**
			 * 多页面在同一个WebView中打开，就是不新建activity或者调用系统浏览器打开
			 */
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the URL here and returning true means the app handles the navigation
				// itself, so no other activity or external browser is started.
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
				// Only the activity title and window progress are changed; mProgressBar is left to
				// onProgressChanged.
				setTitle("找不到网页");
				setProgress(0);
			}


			// Runs whenever an entry is added to the history, so the buttons can update before
			// onPageFinished fires for the new page.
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
				// The bar hides only at exactly 100; a value of 40 shows the bar at 40%, and a
				// later reload makes it visible again.
				if (newProgress == 100) {
					mProgressBar.setVisibility(View.GONE);
				} else {
					mProgressBar.setVisibility(View.VISIBLE);
				}
			}
		});

		// Loading happens after both clients are attached, so even the first navigation goes
		// through them.
		webView.loadUrl(mUrl);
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
	 * Puts only the URL extra, so init skips the title-bar branch for activities started this way.
	 */
	public static void startWithExtra(Context context, String url) {
		Intent intent = new Intent(context, CommonBrowserActivity.class);
		intent.putExtra(URL_KEY, url);
		context.startActivity(intent);
	}

	OnClickListener toolbar_listener = new Button.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Steps back through history while there is any; at the first page the same tap closes
			// the activity.
			case R.id.activity_browser_toolbar_btn_back:
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
				}
				break;
			// Does nothing when there is no forward history; onPageFinished normally keeps the
			// button disabled then anyway.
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed here, so super never sees it; other keys go to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		try {
			if (webView != null) {
				// WebView.onPause is called through reflection; any failure, such as a missing
				// method, is caught and printed, and the flag then stays false.
				webView.getClass().getMethod("onPause").invoke(webView, (Object[]) null);
				isOnPause = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		try {
			if (isOnPause) {
				if (webView != null) {
					// The flag is cleared even when webView is null, so only the next successful
					// pause sets it again.
					webView.getClass().getMethod("onResume").invoke(webView, (Object[]) null);
				}
				isOnPause = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (webView != null) {
			webView.getSettings().setBuiltInZoomControls(true);

			webView.setVisibility(View.GONE);

			// 延时操作，保证控制被移除
			long delayTime = ViewConfiguration.getZoomControlsTimeout();

			Timer timer = new Timer();
			TimerTask timerTask = new TimerTask() {

				@Override
				public void run() {

				}
			};
			timer.schedule(timerTask, delayTime);
		}
		isOnPause = false;
	}

	/**
	 * Attached only to the title bar's left button, and only when a title extra was given; it
	 * applies the same history-or-finish rule as the toolbar back button.
	 */
	class ToolbarBackClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
		}
	}

}
