/*
 * Puts the response's screen mobile value into the activity's pendingIntent as "SMSNum" and starts
 * that intent for a result with request code 222. pendingIntent must already be built.
 * TransVcpSafeQueryCallback builds it before calling querySms.
 */
package com.welmenix.bocop.container.trans.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.trans.bean.TransSMSResponse;

import org.apache.http.Header;

class TransSmsCallback extends
		JsonResponseHandler<TransSMSResponse> {
	final TransAccountActivity activity;
	TransSmsCallback(TransAccountActivity activity,Class<TransSMSResponse> clazz) {
		super(clazz);
		this.activity=activity;
	}

	@Override
	public void onSuccessData(int status, Header[] headers, String rawResponse,
			TransSMSResponse response) {
		String screenMobile = response.getScreenMobile();
		activity.pendingIntent.putExtra("SMSNum", screenMobile);
		activity.startActivityForResult(activity.pendingIntent, 222);


		
	}

	@Override
	public void onErrorResponse(int status, Header[] headers, ResponseError error) {
	}

	@Override
	public void onExceptionFailure(int status, Header[] headers, Throwable error) {
	}

}
