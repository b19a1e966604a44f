/*
 * Handles the contact-query reply on TransferSuccessActivity. A successful reply marks the payee
 * as already a contact and hides the add-contact checkbox. A reply routed to handleErrorResponse
 * marks the payee as not a contact and shows the checkbox. onErrorResponse only logs and an
 * exception changes nothing, so in those cases the checkbox keeps its current visibility.
 */
package com.welmenix.bocop.base.activity;

import android.view.View;

import com.welmenix.bocop.base.bean.trans.QueryContactResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class TransferContactQueryCallback extends JsonResponseHandler<QueryContactResponse> {
	final TransferSuccessActivity activity;

	TransferContactQueryCallback(TransferSuccessActivity activity, Class<QueryContactResponse> Clazz) {
		super(Clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String rawResponse, QueryContactResponse data) {
		activity.contactAdded = true;
		activity.addContactCheck.setVisibility(View.GONE);
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
		Logger.d(error.toString());
	}

	@Override
	public void handleErrorResponse(int statusCode, Header[] headers, String rawResponse, ResponseError error) {
		activity.contactAdded = false;
		activity.addContactCheck.setVisibility(View.VISIBLE);
	}
}
