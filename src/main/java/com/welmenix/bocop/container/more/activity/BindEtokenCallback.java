/*
 * Handles the reply to the request that changes the large-amount token binding on
 * MoreQuataActivity. On success the big toggle is set to the activity's bigToggleChecked value and
 * the more_closeBigSuccess string is toasted. An error response hands control to the activity's
 * toggleBigSwitch, and transport exceptions are ignored.
 */
package com.welmenix.bocop.container.more.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.more.R;
import com.welmenix.bocop.container.more.bean.MoreBindEtokenResponse;

import org.apache.http.Header;

class BindEtokenCallback extends JsonResponseHandler<MoreBindEtokenResponse>{
	final MoreQuataActivity activity;
	
	BindEtokenCallback(MoreQuataActivity activity, Class<MoreBindEtokenResponse> responseBodyClass){
		super(responseBodyClass);
		this.activity = activity;
	};
	
	@Override
	public void onSuccessData(int statusCode, Header[] headers, String responseBodyStr, MoreBindEtokenResponse data) {
		activity.bigToggle.setChecked(activity.bigToggleChecked);
		activity.showShortToast(R.string.more_closeBigSuccess);
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
		activity.toggleBigSwitch();
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
	}
	
}
