/*
 * Feeds page events from a WebView back into PayWebViewActivity. A non-blank page title becomes
 * the title bar text at size 16, and reaching full load progress closes the activity's loading
 * dialog.
 */
package com.welmenix.bocop.container.pay.activity.qrcode;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.welmenix.bocop.base.widget.TextHelper;

/**
 * 自定义 WebChromeClient
 */
class PayWebChromeClient extends WebChromeClient {

    final PayWebViewActivity activity;

    PayWebChromeClient(PayWebViewActivity act) {
        activity = act;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (!TextHelper.isBlank(title)) {
            // Titles of 15 or more characters are cut. A 20-character title keeps its first 15 and
            // gains "...", 18 in all, and a title of exactly 15 also gains the ellipsis.
            if (title.length() >= 15) {
                title = title.subSequence(0, 15) + "...";
            }
            activity.getTitlebarView().getTextView().setTextSize(16f);
            activity.getTitlebarView().setTitle(title);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Only a value of exactly 100 closes the dialog; lower progress values leave it showing.
        if (newProgress == 100) {
            activity.dismissLoadingDialog();
        }
    }
}
