/*
 * Closes the full-card-number query of WavePayMsgCodeActivity. It calls gotoTransferSuccess on
 * success, on network failure and on a server error alike, so the query's outcome never stops the
 * move to the success step. Only a server error carrying message code M391 changes any state, and
 * it clears isContacts.
 */
package com.welmenix.bocop.container.wave.activity;

import com.welmenix.bocop.base.bean.traderelated.QueryFullcardnoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

class QueryFullCardNoCallback extends JsonResponseHandler<QueryFullcardnoResponse> {

    final WavePayMsgCodeActivity activity;

    QueryFullCardNoCallback(WavePayMsgCodeActivity activity, Class<QueryFullcardnoResponse> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String jsonStr, QueryFullcardnoResponse data) {
        // The response body is not read; the success only lets the flow continue.
        activity.gotoTransferSuccess();
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable t) {
        activity.gotoTransferSuccess();
    }

    @Override
    public void handleErrorResponse(int responseCode, Header[] headers, String rsaData, ResponseError error) {
        // Other error codes, like network failures, leave isContacts unchanged.
        if ("M391".equals(error.getMsgcde())) {
            activity.isContacts = false;
        }
        activity.gotoTransferSuccess();
    }

}
