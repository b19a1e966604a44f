/*
 * Contact check for the failure page. When the error message code contains 0003, the llFalseCheck
 * row is made visible. Success only writes a log line, and exceptions are ignored.
 */
package com.welmenix.bocop.container.trans.activity;

import android.view.View;

import com.welmenix.bocop.base.bean.trans.QueryContactResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class TransOtherFalseContactHandler extends
        JsonResponseHandler<QueryContactResponse> {
    private final TransOtherFalseActivity activity;

    TransOtherFalseContactHandler(TransOtherFalseActivity activity, Class<QueryContactResponse> responseClass) {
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
        // contains matches 0003 anywhere in the code, and getMsgcde is expected to be non-null.
        if (errorResponse.getMsgcde().contains("0003")) {
            activity.llFalseCheck.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorResponse) {
        // Repeats the check from handleErrorResponse, so either error callback can reveal the row.
        if (errorResponse.getMsgcde().contains("0003")) {
            activity.llFalseCheck.setVisibility(View.VISIBLE);
        }
    }

}
