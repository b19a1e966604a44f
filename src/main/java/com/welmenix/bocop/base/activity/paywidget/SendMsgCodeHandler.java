/*
 * Handles the payment SMS code request for the message-code activity. The countdown starts when
 * the request begins. A reply with result "0" shows a tip with the masked phone number; any other
 * result, a null reply, an error reply or an exception stops the countdown.
 */
package com.welmenix.bocop.base.activity.paywidget;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.bean.SendMsgCodeResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;

import org.apache.http.Header;

/**
 * 短信验证码请求接口回调 支付请求返回结果处理类，根据返回结果显示信息
 */
class SendMsgCodeHandler extends JsonResponseHandler<SendMsgCodeResponse> {

    private final PayWidgetMsgCodeActivity activity;

    SendMsgCodeHandler(PayWidgetMsgCodeActivity activity, Class<SendMsgCodeResponse> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // 开始发送短信验证码请求的同时开始计秒
        activity.startCountdown();
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseString, SendMsgCodeResponse response) {
        // Only the exact string "0" counts as sent, so a null result falls to the failure branch.
        if (response != null && "0".equals(response.getResult())) {
            String ebank = activity.getResources().getString(R.string.base_pay_security);
            // The reply's number replaces the cached one only when it trims to 11 characters, for
            // example " 12345678901 ". Shorter or blank values keep the number from the earlier
            // lookup.
            if (!TextHelper.isBlank(response.getMobleno()) && response.getMobleno().trim().length() == 11) {
                activity.phoneNumber = response.getMobleno();
            }
            // Masking keeps characters 0 to 2 and everything from index 7 on, so 12345678901 shows
            // as 123****8901.
            String safePhone = activity.phoneNumber.substring(0, 3) + "****"
                    + activity.phoneNumber.substring(7, activity.phoneNumber.length());

            String tipmsg = "已向" + safePhone + ebank;
            SpannableStringBuilder style = new SpannableStringBuilder(tipmsg);
            // Start index 2 skips the two leading characters of the tip, so the red covers only
            // the masked number. SPAN_EXCLUSIVE_INCLUSIVE also extends the span to text inserted
            // at its end.
            style.setSpan(new ForegroundColorSpan(activity.getResources().getColor(
                            R.color.flat_default_text_red_dark)), 2, 2 + safePhone.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            activity.tipView.setText(style);
            activity.tipView.setVisibility(View.VISIBLE);
            activity.showShortToast("短信验证码已发往您的手机，请注意查看！");

        } else {
            activity.showShortToast("短信验证码获取失败，请重试！");
            // 失败的时候需要关闭计时器，否则会一直在倒计时中显示
            activity.stopCountdown();
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        // 失败的时候需要关闭计时器，否则会一直在倒计时中显示
        activity.stopCountdown();
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
        // 失败的时候需要关闭计时器，否则会一直在倒计时中显示
        activity.stopCountdown();
    }
}
