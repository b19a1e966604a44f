/*
 * Handles the reply to confirming a scanned login on MoreScanLoginActivity. The success and
 * handled-error paths both read the message code: "0" sets scanText to the login-success string,
 * and anything else, including null, sets the login-failure string. A transport exception always
 * uses the failure string. Each of these paths toasts scanText and then calls closeScreen.
 */
package com.welmenix.bocop.container.more.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.more.R;
import com.welmenix.bocop.container.more.bean.MoreGetZbarInfoResponse;

import org.apache.http.Header;

class ScanLoginCallback extends JsonResponseHandler<MoreGetZbarInfoResponse>{
	final MoreScanLoginActivity activity;

	ScanLoginCallback(MoreScanLoginActivity activity,Class<MoreGetZbarInfoResponse> responseBodyClass){
		super(responseBodyClass);
		this.activity =activity;
	}
	@Override
	public void onSuccessData(int statusCode, Header[] headers, String responseBodyStr, MoreGetZbarInfoResponse data) {
		String msgcde = data.getMsgcde();
		if ("0".equals(msgcde)) {
			activity.scanText = activity.getResources().getString(R.string.more_scan_login_success);
			activity.showShortToast( activity.scanText);
		} else {
			activity.scanText = activity.getResources().getString(R.string.more_scan_login_fail);
			activity.showShortToast( activity.scanText);
		}
		activity.closeScreen();
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
	}

	@Override
	public void handleErrorResponse(int statusCode, Header[] headers, String responseBodyStr, ResponseError error) {
		// An error response that still carries code "0" is reported here as a successful login.
		if ("0".equals(error.getMsgcde())) {
			activity.scanText = activity.getResources().getString(R.string.more_scan_login_success);
			activity.showShortToast( activity.scanText);
		} else {
			activity.scanText = activity.getResources().getString(R.string.more_scan_login_fail);
			activity.showShortToast( activity.scanText);
		}
		activity.closeScreen();
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
		activity.scanText = activity.getResources().getString(R.string.more_scan_login_fail);
		activity.showShortToast( activity.scanText);
		activity.closeScreen();
	}
}
