/*
 * Reads the client status reply for MoreQuataActivity and copies one flag into it. A quickPass
 * field of "1" in the customer info sets isEtokenBound true, and any other value sets it false.
 * The small free toggle is then checked to match, while error responses and exceptions leave the
 * activity untouched.
 */
package com.welmenix.bocop.container.more.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.more.bean.quota.MoreClientStatusResponse;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class ClientStatusCallback extends JsonResponseHandler<MoreClientStatusResponse>{
	final MoreQuataActivity activity;

	ClientStatusCallback(MoreQuataActivity activity,
			Class<MoreClientStatusResponse> responseBodyClass) {
		super(responseBodyClass);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers,
			String responseBodyStr, MoreClientStatusResponse data) {
		Logger.w("OBJ", data.toString());
		Logger.w("quickPass", data.getCustomerInfoExtDTO().getQuickPass());
		// For example, quickPass "1" gives a checked toggle and "0" gives an unchecked one.
		if(data.getCustomerInfoExtDTO().getQuickPass().equals("1")){
			activity.isEtokenBound = true;
		}else{
			activity.isEtokenBound = false;
		}
		activity.smallFreeToggle.setChecked(activity.isEtokenBound);
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers,
			ResponseError error) {
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers,
			Throwable error) {
	}
	
}
