/*
 * Shows the registration agreement from a bundled asset page. init uses the WebView that setLayout
 * creates, so setLayout must run first.
 */
package com.welmenix.bocop.base.activity.register;

import android.webkit.WebView;

import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.core.BaseActivity;

/**
 * @Description: 注册协议页面
 */
public class RegisterProtocolActivity extends BaseActivity {

	private WebView webView;
	@Override
	public void init() {

		getTitlebarView().setTitle(R.string.register_protocol_title);
		// Loads from the APK's assets folder, so no network is needed.
		webView.loadUrl("file:///android_asset/regprotocol.html");
	}

	@Override
	public void setLayout() {

		webView = new WebView(this);
		this.setTitleContentView(webView);
	}

	@Override
	public int getPermission() {
		return 0;
	}

}
