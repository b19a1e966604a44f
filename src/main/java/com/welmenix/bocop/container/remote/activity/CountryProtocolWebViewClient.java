/*
 * Makes the protocol activity's agree button visible each time the WebView reports that a page has
 * finished loading.
 */
package com.welmenix.bocop.container.remote.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Custom WebViewClient that shows the agree button after loading finishes.
 */
class CountryProtocolWebViewClient extends WebViewClient {
    final CountryProtocolActivity activity;

    CountryProtocolWebViewClient(CountryProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.agreeButton.setVisibility(View.VISIBLE);
    }
}
