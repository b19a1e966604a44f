/*
 * Handles the reply to the customer-info lookup that starts the payment SMS flow in the
 * message-code activity. If the reply has a phone number, it goes straight to requestSoundPayChit.
 * Otherwise the activity falls back to queryCardNo, whose handler leads on to queryCustomerInfo
 * and then the same code request. Any error reply, exception or cancel closes the activity.
 */
package com.welmenix.bocop.base.activity.paywidget;

import com.welmenix.bocop.base.bean.cardinfo.CardCusInfoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;

import org.apache.http.Header;

/**
 * 支付窗口 查询银行账号后回调接口实现方法
 */
class CardCusInfoHandler extends JsonResponseHandler<CardCusInfoResponse> {

    private final PayWidgetMsgCodeActivity activity;

    CardCusInfoHandler(PayWidgetMsgCodeActivity activity, Class<CardCusInfoResponse> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseString, CardCusInfoResponse response) {
        // getMobleno is turned into a string with toString, and a null field becomes "", so the
        // blank test below always gets a string.
        activity.phoneNumber = response.getMobleno() == null ? "" : response.getMobleno().toString();
        if (TextHelper.isBlank(activity.phoneNumber)) { // 如果没有获取到有效的手机号，查询卡号
            activity.queryCardNo();
        } else { // 否则直接发送短信验证码
            activity.requestSoundPayChit(activity.phoneNumber);
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        activity.finish();
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
        activity.finish();
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
