/*
 * Handles the reply of the request sent from TransferSuccessActivity, and leaves the screen
 * whatever the outcome. Success, error response, handled error and exception all take the same
 * branch. A transfer whose source is "wave" ends through finishWavePayFlow; any other source ends
 * through returnResult.
 */
package com.welmenix.bocop.base.activity;

import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class TransferResultCallback extends JsonResponseHandler<ResultOnlyResponse> {
	final TransferSuccessActivity activity;

	TransferResultCallback(TransferSuccessActivity activity, Class<ResultOnlyResponse> clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String rawResponse, ResultOnlyResponse data) {
		Logger.d(rawResponse);
		// The constant is on the left of equals, so a null source falls through to returnResult
		// instead of throwing.
		if ("wave".equals(activity.transferInfo.getFrom())) {
			activity.finishWavePayFlow();
		} else {
			activity.returnResult();
		}
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
		Logger.d(error.toString());
		if ("wave".equals(activity.transferInfo.getFrom())) {
			activity.finishWavePayFlow();
		} else {
			activity.returnResult();
		}
	}

	@Override
	public void handleErrorResponse(int statusCode, Header[] headers, String rawResponse, ResponseError error) {
		Logger.d(error.toString());
		if ("wave".equals(activity.transferInfo.getFrom())) {
			activity.finishWavePayFlow();
		} else {
			activity.returnResult();
		}
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
		if ("wave".equals(activity.transferInfo.getFrom())) {
			activity.finishWavePayFlow();
		} else {
			activity.returnResult();
		}
	}
}
