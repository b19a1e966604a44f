/*
 * Handles the full card number lookup that follows an AA payment. Its success, error-reply and
 * exception handlers each go on to goToSuccess. The only effect of the lookup is the isContacts
 * flag that the success screen receives.
 */
package com.welmenix.bocop.container.pay.fragment;

import com.welmenix.bocop.base.bean.traderelated.QueryFullcardnoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

class QueryFullCardNoCallback extends JsonResponseHandler<QueryFullcardnoResponse> {
    private final PayMsgCodeFragment fragment;

    QueryFullCardNoCallback(PayMsgCodeFragment fragment, Class clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onSuccessData(int code, Header[] headers, String responseString, QueryFullcardnoResponse response) {
        // The reply content is not read; success just proceeds with isContacts left as it is.
        fragment.goToSuccess();
    }

    @Override
    public void onErrorResponse(int code, Header[] headers, ResponseError error) {
    }

    @Override
    public void handleErrorResponse(int code, Header[] headers, String responseString, ResponseError error) {
        // Msgcde M391 marks the payee as not a contact; any other error code keeps the default
        // true.
        if ("M391".equals(error.getMsgcde())) {
            fragment.isContacts = false;
        }
        fragment.goToSuccess();
    }

    @Override
    public void onExceptionFailure(int code, Header[] headers, Throwable throwable) {
        // Exceptions also proceed, leaving isContacts unchanged.
        fragment.goToSuccess();
    }
}
