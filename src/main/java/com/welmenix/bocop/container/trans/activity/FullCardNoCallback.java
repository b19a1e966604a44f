/*
 * Handles the full card number query on the transfer screen. Success, handled error responses and
 * exceptions all end in jumpToSuccess, and the response body is never read. onErrorResponse is
 * left empty and does not jump.
 */
package com.welmenix.bocop.container.trans.activity;

import com.welmenix.bocop.base.bean.traderelated.QueryFullcardnoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

class FullCardNoCallback extends
        JsonResponseHandler<QueryFullcardnoResponse> {

    final TransAccountActivity activity;

    FullCardNoCallback(TransAccountActivity activity,
                       Class<QueryFullcardnoResponse> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int status, Header[] headers, String rawResponse,
                              QueryFullcardnoResponse response) {
        activity.jumpToSuccess();
    }

    @Override
    public void onErrorResponse(int status, Header[] headers,
                                ResponseError error) {

    }

    @Override
    public void handleErrorResponse(int status, Header[] headers,
                                    String rawResponse, ResponseError error) {
        // The message code must equal "M391" exactly to clear isContact. Any other code leaves
        // isContact as it was before the jump.
        if ("M391".equals(error.getMsgcde())) {
            activity.isContact = false;
        }
        activity.jumpToSuccess();
    }

    @Override
    public void onExceptionFailure(int status, Header[] headers, Throwable error) {
        activity.jumpToSuccess();
    }

}
