/*
 * Reacts to the SMS verification-code send request for LocReserveMainActivity. On success it tells
 * the user, through the code text view and a short toast, that a code went to the masked phone
 * number. A server error or an exception stops the activity's countdown instead.
 */
package com.welmenix.bocop.container.loc.activity;

import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.PhoneNumberUtils;
import com.welmenix.bocop.container.loc.R;

import org.apache.http.Header;

class SmsSendCallback extends JsonResponseHandler<ResultOnlyResponse> {
	final LocReserveMainActivity activity;

	SmsSendCallback(LocReserveMainActivity activity, Class class_) {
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
		// The number comes from activity.phone and passes through PhoneNumberUtils.maskPhone
		// before it is shown.
		activity.codeTextView.setText("已向手机" + PhoneNumberUtils.maskPhone(activity.phone) + "发送短信验证码");
		activity.showShortToast(activity.getResources().getString(R.string.loc_reserve_message_send));
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers,ResponseError errorResponse) {
		// Both failure hooks make the same stopCountdown call, which the retry dialog listeners
		// also use.
		activity.stopCountdown();
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
		activity.stopCountdown();
	}
}
