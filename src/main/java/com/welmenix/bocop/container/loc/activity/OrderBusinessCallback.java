/*
 * Handles the order-business reply for LocReserveVipActivity. On success it saves the response's
 * agree number as the activity's orderNo and opens the result page. Server errors and exceptions
 * are ignored, so the screen stays as it was.
 */
package com.welmenix.bocop.container.loc.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.loc.bean.queue.LocOrderBusinessResponse;

import org.apache.http.Header;

class OrderBusinessCallback extends
		JsonResponseHandler<LocOrderBusinessResponse> {

	final LocReserveVipActivity activity;

	OrderBusinessCallback(LocReserveVipActivity activity, Class class_) {
		super(class_);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers,String rawData, LocOrderBusinessResponse response) {
		// orderNo is assigned before openResultPage so the value is in place when the page opens.
		activity.orderNo = response.getAgreeNum();
		activity.openResultPage();
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers,ResponseError errorResponse) {
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
	}
}
