/*
 * Handles the request for an SMS verification code in NfcMsgCodeActivity. The resend timer starts
 * as soon as the request begins and is stopped on an error or exception. On success it keeps
 * running, and a notice shows the masked phone number.
 */
package com.welmenix.bocop.container.nfc.activity;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.welmenix.bocop.base.bean.ebank.GetTelCodeResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.nfc.R;

import org.apache.http.Header;

class GetTelCodeCallback extends JsonResponseHandler<GetTelCodeResponse> {

	final NfcMsgCodeActivity activity;

	GetTelCodeCallback(NfcMsgCodeActivity activity, Class<GetTelCodeResponse> clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.sendTimerMsg();
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String content, GetTelCodeResponse abrastdata) {
		// Masks the middle digits: "13812345678" keeps characters 0 to 2 and 7 onward, giving
		// "138****5678". mobilNo needs at least seven characters for these substrings.
		String mobStr=activity.mobilNo.substring(0,3)+"****"+activity.mobilNo.substring(7,activity.mobilNo.length());
		String security = activity.getResources().getString(R.string.nfc_security_ebank);
		String msg = "已向" + mobStr + security;
		SpannableStringBuilder style=new SpannableStringBuilder(msg);
		// Colours only the masked number red, from index 2 (after the two-character prefix) to 2
		// plus its length, which is 13 for eleven digits.
		style.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.flat_default_text_red_dark)),2,mobStr.length()+2,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		activity.tvMessageNotice.setText(style);
		activity.tvMessageNotice.setVisibility(View.VISIBLE);
		activity.showShortToast("短信验证码已发往您的手机，请注意查看！");
	}

	@Override
	public void onErrorResponse(final int statusCode, final Header[] headers, final ResponseError error) {
		activity.stopTimerMsg();
	}

	@Override
	public void onExceptionFailure(final int statusCode, final Header[] headers, final Throwable throwable) {
		activity.stopTimerMsg();
	}

	@Override
	public void onFinish() {
	}
}
