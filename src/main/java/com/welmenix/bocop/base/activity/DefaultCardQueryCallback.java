/*
 * Handles the reply of the default-card query made from ValidateActivity. On success it stores the
 * card's sequence and number on the activity, and only after that asks the activity to send the
 * SMS code. Both failure handlers are empty, so a failed query sends no SMS.
 */
package com.welmenix.bocop.base.activity;

import com.welmenix.bocop.base.bean.QueryDefaultCardResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

class DefaultCardQueryCallback extends JsonResponseHandler<QueryDefaultCardResponse> {
	final ValidateActivity activity;

	DefaultCardQueryCallback(ValidateActivity activity, Class<QueryDefaultCardResponse> clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String rawResponse, QueryDefaultCardResponse data) {
		activity.inCardLimit = data.getCardServiceDTO().getCardSeq();
		activity.inCardNum = data.getCardServiceDTO().getCardNo();

		activity.sendSmsCode();
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
	}
}
