/*
 * Acts on messages for the H5 bind-card screen. Message 1 behaves like the back button: it goes
 * back in web history or finishes the screen. Message 2 finishes the screen; when bindResult is 5,
 * it first stores the real-name flag, marks the card list for refresh and sets RESULT_OK. Any
 * other what value is ignored.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.welmenix.bocop.base.BaseApplication;
import com.dratania.ofa.utils.SharedPreferenceUtils;

class H5BindCardHandler extends Handler {
    final WalletH5BindCardActivity activity;

    H5BindCardHandler(WalletH5BindCardActivity walletH5BindCardActivity) {
        this.activity = walletH5BindCardActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (activity.webView.canGoBack()) {
                    activity.webView.goBack();
                } else {
                    activity.finish();
                }
                break;

            case 2:
                if (activity.bindResult == 5) {
                    SharedPreferenceUtils.setBooleanDataIntoSP("spInfo", "loginRealName", true);
                    BaseApplication.getInstance().setRefreshCardList(true);
                    activity.setResult(Activity.RESULT_OK);
                }
                activity.finish();
                break;
        }
    }
}
