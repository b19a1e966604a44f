/*
 * Handles the reply to the voice verification code request made from the message-code activity.
 * All three callbacks have empty bodies, so a success, an error reply or an exception leaves the
 * activity, its views and its countdown as they were.
 */
package com.welmenix.bocop.base.activity.paywidget;

import com.welmenix.bocop.base.bean.PaySoundResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * 支付验证窗口 请求语音验证码后回调方法实现
 */
class PaySoundHandler extends JsonResponseHandler<PaySoundResponse> {

    private final PayWidgetMsgCodeActivity activity;

    PaySoundHandler(PayWidgetMsgCodeActivity activity, Class<PaySoundResponse> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseString, PaySoundResponse response) {
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
    }
}
