/*
 * Handles the SMS code request of WaveValidateActivity. The countdown starts only when a body
 * arrives. A number is masked only if it has exactly 11 characters; otherwise a fixed notice
 * without the number is shown. Cancellation and failures send message -1 to the activity's
 * handler, and they check or remove the pending messages 1 and 20.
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

class SendSmsCallback extends JsonResponseHandler<SendSmsResponse> {

    final WaveValidateActivity activity;

    SendSmsCallback(WaveValidateActivity activity, Class<SendSmsResponse> clazz) {
        super(clazz);
        this.activity = activity;
    }

    /**
     * This override leaves onStart empty and does not call super, so nothing runs when the request
     * starts.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onSuccessData(int code, Header[] headers, String jsonStr, SendSmsResponse data) {
        // A null body starts no countdown and shows neither a notice nor a toast.
        if (data != null) {
            // 发送验证码按钮倒计时
            activity.startCountdown();
            // 显示短信发送的手机号
            String mobile = data.getScreenMobile();
            if (!TextHelper.isBlank(mobile) && mobile.length() == 11) {
                String msg = activity.getResources().getString(R.string.wave_sms_pwd_check_msg);
                // The masking keeps the first three and last four characters: "13812345678"
                // becomes "138****5678".
                String str = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
                String encodeStr = "已向" + str + msg;
                SpannableStringBuilder ssb = new SpannableStringBuilder(encodeStr);
                ForegroundColorSpan highLightSpan = new ForegroundColorSpan(activity.getResources().getColor(
                        R.color.flat_default_text_red_dark));
                // The two-character prefix is skipped, so an 11-digit masked number is highlighted
                // from index 2 to 13.
                ssb.setSpan(highLightSpan, 2, str.length() + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                activity.tvMessageNotice.setText(ssb);
            } else {
                // A blank number, or one whose length is not 11, shows the fixed notice without a
                // number.
                activity.tvMessageNotice.setText(R.string.wave_send_success_nomobile);
            }
            activity.tvMessageNotice.setVisibility(View.VISIBLE);
            activity.llSentSms.setVisibility(View.VISIBLE);
            activity.showShortToast("短信验证码已发往您的手机，请注意查看！");
        }

    }

    @Override
    public void onCancel() {
        // Message -1 is sent only when neither message 1 nor message 20 is already queued on the
        // handler.
        if (!activity.handler.hasMessages(1) && !activity.handler.hasMessages(20)) {
            activity.handler.sendEmptyMessage(-1);
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        // Pending message 1 is removed before -1 is sent, so a queued 1 is not handled after the
        // failure; the secure keyboard is then hidden.
        activity.handler.removeMessages(1);
        activity.handler.sendEmptyMessage(-1);
        activity.pwdBox.hideSecurityKeyBoard();
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable t) {
        // A network failure takes exactly the same steps as a server error answer.
        activity.handler.removeMessages(1);
        activity.handler.sendEmptyMessage(-1);
        activity.pwdBox.hideSecurityKeyBoard();
    }

}
