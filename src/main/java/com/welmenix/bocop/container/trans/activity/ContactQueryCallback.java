package com.welmenix.bocop.container.trans.activity;

import com.welmenix.bocop.base.bean.trans.QueryContactResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

/**
 * Every success, error response or failure ends on the success page. The contact check only
 * decides the isContact flag.
 */
class ContactQueryCallback extends
		JsonResponseHandler<QueryContactResponse> {
	final TransAccountActivity activity;
	ContactQueryCallback(TransAccountActivity activity,Class<QueryContactResponse> clazz) {
		super(clazz);
		this.activity=activity;
	}

	/**
	 * A network failure still proceeds to the success page, with isContact unchanged.
	 */
	@Override
	public void onExceptionFailure(int status, Header[] headers, Throwable error) {
		activity.jumpToSuccess();
	}

	@Override
	public void onSuccessData(int status, Header[] headers, String rawResponse,
			QueryContactResponse response) {
		Logger.w("aaaqueryIfContactqueryIfContactqueryIfContact");
		activity.jumpToSuccess();
	}

	@Override
	public void handleErrorResponse(int status, Header[] headers,
			String rawResponse, ResponseError error) {
		// Any message code containing "0003" marks the receiver as not a contact. All other errors
		// leave the flag unchanged.
		if(error.getMsgcde().contains("0003")){
			activity.isContact=false;
		}
		activity.jumpToSuccess();
		
	}

	@Override
	public void onErrorResponse(int status, Header[] headers, ResponseError error) {
		if(error.getMsgcde().contains("0003")){
			activity.isContact=false;
		}
		activity.jumpToSuccess();
		
	}

}
