package com.welmenix.bocop.container.activity.account;

import android.app.Activity;

import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.R;

import org.apache.http.Header;

/**
 * 签约成功：提示并带 RESULT_OK 关闭
 */
class SignCardCallback extends JsonResponseHandler<ResultOnlyResponse> {
    final ContractCardListActivity activity;

    SignCardCallback(ContractCardListActivity activity, Class<ResultOnlyResponse> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String json, ResultOnlyResponse response) {
        activity.showShortToast(R.string.sign_success);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        activity.showShortToast(error.getRtnmsg());
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
    }
}
