/*
 * Shows the registration agreement by loading a bundled HTML asset into a WebView that serves as
 * the screen's content.
 */
package com.welmenix.bocop.container.activity.register;

import android.webkit.WebView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.core.BaseActivity;

/**
 * 显示注册协议
 * 
 */
public class RegisterProtocolActivity extends BaseActivity {

	private static final String PROTOCOL = "file:///android_asset/regprotocol.html";

	private WebView mWebView;

	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.register_protocol_title);
		// Relies on setLayout having already created mWebView.
		mWebView.loadUrl(PROTOCOL);
	}

	@Override
	public void setLayout() {
		mWebView = new WebView(this);
		setTitleContentView(mWebView);
	}
}
