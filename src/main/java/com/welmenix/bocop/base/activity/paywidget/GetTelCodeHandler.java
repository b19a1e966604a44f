/*
 * Handles the e-banking signing SMS code request for the message-code activity. The countdown
 * starts as soon as the request begins and stops on an error reply or an exception. On success a
 * tip naming the masked phone number is shown, and the countdown keeps running.
 */
package com.welmenix.bocop.base.activity.paywidget;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.bean.ebank.GetTelCodeResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * 支付窗口 电子银行签约短信验证码接口回调后的处理方法
 */
class GetTelCodeHandler extends JsonResponseHandler<GetTelCodeResponse> {

    private final PayWidgetMsgCodeActivity activity;

    GetTelCodeHandler(PayWidgetMsgCodeActivity activity, Class<GetTelCodeResponse> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // 开始发送短信验证码请求的同时开始计秒
        activity.startCountdown();
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseString, GetTelCodeResponse response) {
        // Keeps the first three characters and everything from index 7 on, so 12345678901 becomes
        // 123****8901. phoneNumber must already hold at least seven characters, as set by the
        // earlier lookup.
        String safePhone = activity.phoneNumber.substring(0, 3) + "****" + activity.phoneNumber.substring(7, activity.phoneNumber.length());
        String tipmsg = "已向" + safePhone + activity.getResources().getString(R.string.base_pay_security_ebank);
        SpannableStringBuilder style = new SpannableStringBuilder(tipmsg);
        // Index 2 skips the two leading characters of the tip, so the red span covers exactly the
        // masked number.
        style.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.flat_default_text_red_dark)),
                2, 2 + safePhone.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        activity.tipView.setText(style);
        activity.tipView.setVisibility(View.VISIBLE);
        activity.showShortToast("短信验证码已发往您的手机，请注意查看！");
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        // 有错误后需要终止倒计时操作
        activity.stopCountdown();
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
        // 有错误后需要终止倒计时操作
        activity.stopCountdown();
    }
}
