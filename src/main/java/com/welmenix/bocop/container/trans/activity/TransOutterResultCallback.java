/*
 * After an outer transfer succeeds, stores the fee and entry date on the activity and passes the
 * reference number to jumpToStatus. It follows OtherBankTransCallback's steps but reads a
 * different response type. Failures do nothing.
 */
package com.welmenix.bocop.container.trans.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.trans.bean.TransOutterResponse;

import org.apache.http.Header;

class TransOutterResultCallback extends JsonResponseHandler<TransOutterResponse> {
	final TransAccountActivity activity;

	TransOutterResultCallback(TransAccountActivity activity,Class<TransOutterResponse> clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int status, Header[] headers, String rawResponse,
			TransOutterResponse response) {
		activity.fee = response.getTracfee();
		String refnum = response.getRefNum();
		activity.dealTime = response.getEryDate();
		activity.jumpToStatus(refnum);
		
	}

	@Override
	public void onErrorResponse(int status, Header[] headers, ResponseError error) {
	}

	@Override
	public void onExceptionFailure(int status, Header[] headers, Throwable error) {
	}

}
