package com.welmenix.bocop.container.wave.activity;

import android.content.Intent;

import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.activity.ebank.SetNewPwdActivity;

import org.apache.http.Header;

/**
 * Checks the code of the e-bank binding (codeType "ebank"): a valid one goes on to set the new
 * password; a wrong one keeps this screen, with the server's message already shown as a toast.
 */
class TelCodeCheckCallback extends JsonResponseHandler<ResultOnlyResponse> {

    final WavePayMsgCodeActivity activity;

    TelCodeCheckCallback(WavePayMsgCodeActivity activity, Class<ResultOnlyResponse> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String jsonStr, ResultOnlyResponse data) {
        activity.startActivity(new Intent(activity, SetNewPwdActivity.class));
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable t) {
    }
}
