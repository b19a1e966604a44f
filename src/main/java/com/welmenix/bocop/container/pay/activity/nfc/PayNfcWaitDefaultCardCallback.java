/*
 * Handles the default-card reply that opens the confirmed payment chain. On success it copies the
 * payee card's screen number and card sequence into PayNfcWaitActivity, whose TransferInfo objects
 * use them later. It then calls queryAuthtype to continue. Error replies and network failures do
 * nothing, so the chain ends there without feedback.
 */
package com.welmenix.bocop.container.pay.activity.nfc;

import com.welmenix.bocop.base.bean.QueryDefaultCardResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

class PayNfcWaitDefaultCardCallback extends JsonResponseHandler<QueryDefaultCardResponse> {
    final PayNfcWaitActivity activity;

    PayNfcWaitDefaultCardCallback(PayNfcWaitActivity activity, Class response) {
        super(response);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawJsonResponse,
            QueryDefaultCardResponse response) {
        activity.screenCardNo = response.getCardServiceDTO().getScreenCardNo();
        activity.cardSeq = response.getCardServiceDTO().getCardSeq();
        activity.queryAuthtype();
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError response) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
    }
}
