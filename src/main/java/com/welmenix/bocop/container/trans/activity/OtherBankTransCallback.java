/*
 * After an other-bank transfer succeeds, copies the commission fee and entry date onto the
 * transfer activity and passes the reference number to jumpToStatus. Error responses and
 * exceptions do nothing.
 */
package com.welmenix.bocop.container.trans.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.trans.bean.TransOtherBankResponse;

import org.apache.http.Header;

class OtherBankTransCallback extends
        JsonResponseHandler<TransOtherBankResponse> {

    final TransAccountActivity activity;

    OtherBankTransCallback(TransAccountActivity activity,
                           Class<TransOtherBankResponse> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int status, Header[] headers, String rawResponse,
                              TransOtherBankResponse response) {

        // fee and dealTime are set before jumpToStatus runs, so they are already in place when it
        // reads the activity.
        activity.fee = response.getComfee();
        String refnum = response.getRefnum();
        activity.dealTime = response.getErydat();

        activity.jumpToStatus(refnum);
    }

    @Override
    public void onErrorResponse(int status, Header[] headers,
                                ResponseError error) {
    }

    @Override
    public void onExceptionFailure(int status, Header[] headers, Throwable error) {
    }

}
