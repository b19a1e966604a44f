/*
 * Full card number query for the success page. An error whose message code is exactly M391 shows
 * the check row, its icon and its text, and pre-checks the box. Success, exceptions and
 * onErrorResponse do nothing.
 */
package com.welmenix.bocop.container.trans.activity;

import android.view.View;

import com.welmenix.bocop.base.bean.traderelated.QueryFullcardnoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

class TransOtherSuccessFullCardHandler extends
        JsonResponseHandler<QueryFullcardnoResponse> {
    private final TransOtherSuccessActivity activity;

    TransOtherSuccessFullCardHandler(TransOtherSuccessActivity activity, Class<QueryFullcardnoResponse> responseClass) {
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
        // Exact comparison with the constant first, so a null message code simply does not match.
        if ("M391".equals(errorResponse.getMsgcde())) {
            activity.llSuccessCheck.setVisibility(View.VISIBLE);
            activity.ivSuccessCheck.setVisibility(View.VISIBLE);
            activity.tvSuccessCheck.setVisibility(View.VISIBLE);
            activity.checked = true;
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorResponse) {

    }

}
