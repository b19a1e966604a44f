/*
 * Drives the SMS code step of the message-code activity. The countdown starts when the request
 * starts and is stopped on any failure. On a result of "0", the handler shows a notice with the
 * masked phone number highlighted and a success toast. A missing response or any other result
 * shows a failure toast instead.
 */
package com.welmenix.bocop.container.trans.activity;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.welmenix.bocop.base.bean.SendMsgCodeResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.trans.R;

import org.apache.http.Header;

class SendMsgCodeHandler extends JsonResponseHandler<SendMsgCodeResponse> {
    private final TransMsgCodeActivity activity;

    SendMsgCodeHandler(TransMsgCodeActivity activity, Class<SendMsgCodeResponse> responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.startCountdown();
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseString, SendMsgCodeResponse obj) {
        if (obj != null && "0".equals(obj.getResult())) {
            String text = activity.getResources().getString(R.string.base_pay_security);
            // A returned number replaces pendingText only if it is not blank and is exactly 11
            // characters after trimming. Otherwise the number found earlier by the lookup handlers
            // is kept.
            if (!TextHelper.isBlank(obj.getMobleno()) && obj.getMobleno().trim().length() == 11) {
                activity.pendingText = obj.getMobleno();
            }
            // Keeps the first three characters and everything from index 7 on, so 13800001234
            // becomes 138****1234. pendingText needs at least 7 characters here, or substring
            // throws.
            String phoneNum = activity.pendingText.substring(0, 3)
                    + "****"
                    + activity.pendingText.substring(7, activity.pendingText
                    .length());
            String splitStr = "已向"+phoneNum+text;
            SpannableStringBuilder style = new SpannableStringBuilder(splitStr);
            // The span starts at index 2, just past the two-character prefix, and ends at
            // phoneNum.length() + 2. For an 11-character masked number it covers indices 2 to 13,
            // so only the number is coloured.
            style.setSpan(new ForegroundColorSpan(activity.getResources()
                            .getColor(R.color.flat_default_text_red_dark)), 2,
                    phoneNum.length() + 2,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE); // 设置手机号部分的文字颜色
            activity.noticeText.setText(style);
            activity.noticeText.setVisibility(View.VISIBLE);
            activity.phoneNumShowLayout.setVisibility(View.VISIBLE);
            activity.showShortToast("短信验证码已发往您的手机，请注意查看！");
        } else {
            // A null response or a result other than "0" stops the countdown, so the user can ask
            // for a new code.
            activity.showShortToast("短信验证码获取失败，请重试！");
            activity.stopCountdown();
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorResponse) {
        activity.stopCountdown();
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
        activity.stopCountdown();
    }

}
