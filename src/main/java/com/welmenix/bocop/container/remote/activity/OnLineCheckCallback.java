/*
 * Continues account opening after the online identity check, whatever the outcome. Success, error
 * response and exception each call startOpenAccount. The response body is never read, so the
 * check's result has no effect on the flow.
 */
package com.welmenix.bocop.container.remote.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.remote.bean.CountryOpenAccOnLineCheck2PivsResponse;

import org.apache.http.Header;

/**
 * ONLINE CHECK CALLBACK 
 * 无论核查结果如何都继续开户
 */
class OnLineCheckCallback extends JsonResponseHandler<CountryOpenAccOnLineCheck2PivsResponse>{
	final CountryIdInformationActivity activity;
	OnLineCheckCallback(CountryIdInformationActivity activity,Class<CountryOpenAccOnLineCheck2PivsResponse> type){
		super(type);
		this.activity=activity;		
	}
	@Override
	public void onSuccessData(int statusCode, Header[] headers, String rawJsonResponse,
			CountryOpenAccOnLineCheck2PivsResponse response) {
		activity.startOpenAccount();
	}

	/**
	 * An error response is handled exactly like success: account opening still starts.
	 */
	@Override
	public void onErrorResponse(int statusCode, Header[] headers,
			ResponseError error) {
		activity.startOpenAccount();
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers,
			Throwable error) {
		// Exceptions also start account opening, so even a failed request moves the flow on.
		activity.startOpenAccount();
	}

}
