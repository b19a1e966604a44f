/*
 * Handles the reply to an SMS code request and keeps the resend countdown in step with it. The
 * countdown starts in onStart. A result of "0" shows a notice with the masked mobile number. Error
 * or exception replies stop the countdown and close the activity with RESULT_CANCELED. A cancel
 * restores the button only when no countdown message is pending.
 */
package com.welmenix.bocop.container.more.fragment;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.welmenix.bocop.base.bean.SendMsgCodeResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.more.R;

import org.apache.http.Header;

class SendCodeCallback extends JsonResponseHandler<SendMsgCodeResponse> {
    final MoreSMSAndPwdCheckFragment fragment;

    SendCodeCallback(MoreSMSAndPwdCheckFragment fragment, Class clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.startCountdown();
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawResponse, SendMsgCodeResponse response) {
        // isAdded guards the getResources calls below once the fragment has left its activity. A
        // null response or any result other than "0" changes nothing on screen.
        if (fragment.isAdded() && null != response) {
            if ("0".equals(response.getResult())) {//短信验证码发送成功
                String mobileNo = response.getMobleno();
                // Only an 11-digit number is masked. For example, 13812345678 becomes 138****5678,
                // from substring(0,3), four asterisks, then substring(7). Any other length gets
                // the generic notice without a number.
                if (!TextHelper.isBlank(mobileNo) && mobileNo.length() == 11) {
                    String tipMsg = fragment.getResources().getString(R.string.more_sms_pwd_check_msg);
                    mobileNo = mobileNo.substring(0, 3) + "****" + mobileNo.substring(7, mobileNo.length());
                    String notice = "已向" + mobileNo + tipMsg;
                    SpannableStringBuilder style = new SpannableStringBuilder(notice);
                    // Colours index 2 up to 2 plus the masked length: the masked number that
                    // follows the two-character prefix "已向", but not tipMsg.
                    style.setSpan(new ForegroundColorSpan(fragment.getResources().getColor(R.color.flat_default_text_red_dark)), 2, mobileNo.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    fragment.noticeText.setText(style);
                } else {
                    fragment.noticeText.setText(R.string.more_sms_msg_send_success_nomobile);
                }
                fragment.noticeText.setVisibility(View.VISIBLE);
                fragment.showShortToast("短信验证码已发往您的手机，请注意查看！");
            }
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        // Removes the pending tick and posts -1 so the button is reset before the activity is
        // asked to finish.
        fragment.countdownHandler.removeMessages(1);
        fragment.countdownHandler.sendEmptyMessage(-1);
        fragment.pwdBox.hideSecurityKeyBoard();
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
        fragment.countdownHandler.removeMessages(1);
        fragment.countdownHandler.sendEmptyMessage(-1);
        fragment.pwdBox.hideSecurityKeyBoard();
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }

    @Override
    public void onCancel() {
        // Message 20 is a countdown about to start and message 1 is one already running; -1 is
        // sent only when neither is queued, so a live countdown is not cut short.
        if (!fragment.countdownHandler.hasMessages(1) && !fragment.countdownHandler.hasMessages(20)) {
            fragment.countdownHandler.sendEmptyMessage(-1);
        }
    }
}
