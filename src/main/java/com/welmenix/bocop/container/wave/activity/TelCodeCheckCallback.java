package com.welmenix.bocop.container.wave.activity;

import android.content.Intent;

import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.activity.ebank.SetNewPwdActivity;

import org.apache.http.Header;

/**
 * 网银绑定：短信验证码校验通过后设置新密码；校验失败时服务端的提示已弹出，留在本页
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
