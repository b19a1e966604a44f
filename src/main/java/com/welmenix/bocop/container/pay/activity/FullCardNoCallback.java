/*
 * Handles the reply to the full card number query that ends both the NFC and the shake flows. It
 * opens the success page through goToPaySuccess whether the query succeeds, returns an error or
 * fails on the network. Only an error with message code M391 changes state: it clears isContacts
 * before the page opens.
 */
package com.welmenix.bocop.container.pay.activity;

import com.welmenix.bocop.base.bean.traderelated.QueryFullcardnoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

class FullCardNoCallback extends JsonResponseHandler<QueryFullcardnoResponse> {
    final PayMsgCodeActivity activity;

    FullCardNoCallback(PayMsgCodeActivity activity, Class<QueryFullcardnoResponse> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawJsonResponse,
                              QueryFullcardnoResponse response) {
        activity.goToPaySuccess();
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError e) {
    }

    @Override
    public void handleErrorResponse(int statusCode, Header[] headers, String rawErrorJson, ResponseError e) {
        // isContacts is passed as an extra to the NFC success page, so this error decides what
        // that page is told.
        if ("M391".equals(e.getMsgcde())) {
            activity.isContacts = false;
        }
        activity.goToPaySuccess();
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
        activity.goToPaySuccess();
    }
}
