/*
 * Handles the reply to the token unbinding request for MoreQuataActivity. On success it sets the
 * big toggle to bigToggleChecked and toasts the more_openBigSuccess string. Both an error response
 * and a transport exception call toggleBigSwitch, whereas BindEtokenCallback ignores exceptions.
 */
package com.welmenix.bocop.container.more.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.more.R;
import com.welmenix.bocop.container.more.bean.MoreUntieEtokenResponse;

import org.apache.http.Header;

class UntieEtokenCallback extends JsonResponseHandler<MoreUntieEtokenResponse> {
	final MoreQuataActivity activity;

	UntieEtokenCallback(MoreQuataActivity activity,Class<MoreUntieEtokenResponse> responseBodyClass){
		super(responseBodyClass);
		this.activity = activity;
	};
	
	@Override
	public void onSuccessData(int statusCode, Header[] headers, String responseBodyStr, MoreUntieEtokenResponse data) {
		activity.bigToggle.setChecked(activity.bigToggleChecked);
		activity.showShortToast(R.string.more_openBigSuccess);
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
		activity.toggleBigSwitch();
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
		activity.toggleBigSwitch();
	}
	
}
