/*
 * Contact check for the success page. When the error message code contains 0003, it shows the
 * check row, its icon and its text, and pre-checks the box. Success only writes a log line, and
 * exceptions are ignored.
 */
package com.welmenix.bocop.container.trans.activity;

import android.view.View;

import com.welmenix.bocop.base.bean.trans.QueryContactResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class TransOtherSuccessContactHandler extends
        JsonResponseHandler<QueryContactResponse> {
    private final TransOtherSuccessActivity activity;

    TransOtherSuccessContactHandler(TransOtherSuccessActivity activity, Class<QueryContactResponse> responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {

    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseString, QueryContactResponse obj) {
        Logger.w("aaaqueryIfContactqueryIfContactqueryIfContact");

    }

    @Override
    public void handleErrorResponse(int statusCode, Header[] headers, String responseString, ResponseError errorResponse) {
        // Expects a non-null message code; contains matches 0003 anywhere in it.
        if (errorResponse.getMsgcde().contains("0003")) {
            activity.llSuccessCheck.setVisibility(View.VISIBLE);
            activity.ivSuccessCheck.setVisibility(View.VISIBLE);
            activity.tvSuccessCheck.setVisibility(View.VISIBLE);
            // Because the box is pre-checked, TransOtherSuccessSubmitListener calls addContact
            // unless the user taps it off first.
            activity.checked = true;
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorResponse) {
        if (errorResponse.getMsgcde().contains("0003")) {
            activity.llSuccessCheck.setVisibility(View.VISIBLE);
            activity.ivSuccessCheck.setVisibility(View.VISIBLE);
            activity.tvSuccessCheck.setVisibility(View.VISIBLE);
            activity.checked = true;
        }
    }

}
