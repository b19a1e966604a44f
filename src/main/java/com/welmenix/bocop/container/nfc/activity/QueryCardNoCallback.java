/*
 * Second step of the fallback in NfcMsgCodeActivity, reached from CardCusInfoCallback when the
 * card customer record has no mobile number. The reply's full card number is stored on the
 * activity and, when present, drives queryCusInfoToBancs. Errors and exceptions close the
 * activity.
 */
package com.welmenix.bocop.container.nfc.activity;

import com.welmenix.bocop.base.bean.register.QueryCardNoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;

import org.apache.http.Header;

class QueryCardNoCallback extends JsonResponseHandler<QueryCardNoResponse> {

	final NfcMsgCodeActivity activity;

	QueryCardNoCallback(NfcMsgCodeActivity activity, Class<QueryCardNoResponse> clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String content, QueryCardNoResponse abrastdata) {
		activity.fullCardNo = abrastdata.getCardno();
		// A blank card number ends the chain here, leaving the screen open with no message.
		if (!TextHelper.isBlank(activity.fullCardNo)) {
			activity.queryCusInfoToBancs();
		}
	}

	@Override
	public void onErrorResponse(final int statusCode, final Header[] headers, final ResponseError error) {
		activity.finish();
	}

	@Override
	public void onExceptionFailure(final int statusCode, final Header[] headers, final Throwable throwable) {
		activity.finish();
	}

}
