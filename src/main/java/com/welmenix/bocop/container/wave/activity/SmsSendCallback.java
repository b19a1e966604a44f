/*
 * Tracks an SMS code request on the auth screen. The countdown starts when the request starts. A
 * reply fills the notice text, shows the code area and toasts. Any failure removes pending
 * countdown message 1, sends message -1 and hides the secure keyboard.
 */
package com.welmenix.bocop.container.wave.activity;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.welmenix.bocop.base.bean.SendSmsResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.wave.R;

import org.apache.http.Header;

class SmsSendCallback extends JsonResponseHandler<SendSmsResponse> {
    final WaveAuthCodeActivity activity;

    SmsSendCallback(WaveAuthCodeActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    public void onStart() {
        this.activity.startCountdown();
    }

    public void onSuccessData(int statusCode, Header[] headers, String resp, SendSmsResponse data) {
        // A null reply leaves the notice and the code area unchanged and shows no toast.
        if (data != null) {
            String screenMobile = data.getScreenMobile();
            // Only an 11-character number is masked; any other value falls back to a generic
            // success text.
            if (TextHelper.isBlank(screenMobile) || screenMobile.length() != 11) {
                this.activity.noticeText.setText(R.string.wave_send_success_nomobile);
            } else {
                String checkMsg = this.activity.getResources().getString(R.string.wave_sms_pwd_check_msg);
                // Keeps the first three and last four characters. An 11-digit number becomes three
                // digits, four stars and four digits, still 11 long.
                String tempMobile = screenMobile.substring(0, 3) + "****" + screenMobile.substring(7, screenMobile.length());
                CharSequence msg = "已向" + tempMobile + checkMsg;
                SpannableStringBuilder text = new SpannableStringBuilder(msg);
                // The span starts at 2 because "已向" is two characters, so it covers only the
                // masked number.
                text.setSpan(new ForegroundColorSpan(this.activity.getResources().getColor(R.color.flat_default_text_red_dark)), 2, tempMobile.length() + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                this.activity.noticeText.setText(text);
            }
            this.activity.noticeText.setVisibility(View.VISIBLE);
            this.activity.sendMsgLayout.setVisibility(View.VISIBLE);
            this.activity.showShortToast("短信验证码已发往您的手机，请注意查看！");
        }
    }

    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        // Removing message 1 before sending -1 keeps a queued countdown step from running after
        // the reset.
        this.activity.countdownHandler.removeMessages(1);
        this.activity.countdownHandler.sendEmptyMessage(-1);
        this.activity.passwordBox.hideSecurityKeyBoard();
    }

    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
        this.activity.countdownHandler.removeMessages(1);
        this.activity.countdownHandler.sendEmptyMessage(-1);
        this.activity.passwordBox.hideSecurityKeyBoard();
    }

    public void onCancel() {
        // If countdown message 1 or 20 is still queued, the countdown is left running and nothing
        // is sent.
        if (!(this.activity.countdownHandler.hasMessages(1) || this.activity.countdownHandler.hasMessages(20))) {
            this.activity.countdownHandler.sendEmptyMessage(-1);
        }
    }
}
