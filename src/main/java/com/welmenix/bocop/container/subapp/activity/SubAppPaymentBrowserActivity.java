/*
 * Payment browser that loads the intent's URL, adding user id and token when both are present.
 * Back, forward and refresh toolbar buttons go to PaymentNavClickListener, and the title back
 * button and back key route by the current title text. Activity pause and resume are forwarded to
 * the WebView, finish clears the window's views, and onDestroy stops and destroys the WebView.
 */
package com.welmenix.bocop.container.subapp.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.subapp.R;
import com.dratania.ofa.utils.StringUtils;

public class SubAppPaymentBrowserActivity extends BaseActivity {
	WebView webView;
	ProgressBar progressBar;

	// 页面地址
	private String url;
	private String userId;
	private String accessToken;
	ImageButton backButton;
	ImageButton forwardButton;
	ImageButton refreshButton;
	/**
	 * Created at construction, before init looks up the buttons. One listener instance serves all
	 * three toolbar buttons.
	 */
	View.OnClickListener toolbarClickListener = new PaymentNavClickListener(this);

	@Override
	public void setLayout() {
		this.setTitleContentView(R.layout.subapp_activity_payment_browser);
	}

	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void getDataFromBefore() {
		super.getDataFromBefore();
		Intent intent = getIntent();
		if (intent.hasExtra("url")) {
			url = intent.getStringExtra("url");
			userId = intent.getStringExtra("userid");
			accessToken = intent.getStringExtra("accessToken");
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void init() {
		getTitlebarView().setTitle("便民缴费");
		getTitlebarView().getLeftBtn().setOnClickListener(new BackClickListener());

		webView = (WebView) findViewById(R.id.activity_browser_webview);
		progressBar = (ProgressBar) findViewById(R.id.activity_browser_progressbar);
		backButton = (ImageButton) findViewById(R.id.activity_browser_toolbar_btn_back);
		forwardButton = (ImageButton) findViewById(R.id.activity_browser_toolbar_btn_forward);
		refreshButton = (ImageButton) findViewById(R.id.activity_browser_toolbar_btn_refresh);
		// Back and forward start disabled because a fresh WebView has no history to move through.
		backButton.setEnabled(false);
		forwardButton.setEnabled(false);

		backButton.setOnClickListener(toolbarClickListener);
		forwardButton.setOnClickListener(toolbarClickListener);
		refreshButton.setOnClickListener(toolbarClickListener);

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// With multiple windows supported, requests for a new window go to the chrome client's
		// onCreateWindow, so pop-up handling depends on PaymentChromeClient.
		settings.setSupportMultipleWindows(true);
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		settings.setCacheMode(WebSettings.LOAD_NORMAL);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setGeolocationDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
		settings.setDatabaseEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setGeolocationEnabled(true);

		webView.setWebViewClient(new PaymentWebViewClient(this));
		webView.setWebChromeClient(new PaymentChromeClient(this));


			// Credentials are added only when both are non-empty, in the same form as the credits
			// page but without serviceName.
			if (StringUtils.isEmpty(userId) || StringUtils.isEmpty(accessToken)) {
				webView.loadUrl(url);
			} else {
				webView.loadUrl(url + "?userId=" + userId + "&accessToken=" + accessToken + "&channel=zyys");
			}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Returns true without adding items, so the options menu is empty.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		// android.R.id.home is the action bar's up button.
		if (item.getItemId() == android.R.id.home) {
			finish();
			result = true;
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}
	
	/**
	 * Uses the same title-based dispatch as onKeyDown. The page-not-found title and the starting
	 * title close the activity, and any other title hands back navigation to the page script.
	 */
	class BackClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if("找不到网页".equals(getTitlebarView().getTextView().getText().toString())) {
				finish();
			}  else if("便民缴费".equals(getTitlebarView().getTextView().getText().toString())) {
				finish();
			} else {
				webView.loadUrl("javascript:commBusiness.nativeAppBack();");
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ("找不到网页".equals(getTitlebarView().getTextView().getText().toString())) {
				finish();
			} else if ("便民缴费".equals(getTitlebarView().getTextView().getText().toString())) {
				finish();
			} else {
				webView.loadUrl("javascript:commBusiness.nativeAppBack();");
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish() {
		// Emptying the decor view detaches the WebView from the window before onDestroy destroys
		// it.
		ViewGroup group = (ViewGroup) getWindow().getDecorView();
		group.removeAllViews();
		super.finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Forwarding pause and resume lets the WebView suspend and restart work such as animations
		// and geolocation while the activity is hidden.
		webView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		webView.onPause();
	}

	@Override
	protected void onDestroy() {
		// The WebView must not be used after destroy, so this runs last in the lifecycle.
		super.onDestroy();
		webView.stopLoading();
		webView.destroy();
	}

}
