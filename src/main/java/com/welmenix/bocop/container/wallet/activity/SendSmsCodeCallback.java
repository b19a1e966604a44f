/*
 * Drives the SMS-code step of the bind-card screen. The countdown starts when the request begins.
 * A non-null reply marks the SMS as verified, may replace the stored phone number, and shows a
 * prompt with the masked number in a light red colour. A null reply, a service error or a
 * transport exception resets the countdown.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.PhoneNumberUtils;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.wallet.R;
import com.welmenix.bocop.container.wallet.bean.WalletSendMessageToPdsResponse;

import org.apache.http.Header;

/**
 * <p>
 * 点击发送短信验证码
 */
class SendSmsCodeCallback extends JsonResponseHandler<WalletSendMessageToPdsResponse> {
    final WalletAccountBindCardActivity activity;

    SendSmsCodeCallback(WalletAccountBindCardActivity walletAccountBindCardActivity, Class classRef) {
        super(classRef);
        this.activity = walletAccountBindCardActivity;
    }

    @Override
    public void onStart() {
        // Started here so the countdown already runs while the request is pending; each failure
        // path below resets it.
        activity.startCountdown();
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String s, WalletSendMessageToPdsResponse walletSendMessageToPdsResponse) {
        if (walletSendMessageToPdsResponse != null) {
            if (!TextHelper.isBlank(walletSendMessageToPdsResponse.getUsrtel())) {
                // The returned number replaces mobileNo only when it is non-blank and exactly 11
                // characters after trimming; otherwise the activity's previous number stays in
                // use.
                if (walletSendMessageToPdsResponse.getUsrtel().trim().length() == 11) {
                    activity.mobileNo = walletSendMessageToPdsResponse.getUsrtel();
                }
            }
            activity.smsVerified = true;
            activity.showShortToast("短信验证码已发往您的手机，请注意查看！");
            String promptPattern = activity.getString(R.string.msg_code_prompt);
            // 格式化手机号用于显示
            String mobile = PhoneNumberUtils.maskPhone(activity.mobileNo);
            String format = String.format(promptPattern, mobile);
            SpannableStringBuilder style = new SpannableStringBuilder(format);
            // 指定位置的字符变色
            style.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.flat_default_text_red_light)),
                    9, 9 + activity.mobileNo.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            activity.phoneText.setText(style);

        } else {
            activity.showShortToast("短信验证码获取失败，请重试！");
            activity.resetCountdown();
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        activity.resetCountdown();
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
        activity.resetCountdown();
    }
}
