/*
 * Handles the JSON reply to an account-binding request from the bind-card screen. On success it
 * records a real-name login flag in shared preferences, returns RESULT_OK and closes the screen.
 * Error replies and exceptions do nothing.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.app.Activity;

import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.dratania.ofa.utils.SharedPreferenceUtils;

import org.apache.http.Header;

class BindAccountCallback extends JsonResponseHandler<ResultOnlyResponse> {
    final WalletAccountBindCardActivity activity;

    BindAccountCallback(WalletAccountBindCardActivity walletAccountBindCardActivity, Class classRef) {
        super(classRef);
        this.activity = walletAccountBindCardActivity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String json, ResultOnlyResponse response) {
        SharedPreferenceUtils.setBooleanDataIntoSP("spInfo", "loginRealName", true);
        // The result must be set before finish, or the caller receives the default cancelled
        // result.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
    }
}
