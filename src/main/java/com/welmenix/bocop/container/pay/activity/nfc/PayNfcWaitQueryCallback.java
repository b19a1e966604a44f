/*
 * Handles the full-card-number lookup made after a trade bill arrives. The reply's contents are
 * never read. Success, a handled error and a network failure all open the next screen:
 * PayNfcPaySuccessActivity when isReceiveMode is false, the transfer success screen otherwise.
 * Only onErrorResponse does nothing.
 */
package com.welmenix.bocop.container.pay.activity.nfc;

import com.welmenix.bocop.base.bean.traderelated.QueryFullcardnoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

class PayNfcWaitQueryCallback extends JsonResponseHandler<QueryFullcardnoResponse> {
    final PayNfcWaitActivity activity;

    PayNfcWaitQueryCallback(PayNfcWaitActivity activity, Class reponse) {
        super(reponse);
        this.activity = activity;
    }

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String rawJsonResponse,
			QueryFullcardnoResponse response) {
		if (!activity.isReceiveMode)
		    activity.openPaySuccess();
		else
			activity.openTransferSuccess();
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError response) {
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
		if (!activity.isReceiveMode)
		    activity.openPaySuccess();
		else
			activity.openTransferSuccess();
	}

	@Override
	public void handleErrorResponse(int statusCode, Header[] headers,
			String rawJsonResponse, ResponseError error) {
        // Message code M391 clears isContacts before the screen opens, so PayNfcPaySuccessActivity
        // receives false. Any other code leaves the flag as it was.
        if("M391".equals(error.getMsgcde())){
        	activity.isContacts = false;
        }
        if (!activity.isReceiveMode)
            activity.openPaySuccess();
        else
        	activity.openTransferSuccess();
		
	}
}
