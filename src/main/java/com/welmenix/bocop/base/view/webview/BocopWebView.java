package com.welmenix.bocop.base.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 应用内网页：开启 JavaScript，链接在本控件内打开
 */
public class BocopWebView extends WebView {

	public BocopWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new WebViewClient());
	}
}
