/*
 * Full card number query for the failure page that reacts to only one outcome. An error whose
 * message code is exactly M391 reveals the llFalseCheck row. Success, exceptions and
 * onErrorResponse do nothing.
 */
package com.welmenix.bocop.container.trans.activity;

import android.view.View;

import com.welmenix.bocop.base.bean.traderelated.QueryFullcardnoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

class TransOtherFalseFullCardHandler extends
        JsonResponseHandler<QueryFullcardnoResponse> {
    private final TransOtherFalseActivity activity;

    TransOtherFalseFullCardHandler(TransOtherFalseActivity activity, Class<QueryFullcardnoResponse> responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseString, QueryFullcardnoResponse obj) {

    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {

    }

    @Override
    public void handleErrorResponse(int statusCode, Header[] headers, String responseString, ResponseError errorResponse) {
        // Compares the whole code, unlike the contact handler's contains test. Putting the
        // constant first also copes with a null code.
        if ("M391".equals(errorResponse.getMsgcde())) {
            activity.llFalseCheck.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorResponse) {

    }

}
