/*
 * Shows one of three calculator pages, bundled as local HTML assets, inside a WebView, picking the
 * page from an int extra in the launching intent. setLayout creates the WebView and makes it the
 * content view. init reads mWebView, so it must run after setLayout; it enables JavaScript, sets
 * CalWebViewClient and loads the chosen page.
 */
package com.welmenix.bocop.container.activity.financial;

import android.annotation.SuppressLint;
import android.os.Build;
import android.webkit.WebView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bean.deposit.YearRateInfo;
import com.welmenix.bocop.container.core.BaseActivity;
import com.google.gson.Gson;

@SuppressLint("NewApi")
public class CalCulateActivity extends BaseActivity {
	/**
	 * Intent key holding VALUE_DEPOSIT, VALUE_HOUSE or VALUE_EXCHANGE; FinancialActivity writes it
	 * and init reads it.
	 */
	public final static String EXTRA_CAL = "cal";

	public final static int VALUE_DEPOSIT = 1;// 存款
	public final static int VALUE_HOUSE = 2;// 房贷
	public final static int VALUE_EXCHANGE = 3;// 汇率

	private final static String URL_DEPOSIT = "file:///android_asset/html/deposit.html";
	private final static String URL_HOUSE = "file:///android_asset/html/houseLoan.html";
	private final static String URL_EXCHANGE = "file:///android_asset/html/exchange.html";

	WebView mWebView;

	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void init() {

		mWebView.getSettings().setJavaScriptEnabled(true);

		// These file-URL setters exist only from API level 16, so older devices skip them.
		if (Build.VERSION.SDK_INT >= 16) {

			mWebView.getSettings().setAllowFileAccessFromFileURLs(true);
			mWebView.getSettings().setAllowUniversalAccessFromFileURLs(true);
		}
		mWebView.setWebViewClient(new CalWebViewClient(this));

		// A missing extra defaults to the deposit page. Any value other than the three constants
		// matches no case, so no title is set and nothing is loaded.
		switch (getIntent().getIntExtra(EXTRA_CAL,
				CalCulateActivity.VALUE_DEPOSIT)) {
			case VALUE_DEPOSIT:
				getTitlebarView().setTitle(R.string.depositcal_title);
				getTitlebarView().initRightBtn(
						R.drawable.btn_title_right_year_rate,
						new OpenYearRateListener(CalCulateActivity.this));
				mWebView.loadUrl(URL_DEPOSIT);
				break;
			case VALUE_HOUSE:
				getTitlebarView().setTitle(R.string.houseloan_title);
				mWebView.loadUrl(URL_HOUSE);
				break;
			case VALUE_EXCHANGE:
				getTitlebarView().setTitle(R.string.exchangerate_title);
				mWebView.loadUrl(URL_EXCHANGE);
				break;
		}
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
