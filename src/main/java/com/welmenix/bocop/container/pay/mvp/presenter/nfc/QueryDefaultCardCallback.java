/*
 * Continues NfcTransferPresenter's chain after the default-card query. On success it copies the
 * payee's screen card number and card sequence into the presenter's package-private fields, then
 * calls requestAuthType. Error responses and exceptions are ignored, so the transfer stops there
 * with no message.
 */
package com.welmenix.bocop.container.pay.mvp.presenter.nfc;

import com.welmenix.bocop.base.bean.QueryDefaultCardResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

class QueryDefaultCardCallback extends JsonResponseHandler<QueryDefaultCardResponse> {
    final NfcTransferPresenter presenter;

    QueryDefaultCardCallback(NfcTransferPresenter presenter, final Class responseClass) {
        super(responseClass);
        this.presenter = presenter;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawResponse, QueryDefaultCardResponse response) {
        // Both fields are set before requestAuthType, because submitTransfer puts them into
        // TransferInfo.
        presenter.defaultScreenCardNo = response.getCardServiceDTO().getScreenCardNo();
        presenter.defaultCardSeq = response.getCardServiceDTO().getCardSeq();
        presenter.requestAuthType();
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {

    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {

    }
}
