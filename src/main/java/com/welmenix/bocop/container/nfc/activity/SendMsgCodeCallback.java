/*
 * Handles the reply to sending an SMS verification code for NfcMsgCodeActivity. The resend timer
 * starts when the request begins. It keeps running only when the reply's result is "0", and it
 * stops on any other result, a null reply, an error or an exception. On success, a notice shows
 * the masked phone number the code went to.
 */
package com.welmenix.bocop.container.nfc.activity;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.welmenix.bocop.base.bean.SendMsgCodeResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.nfc.R;

import org.apache.http.Header;

class SendMsgCodeCallback extends JsonResponseHandler<SendMsgCodeResponse> {

	final NfcMsgCodeActivity activity;

	SendMsgCodeCallback(NfcMsgCodeActivity activity, Class<SendMsgCodeResponse> clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.sendTimerMsg();
	}

	@Override
	public void onSuccessData(final int statusCode, final Header[] headers, final String content,
			final SendMsgCodeResponse response) {
		if (response != null && "0".equals(response.getResult())) {
			String security = activity.getResources().getString(R.string.nfc_security);
			// The reply's number replaces mobilNo only when it trims to eleven characters;
			// otherwise the number found earlier is shown.
			if (!TextHelper.isBlank(response.getMobleno()) && response.getMobleno().trim().length() == 11) {
				activity.mobilNo = response.getMobleno();
			}

			// Masking needs mobilNo to have at least seven characters. For example, "13812345678"
			// becomes "138****5678", coloured red from index 2, just after the two-character
			// prefix.
			String mobStr=activity.mobilNo.substring(0,3)+"****"+activity.mobilNo.substring(7,activity.mobilNo.length());
			String msg = "已向" + mobStr + security;
			SpannableStringBuilder style=new SpannableStringBuilder(msg);
			style.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.flat_default_text_red_dark)),2,mobStr.length()+2,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			activity.tvMessageNotice.setText(style);
			activity.tvMessageNotice.setVisibility(View.VISIBLE);
			activity.showShortToast("短信验证码已发往您的手机，请注意查看！");
		} else {
			activity.showShortToast("短信验证码获取失败，请重试！");
			activity.stopTimerMsg();
		}
	}

	@Override
	public void onErrorResponse(final int statusCode, final Header[] headers, final ResponseError error) {
		activity.stopTimerMsg();
	}

	@Override
	public void onExceptionFailure(final int statusCode, final Header[] headers, final Throwable throwable) {
		activity.stopTimerMsg();
	}
}
