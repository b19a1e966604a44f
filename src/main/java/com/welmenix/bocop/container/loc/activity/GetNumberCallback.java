/*
 * Handles the queue-number reply for LocReserveMainActivity. On success it stores the ticket
 * number and the queued-people count on the activity, then moves to the result view. A server
 * error or an exception only stops the countdown.
 */
package com.welmenix.bocop.container.loc.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.loc.bean.queue.LocGetNumberResponse;

import org.apache.http.Header;

class GetNumberCallback extends JsonResponseHandler<LocGetNumberResponse>{
	final LocReserveMainActivity activity;
	GetNumberCallback(LocReserveMainActivity activity, Class class_) {
		super(class_);
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers,
			String rawData, LocGetNumberResponse response) {
		// Both values are written before goToResult runs right after.
		activity.number = response.getTicketNum();
		activity.queue= response.getCorquewnoPeope();
		activity.goToResult();
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers,
			ResponseError errorResponse) {
		// On failure goToResult is never called, so the activity stays on its current view.
		activity.stopCountdown();
	}
	@Override
	public void onFinish() {
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
		activity.stopCountdown();
	}
	
}
