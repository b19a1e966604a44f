/*
 * Click handler for the password-manager screen's back button. It steps the activity's web view
 * back through its history, and it closes the activity only when there is no earlier page left.
 */
package com.welmenix.bocop.container.more.activity;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final MorePasswordManagerActivity outerActivity;

    /**
     * @param outerActivity the outer activity
     */
    BackButtonListener(MorePasswordManagerActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onClick(View view) {
        if (outerActivity.webView.canGoBack()) {
            // 返回上一页
            outerActivity.webView.goBack();
        } else {
            // 加载首页，则finish
            outerActivity.finish();
        }
    }
}
