/*
 * Shows one of three calculator pages from the app's assets in a WebView, chosen by the "cal"
 * extra that SubAppFinancialActivity sets to 1, 2 or 3. setLayout creates the WebView before init
 * configures and loads it, so init relies on that call order. Only the deposit page gets a right
 * title-bar button.
 */
package com.welmenix.bocop.container.subapp.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.subapp.R;
import com.welmenix.bocop.container.subapp.model.RateTable;
import com.google.gson.Gson;

@SuppressLint("NewApi")
public class SubAppCalCulateActivity extends BaseActivity {

	WebView webView;

	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void setLayout() {
		webView = new WebView(this);
		this.setTitleContentView(webView);
	}

	@Override
	public void init() {
		WebSettings webSettings = webView.getSettings();
		// 启用JavaScript
		webSettings.setJavaScriptEnabled(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			webView.getSettings().setAllowFileAccessFromFileURLs(true);
			webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
		}

		webView.setWebViewClient(new CalculateWebViewClient(this));

		// Falls back to 1 when the extra is absent, so a launch without it opens the deposit
		// calculator.
		int calType = getIntent().getIntExtra("cal", 1);
		
		switch (calType) {
		case 1:
			getTitlebarView().setTitle(R.string.subapp_depositcal_title);
			getTitlebarView().initRightBtn(R.drawable.subapp_btn_title_right_year_rate, new YearRateClickListener(this));
			webView.loadUrl("file:///android_asset/html/subapp_deposit.html");
			break;
		case 2:
			getTitlebarView().setTitle(R.string.subapp_houseloan_title);
			webView.loadUrl("file:///android_asset/html/subapp_houseLoan.html");
			break;
		case 3:
			getTitlebarView().setTitle(R.string.subapp_exchangerate_title);
			webView.loadUrl("file:///android_asset/html/subapp_exchange.html");
			break;
		// Any other value leaves the WebView blank and the title unset.
		default:
			break;
		}
	}
	
	/**
	 * Builds a new RateTable on each call, so the JSON holds only what its constructor sets up.
	 */
	final String getRatesJson() {
		RateTable rateTable = new RateTable();
		
		Gson gson = new Gson();
		return gson.toJson(rateTable);
	}
}
