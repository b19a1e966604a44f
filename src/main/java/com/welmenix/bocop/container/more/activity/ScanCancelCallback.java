/*
 * Handles the reply to cancelling a scanned login on MoreScanLoginActivity. A success reply, a
 * handled error response and a transport exception each end by calling closeScreen. The exception
 * path also sets scanText to the cancel-failure string, and plain onErrorResponse does nothing.
 */
package com.welmenix.bocop.container.more.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.more.R;
import com.welmenix.bocop.container.more.bean.MoreGetZbarInfoResponse;

import org.apache.http.Header;

class ScanCancelCallback extends JsonResponseHandler<MoreGetZbarInfoResponse>{ 
	final MoreScanLoginActivity activity;
	
	ScanCancelCallback(MoreScanLoginActivity activity,Class<MoreGetZbarInfoResponse> responseBodyClass){
		super(responseBodyClass);
		this.activity = activity;
	};
	
	@Override
	public void onSuccessData(int statusCode, Header[] headers, String responseBodyStr, MoreGetZbarInfoResponse data) {
		String msgcde = data.getMsgcde();
		// msgcde is compared from the literal side, so a null code counts as a failure.
		if ("0".equals(msgcde)) {
			activity.getResources().getString(R.string.more_scan_canncle_success);
		} else {
			activity.getResources().getString(R.string.more_scan_canncle_fail);
		}
		activity.closeScreen();
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
		
	}

	@Override
	public void handleErrorResponse(int statusCode, Header[] headers, String responseBodyStr, ResponseError error) {
		activity.closeScreen();
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
		activity.scanText = activity.getResources().getString(R.string.more_scan_canncle_fail);
		activity.closeScreen();
	}
}
