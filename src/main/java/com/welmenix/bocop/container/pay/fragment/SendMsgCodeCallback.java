/*
 * Drives the SMS code request on PayMsgCodeFragment. The countdown starts when the request starts
 * and stops on every failure: an error reply, an exception, a null response or a result other than
 * "0". On success it may replace mobileNo with the server's 11-character number. It then shows a
 * notice with the masked number in red, followed by a toast. onFinish only logs.
 */
package com.welmenix.bocop.container.pay.fragment;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.welmenix.bocop.base.bean.SendMsgCodeResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.pay.R;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

/**
 * Class description:获取验证码回掉函数
 * 
 */
class SendMsgCodeCallback extends JsonResponseHandler<SendMsgCodeResponse> {

    final PayMsgCodeFragment payMsgCodeFragment;

    SendMsgCodeCallback(PayMsgCodeFragment payMsgCodeFragment, Class<SendMsgCodeResponse> clazz) {
        super(clazz);
        this.payMsgCodeFragment = payMsgCodeFragment;
    }

    @Override
    public void onStart() {
        Logger.d("Logger", "获取短信验证码开始");
        // Starting here means the countdown runs while the request is in flight, so each failure
        // path must stop it.
        payMsgCodeFragment.startCountdown();
    }

    @Override
    public void onFinish() {
        Logger.d("Logger", "获取短信验证码结束");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, SendMsgCodeResponse response) {
        Logger.d("Logger", "获取短信验证码成功");
        // When the fragment is not attached, nothing below runs: no getResources or view calls are
        // made, and the countdown is not stopped.
        if (payMsgCodeFragment.isAdded()) {
            if (response == null || !"0".equals(response.getResult())) {
                payMsgCodeFragment.showShortToast("短信验证码获取失败，请重试！");
                payMsgCodeFragment.stopCountdown();
                return;
            }

            String wavepay= payMsgCodeFragment.getResources().getString(R.string.pay_wavepay_security);
            // The server's number is used only if its trimmed length is 11, but it is stored
            // untrimmed. Otherwise the value set by QueryCusInfoCallback is kept.
            if (!TextHelper.isBlank(response.getMobleno()) && response.getMobleno().trim().length() == 11) {
                payMsgCodeFragment.mobileNo = response.getMobleno();
            }
            String phoneStr = payMsgCodeFragment.mobileNo;
            // Characters at indices 3 to 6 are replaced, so "13812345678" becomes "138****5678".
            // mobileNo must be at least seven characters long, or substring throws.
            phoneStr = phoneStr.substring(0, 3) + "****" + phoneStr.substring(7, phoneStr.length());
            StringBuilder strBuilder = new StringBuilder("已向").append(phoneStr).append(wavepay);
            SpannableStringBuilder builder = new SpannableStringBuilder(strBuilder.toString());
            //手机号设置为红色
            ForegroundColorSpan redUpSpan = new ForegroundColorSpan(payMsgCodeFragment.getResources().getColor(
                    R.color.flat_default_text_red_dark));
            // The span starts at index 2 because "已向" is two characters, and it covers exactly the
            // masked number. For an 11-digit number it spans indices 2 to 13.
            builder.setSpan(redUpSpan, 2, 2 + phoneStr.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            payMsgCodeFragment.noticeView.setText(builder);
            payMsgCodeFragment.noticeView.setVisibility(View.VISIBLE);

            payMsgCodeFragment.showShortToast("短信验证码已发往您的手机，请注意查看！");
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorResponse) {
        payMsgCodeFragment.stopCountdown();
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable errorException) {
        payMsgCodeFragment.stopCountdown();
    }
}
