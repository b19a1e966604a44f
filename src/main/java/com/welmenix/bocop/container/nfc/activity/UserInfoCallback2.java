/*
 * Uses the user-info reply to find the mobile number NfcMsgCodeActivity sends its code to. A
 * non-blank number goes on to queryWavePayerChit, while a blank one shows a toast and closes the
 * activity. Errors, cancel and exceptions also close it, and only exceptions show a network-error
 * toast first.
 */
package com.welmenix.bocop.container.nfc.activity;

import com.welmenix.bocop.base.bean.user.UserInfoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.nfc.R;

import org.apache.http.Header;

class UserInfoCallback2 extends JsonResponseHandler<UserInfoResponse> {

	final NfcMsgCodeActivity activity;

	UserInfoCallback2(NfcMsgCodeActivity activity, Class<UserInfoResponse> clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(final int statusCode, final Header[] headers, final String content,
			final UserInfoResponse response) {
		// A null phone becomes an empty string, so the single blank check handles both cases.
		activity.mobilNo = response.getMobilePhone() == null ? "" : response.getMobilePhone().toString();
		if (TextHelper.isBlank(activity.mobilNo)) {
			String msg = activity.getResources().getString(R.string.nfc_chitnull);
			activity.showShortToast(msg);
			activity.finish();
		} else {
			activity.queryWavePayerChit(activity.mobilNo);
		}
	}

	@Override
	public void onErrorResponse(final int statusCode, final Header[] headers, final ResponseError error) {
		activity.finish();
	}

	@Override
	public void onExceptionFailure(final int statusCode, final Header[] headers, final Throwable throwable) {
		activity.showShortToast(R.string.network_error);
		activity.finish();
	}

	@Override
	public void onCancel() {
		activity.finish();
	}
}
