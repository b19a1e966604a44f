/*
 * Chrome client for the password manager's web view. When a page title arrives it keeps only the
 * platform's default handling, so the title is not passed to the activity.
 */
package com.welmenix.bocop.container.more.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TitleWebChromeClient extends WebChromeClient {
    final MorePasswordManagerActivity outerActivity;

    /**
     * @param outerActivity the outer activity
     */
    TitleWebChromeClient(MorePasswordManagerActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
