/*
 * Shows the rate-help page, a local HTML asset, in a WebView with JavaScript on and
 * RateHelpWebViewClient set. setLayout creates the WebView and makes it the content view; init
 * reads mWebView, so it must come after setLayout.
 */
package com.welmenix.bocop.container.activity.financial;

import android.annotation.SuppressLint;
import android.os.Build;
import android.webkit.WebView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bean.deposit.YearRateInfo;
import com.welmenix.bocop.container.core.BaseActivity;
import com.google.gson.Gson;

/**
 * 类描述: 理财-利率帮助
 */
@SuppressLint("NewApi")
public class YearRateActivity extends BaseActivity {
	WebView mWebView;

	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.depositcal_year_rate_title);
		// These file-URL setters were added in API level 16, so the calls are guarded.
		if (Build.VERSION.SDK_INT >= 16) {
			mWebView.getSettings().setAllowFileAccessFromFileURLs(true);
			mWebView.getSettings().setAllowUniversalAccessFromFileURLs(true);
		}
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new RateHelpWebViewClient(this));
		mWebView.loadUrl("file:///android_asset/html/ratehelp.html");

	}

	@Override
	public void setLayout() {
		mWebView = new WebView(this);
		setTitleContentView(mWebView);
	}

	final String getTestData() {
		YearRateInfo json = new YearRateInfo();
		Gson g = new Gson();
		return g.toJson(json);
	}
}
