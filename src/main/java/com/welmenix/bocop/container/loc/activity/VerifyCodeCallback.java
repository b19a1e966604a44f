/*
 * Handles the verification-code check for LocReserveMainActivity. A successful check opens the
 * activity's confirm dialog. Error replies reach two separate JsonResponseHandler hooks.
 */
package com.welmenix.bocop.container.loc.activity;

import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.loc.R;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class VerifyCodeCallback extends JsonResponseHandler<ResultOnlyResponse> {
	final LocReserveMainActivity activity;

	VerifyCodeCallback(LocReserveMainActivity activity, Class class_) {
		super(class_);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers,
			String rawData, ResultOnlyResponse response) {
		activity.showConfirmDialog(activity);
	}

	@Override
	public void handleErrorResponse(int statusCode, Header[] headers,
			String rawData, ResponseError errorResponse) {
		// Only the message code "U0010", compared after trimming, shows the wrong-code toast.
		// Other codes get no toast here.
		if("U0010".equals(errorResponse.getMsgcde().trim()) ){
			
			activity.showShortToast(R.string.loc_tips_wrong_code);
		}
	}
	
	@Override
	public void onErrorResponse(int statusCode, Header[] headers,
			ResponseError errorResponse) {
		// This hook only logs the return message under the devlog tag and shows nothing to the
		// user.
		Logger.i("devlog", errorResponse.getRtnmsg());
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
	}
}
