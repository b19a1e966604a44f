/*
 * Handles WaveValidateActivity's contact query. Every outcome moves on to gotoTransferSuccess, and
 * only the isContacts flag differs between them. A success sets the flag to true, while a network
 * failure or a server error answer sets it to false.
 */
package com.welmenix.bocop.container.wave.activity;

import com.welmenix.bocop.base.bean.trans.QueryContactResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

class QueryContactCallback extends JsonResponseHandler<QueryContactResponse> {

    final WaveValidateActivity activity;

    QueryContactCallback(WaveValidateActivity activity, Class<QueryContactResponse> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String jsonStr, QueryContactResponse data) {
        // The flag is assigned before gotoTransferSuccess, so it already holds the current value
        // when that method runs.
        activity.isContacts = true;
        activity.gotoTransferSuccess();
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable t) {
        activity.isContacts = false;
        activity.gotoTransferSuccess();
    }

    @Override
    public void handleErrorResponse(int statusCode, Header[] headers, String jsonStr, ResponseError error) {
        activity.isContacts = false;
        activity.gotoTransferSuccess();
    }

    /**
     * This method is left empty; server errors go through handleErrorResponse above, which still
     * moves the flow on.
     */
    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }
}
