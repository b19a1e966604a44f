/*
 * Handles a same-bank transfer. On success it stores the transaction time as text and the fee in
 * tracFee, then calls jumpInnerSuccess. Error responses and exceptions are ignored.
 */
package com.welmenix.bocop.container.trans.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.trans.bean.TransInnerResponse;

import org.apache.http.Header;

/**
 * 本行转账回调
 * 
 */
class TransInnerQueryCallback extends
		JsonResponseHandler<TransInnerResponse>  {

	final TransAccountActivity activity;
	TransInnerQueryCallback(TransAccountActivity activity,Class<TransInnerResponse> clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(int status, Header[] headers, ResponseError error) {
	}

	@Override
	public void onExceptionFailure(int status, Header[] headers, Throwable error) {
	}

	@Override
	public void onSuccessData(int status, Header[] headers, String rawResponse,
			TransInnerResponse response) {
		activity.dealTime = response.getTrsTime().toString();
		activity.tracFee=response.getTracfee();
		
		activity.jumpInnerSuccess();
	}

}
