/*
 * Shows a bundled rate-help page in a WebView and, through YearRateWebViewClient, hands that page
 * rate data as JSON once it has loaded. setLayout creates the WebView, so init, which configures
 * and loads it, must run after setLayout.
 */
package com.welmenix.bocop.container.subapp.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.webkit.WebView;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.subapp.R;
import com.welmenix.bocop.container.subapp.model.RateTable;
import com.google.gson.Gson;

/**
 * 存折理财计算器-->查看详细年利率
 */
@SuppressLint("NewApi")
public class SubAppYearRateActivity extends BaseActivity {

	WebView webView;

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void init() {
		getTitlebarView().setTitle(R.string.subapp_depositcal_year_rate_title);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			webView.getSettings().setAllowFileAccessFromFileURLs(true);
			webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
		}
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new YearRateWebViewClient(this));
		webView.loadUrl("file:///android_asset/html/subapp_ratehelp.html");
	}

	@Override
	public void setLayout() {
		webView = new WebView(this);
		setTitleContentView(webView);
	}

	@Override
	public int getPermission() {
		return 0;
	}

	/**
	 * Serializes a newly built RateTable with Gson on every call; YearRateWebViewClient places the
	 * result inside a javascript: URL.
	 */
	final String getDataJson() {
		return new Gson().toJson(new RateTable());
	}

}
