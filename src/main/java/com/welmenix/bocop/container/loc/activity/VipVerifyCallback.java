/*
 * Handles the verification-code check for LocReserveVipActivity. On success it copies the number
 * typed in phoneEdit into confirmPhoneView and then opens the confirm dialog.
 */
package com.welmenix.bocop.container.loc.activity;

import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.loc.R;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class VipVerifyCallback extends JsonResponseHandler<ResultOnlyResponse> {
	final LocReserveVipActivity activity;

	VipVerifyCallback(LocReserveVipActivity activity, Class class_) {
		super(class_);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers,
			String rawData, ResultOnlyResponse response) {
		// The phone text is copied before showConfirmDialog runs, so confirmPhoneView is already
		// set when the dialog opens.
		activity.confirmPhoneView.setText(activity.phoneEdit.getText().toString());
		activity.showConfirmDialog(activity);
	}

	@Override
	public void handleErrorResponse(int statusCode, Header[] headers,
			String rawData, ResponseError errorResponse) {
		// Only the message code "U0010", compared after trimming, shows the wrong-code toast.
		// Other codes show nothing here.
		if("U0010".equals(errorResponse.getMsgcde().trim())){
			
			activity.showShortToast(R.string.loc_tips_wrong_code);
		}
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers,
			ResponseError errorResponse) {
		// Logs the return message under the devlog tag and shows nothing to the user.
		Logger.i("devlog", errorResponse.getRtnmsg());
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
	}
}
