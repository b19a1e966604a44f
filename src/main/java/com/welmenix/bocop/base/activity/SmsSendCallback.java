/*
 * Handles the reply of the SMS-code request made by ValidateActivity. On success it starts the
 * countdown, shows a notice naming the masked phone number, and reveals the SMS input layout. On
 * an error response or exception it removes queued code-1 messages from countdownHandler, sends an
 * empty code -1 message and hides the secure keyboard. On cancel it sends code -1 only when
 * neither a code 1 nor a code 20 message is queued.
 */
package com.welmenix.bocop.base.activity;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.bean.SendSmsResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;

import org.apache.http.Header;

class SmsSendCallback extends JsonResponseHandler<SendSmsResponse> {
	final ValidateActivity activity;

	SmsSendCallback(ValidateActivity activity, Class<SendSmsResponse> clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String rawResponse, SendSmsResponse data) {
		// A null body skips the countdown, the notice and the toast entirely.
		if (data != null) {
			activity.startCountdown();
			String mobile = data.getScreenMobile();
			// Only an 11-character value is masked. A blank value, or one of any other length,
			// gets the generic notice without a number.
			if (TextHelper.isBlank(mobile) || mobile.length() != 11) {
				activity.noticeText.setText(R.string.send_success_nomobile);
			} else {
				String msg = activity.getResources().getString(R.string.sms_pwd_check_msg);
				// Keeps the first three and last four digits, so 12345678901 becomes 123****8901.
				String smallMobile = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
				String tempMsg = "已向" + smallMobile + msg;
				SpannableStringBuilder ssb = new SpannableStringBuilder(tempMsg);
				// The coloured span starts at index 2, right after the two-character prefix, and
				// covers exactly the masked number.
				ssb.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.flat_default_text_red_dark)), 2, 2 + smallMobile.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

				activity.noticeText.setText(ssb);
			}

			activity.noticeText.setVisibility(View.VISIBLE);
			activity.sentSmsLayout.setVisibility(View.VISIBLE);
			activity.showShortToast("短信验证码已发往您的手机，请注意查看！");
		}
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
		activity.countdownHandler.removeMessages(1);
		activity.countdownHandler.sendEmptyMessage(-1);
		activity.passwordBox.hideSecurityKeyBoard();
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
		activity.countdownHandler.removeMessages(1);
		activity.countdownHandler.sendEmptyMessage(-1);
		activity.passwordBox.hideSecurityKeyBoard();
	}

	@Override
	public void onCancel() {
		if (!activity.countdownHandler.hasMessages(1) && !activity.countdownHandler.hasMessages(20)) {
			activity.countdownHandler.sendEmptyMessage(-1);
		}
	}
}
