/*
 * Handles the token query reply for MoreQuataActivity and sets the big toggle from it. A non-blank
 * token serial makes bigToggleChecked true. A blank serial, an error response or a handled error
 * response makes it false. Each of these paths shows the toggle and applies bigToggleChecked to
 * it. Transport exceptions are only logged, so the toggle stays as it was.
 */
package com.welmenix.bocop.container.more.activity;

import android.view.View;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.more.bean.MoreQueryEtokenResponse;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class QueryEtokenCallback extends JsonResponseHandler<MoreQueryEtokenResponse>{
	final MoreQuataActivity activity;

	QueryEtokenCallback(MoreQuataActivity activity, Class<MoreQueryEtokenResponse> responseBodyClass){
		super(responseBodyClass);
		this.activity = activity;
	};
	
	@Override
	public void onSuccessData(int statusCode, Header[] headers, String responseBodyStr, MoreQueryEtokenResponse data) {
		// Both branches make the toggle visible; only the checked state depends on whether a token
		// serial came back.
		if(!TextHelper.isBlank(data.getTokenSerial())){
			activity.bigToggle.setVisibility(View.VISIBLE);
			activity.bigToggleChecked = true;
			activity.bigToggle.setChecked(activity.bigToggleChecked);
		}else{
			activity.bigToggle.setVisibility(View.VISIBLE);
			activity.bigToggleChecked = false;
			activity.bigToggle.setChecked(activity.bigToggleChecked);
		}
		activity.bigToggle.invalidate();
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
		Logger.d(error.toString());
		activity.bigToggle.setVisibility(View.VISIBLE);
		activity.bigToggleChecked = false;
		activity.bigToggle.setChecked(activity.bigToggleChecked);
	}

	@Override
	public void handleErrorResponse(int statusCode, Header[] headers, String responseBodyStr, ResponseError error) {
		Logger.d(error.toString());
		activity.bigToggle.setVisibility(View.VISIBLE);
		activity.bigToggleChecked = false;
		activity.bigToggle.setChecked(activity.bigToggleChecked);
		activity.bigToggle.invalidate();
		
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
		Logger.d(error.toString());
	}
};
