package com.welmenix.bocop.container.remote.activity;

import com.welmenix.bocop.base.bean.SendSmsResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * 短信验证码已发出：开始重发倒计时
 */
class SendSmsCallback extends JsonResponseHandler<SendSmsResponse> {
    final CountryBindMessageCodeActivity activity;

    SendSmsCallback(CountryBindMessageCodeActivity activity, Class<SendSmsResponse> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawResponse, SendSmsResponse response) {
        activity.startCountdown();
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
    }
}
