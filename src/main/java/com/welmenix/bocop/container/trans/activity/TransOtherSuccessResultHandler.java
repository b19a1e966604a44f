/*
 * Response handler for a result-only request from the success page. All four callbacks are empty,
 * so nothing in this handler reacts to how the request ends.
 */
package com.welmenix.bocop.container.trans.activity;

import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

class TransOtherSuccessResultHandler extends
        JsonResponseHandler<ResultOnlyResponse> {
    private final TransOtherSuccessActivity activity;

    TransOtherSuccessResultHandler(TransOtherSuccessActivity activity, Class<ResultOnlyResponse> responseClass) {
        super(responseClass);
        this.activity=activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseString, ResultOnlyResponse obj) {

    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorResponse) {

    }

    /**
     * Overriding handleErrorResponse without calling super means the base class's handling of
     * error responses is not run for this request.
     */
    @Override
    public void handleErrorResponse(int statusCode, Header[] headers, String responseString, ResponseError errorResponse) {

    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {

    }

}
