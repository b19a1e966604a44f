/*
 * Reacts to the SMS code send request for LocReserveVipActivity. On success it writes a sent-to
 * notice with the masked number into sendCodeView and shows the message-sent toast. A server error
 * or an exception stops the countdown.
 */
package com.welmenix.bocop.container.loc.activity;

import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.PhoneNumberUtils;
import com.welmenix.bocop.container.loc.R;

import org.apache.http.Header;

class VipSmsSendCallback extends JsonResponseHandler<ResultOnlyResponse> {
	final LocReserveVipActivity activity;

	VipSmsSendCallback(LocReserveVipActivity activity, Class class_) {
		super(class_);
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onFinish() {

	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers,
			String rawData, ResultOnlyResponse response) {
		// The number is read from phoneEdit when the reply arrives. It therefore reflects whatever
		// the field holds then, and that text is passed through PhoneNumberUtils.maskPhone.
		activity.sendCodeView.setText("已向手机"
				+ PhoneNumberUtils.maskPhone(activity.phoneEdit.getText().toString())
				+ "发送短信验证码");
		activity.showShortToast(activity.getResources().getString(
				R.string.loc_reserve_message_send));
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers,ResponseError errorResponse) {
		// Both failure hooks make the same stopCountdown call.
		activity.stopCountdown();
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
		activity.stopCountdown();
	}
}
