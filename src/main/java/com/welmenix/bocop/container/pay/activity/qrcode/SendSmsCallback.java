/*
 * Tracks the SMS code request for PayAuthCodeActivity. The resend countdown starts when the
 * request starts, and a reply fills the notice with the masked phone number. Errors, exceptions or
 * a cancel end the countdown so the button can be pressed again.
 */
package com.welmenix.bocop.container.pay.activity.qrcode;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.welmenix.bocop.base.bean.SendSmsResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.pay.R;

import org.apache.http.Header;

class SendSmsCallback extends JsonResponseHandler<SendSmsResponse> {

    final PayAuthCodeActivity activity;

    SendSmsCallback(PayAuthCodeActivity activity, Class<SendSmsResponse> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Starting in onStart disables the send button before any reply arrives.
        activity.startCountdown();
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String response,
                              SendSmsResponse result) {
        if (result != null) {
            String mobile = result.getScreenMobile();
            // Only an 11-character number is masked, keeping the first three and last four; for
            // example, abcdefghijk becomes abc****hijk.
            if (!TextHelper.isBlank(mobile) && mobile.length() == 11) {
                String strSendto = activity.getResources().getString(R.string.pay_sms_pwd_check_msg);
                String maskedMobile = mobile.substring(0, 3) + "****"
                    + mobile.substring(7, mobile.length());
                String message = "已向" + maskedMobile + strSendto;
                int length = maskedMobile.length();
                SpannableStringBuilder style = new SpannableStringBuilder(message);
                // The span starts at 2, right after the two-character prefix, and covers the
                // masked number's 11 characters, so only the number is colored.
                style.setSpan(new ForegroundColorSpan(activity.getResources().getColor(
                        R.color.flat_default_text_red_dark)), 2, 2 + length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                activity.noticeText.setText(style);
            } else {
                activity.noticeText.setText(R.string.pay_send_success_nomobile);
            }
            activity.noticeText.setVisibility(View.VISIBLE);
            activity.sendMsgLayout.setVisibility(View.VISIBLE);
            activity.showShortToast("短信验证码已发往您的手机，请注意查看！");
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        // Removing pending ticks before sending -1 stops the countdown at once and re-enables the
        // button.
        activity.countdownHandler.removeMessages(1);
        activity.countdownHandler.sendEmptyMessage(-1);
        activity.passwordBox.hideSecurityKeyBoard();
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
        activity.countdownHandler.removeMessages(1);
        activity.countdownHandler.sendEmptyMessage(-1);
        activity.passwordBox.hideSecurityKeyBoard();
    }

    @Override
    public void onCancel() {
        // Resets the button only when no tick (1) or start message (20) is still queued; if one is
        // pending, the countdown is left to run out.
        if ((!activity.countdownHandler.hasMessages(1) && !activity.countdownHandler
                .hasMessages(20))) {
            activity.countdownHandler.sendEmptyMessage(-1);
        }
    }
}
