/*
 * Drives the SMS code request of WavePayMsgCodeActivity. The countdown starts as soon as the
 * request starts, and every failure path cancels it. A result of "0" shows a notice that names the
 * masked phone number in red, makes the phone row visible and confirms by toast.
 */
package com.welmenix.bocop.container.wave.activity;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.welmenix.bocop.base.bean.SendMsgCodeResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.wave.R;

import org.apache.http.Header;

class SendMsgCodeCallback extends JsonResponseHandler<SendMsgCodeResponse> {

    final WavePayMsgCodeActivity activity;

    SendMsgCodeCallback(WavePayMsgCodeActivity activity, Class<SendMsgCodeResponse> clazz) {
        super(clazz);
        this.activity = activity;
    }

    /**
     * The countdown starts when the request starts, not when the answer arrives, so it runs while
     * the request is in flight.
     */
    @Override
    public void onStart() {
        // 开启倒计时
        activity.startCountdown();
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String jsonStr, SendMsgCodeResponse data) {
        // Only result "0" counts as sent; a null body or any other result shows a failure toast
        // and stops the countdown.
        if (data != null && "0".equals(data.getResult())) {
            String str = activity.getResources().getString(R.string.wave_pay_security);

            // The server's number replaces mobileNo only when it trims to 11 characters; otherwise
            // the activity's earlier mobileNo is used.
            if (!TextHelper.isBlank(data.getMobleno()) && data.getMobleno().trim().length() == 11) {
                activity.mobileNo = data.getMobleno();
            }

            // Characters 3 to 6 are replaced by stars: "13812345678" becomes "138****5678".
            // mobileNo needs at least 7 characters, or substring throws.
            String encodeMobile = activity.mobileNo.substring(0, 3) + "****"
                    + activity.mobileNo.substring(7, activity.mobileNo.length());
            String encodeStr = "已向" + encodeMobile + str;
            SpannableStringBuilder ssb = new SpannableStringBuilder(encodeStr);
            ForegroundColorSpan highLightSpan = new ForegroundColorSpan(activity.getResources().getColor(
                    R.color.flat_default_text_red_dark));
            // The span skips the two-character prefix and covers the masked number. For an
            // 11-digit number that is indices 2 to 13. EXCLUSIVE_INCLUSIVE lets the span grow with
            // text inserted at its end.
            ssb.setSpan(highLightSpan, 2, encodeMobile.length() + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            activity.tvMessageNotice.setText(ssb);
            activity.tvMessageNotice.setVisibility(View.VISIBLE);
            activity.llPhoneNumberShow.setVisibility(View.VISIBLE);
            activity.showShortToast("短信验证码已发往您的手机，请注意查看！");
        } else {
            activity.showShortToast("短信验证码获取失败，请重试！");
            activity.cancelCountdown();
        }
    }


    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        // Server errors and network failures only stop the countdown; this class shows no toast
        // for them.
        activity.cancelCountdown();
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable t) {
        activity.cancelCountdown();
    }

}
