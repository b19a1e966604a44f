/*
 * Last fallback for finding the phone number in NfcMsgCodeActivity, reached after
 * QueryCardNoCallback has stored a full card number. A non-blank mobile number in the reply moves
 * on to queryWavePayerChit. A blank one shows a long toast and closes the activity, since no later
 * lookup remains. Network errors and exceptions also close it.
 */
package com.welmenix.bocop.container.nfc.activity;

import com.welmenix.bocop.base.bean.QueryCusInfoToBancsResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.nfc.R;

import org.apache.http.Header;

class CusInfoToBancsCallback extends JsonResponseHandler<QueryCusInfoToBancsResponse> {

	final NfcMsgCodeActivity activity;

	CusInfoToBancsCallback(NfcMsgCodeActivity activity, Class<QueryCusInfoToBancsResponse> clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String content, QueryCusInfoToBancsResponse response) {
		activity.mobilNo = response.getMobleno();
		if (TextHelper.isBlank(activity.mobilNo)) {
			activity.showLongToast(R.string.register_error_toast_nomobile);
			activity.finish();
		} else {
			activity.queryWavePayerChit(activity.mobilNo);
		}
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
		activity.finish();
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
		activity.finish();
	}
}
