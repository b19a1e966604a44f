/*
 * Handles the reply to the SMS code request and keeps the resend countdown in step with it: the
 * countdown starts when the request starts and stops on any failure. On success it shows a notice
 * that names the masked phone number the code went to, with that number in red.
 */
package com.welmenix.bocop.container.pay.activity;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.welmenix.bocop.base.bean.SendMsgCodeResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.pay.R;

import org.apache.http.Header;

class SendSmsCallback extends JsonResponseHandler<SendMsgCodeResponse> {
    final PayMsgCodeActivity activity;

    SendSmsCallback(PayMsgCodeActivity activity, Class<SendMsgCodeResponse> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.startCountdown();
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawJsonResponse,
                              SendMsgCodeResponse response) {
        // A reply whose result is not "0" counts as a failure, just like an error reply: a toast
        // is shown and the button is re-enabled.
        if (response == null || !"0".equals(response.getResult())) {
            activity.showShortToast("短信验证码获取失败，请重试！");
            activity.stopCountdown();
            return;
        }
        String str = activity.getResources().getString(R.string.pay_wavepay_security);
        if (!TextHelper.isBlank(response.getMobleno())) {
            String mobile = response.getMobleno().trim();
            // The server's number replaces mobileNo only when it has 11 characters after trimming,
            // and the untrimmed value is what gets stored.
            if (mobile.length() == 11) {
                activity.mobileNo = response.getMobleno();
            }
        }
        // Keeps the first three characters and everything from the eighth on, so "12345678901"
        // gives "123****8901"; mobileNo needs at least seven characters or substring throws.
        String header = activity.mobileNo.substring(0, 3);
        String tail = activity.mobileNo.substring(7, activity.mobileNo.length());
        String mobile = header + "****" + tail;
        String smsStr = "已向" + mobile + str;
        SpannableStringBuilder sb = new SpannableStringBuilder(smsStr); // 用来显示带颜色的短信验证码提示

        ForegroundColorSpan fcs = new ForegroundColorSpan(activity.getResources().getColor(R.color.flat_default_text_red_dark));
        // The two-character prefix comes first, so the span from 2 to 2 + mobile.length() colors
        // exactly the masked number.
        sb.setSpan(fcs, 2, 2 + mobile.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        activity.noticeText.setText(sb);
        activity.noticeText.setVisibility(View.VISIBLE);
        activity.showShortToast("短信验证码已发往您的手机，请注意查看！");
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError e) {
        activity.stopCountdown();
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
        activity.stopCountdown();
    }
}
