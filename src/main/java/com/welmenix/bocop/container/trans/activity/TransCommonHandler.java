/*
 * Takes the transfer preparation response for the message-code activity and stores its fee and a
 * display time string. It then starts the full card number query for the receiver's name and card.
 */
package com.welmenix.bocop.container.trans.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.trans.bean.TransCommonResponse;

import org.apache.http.Header;

class TransCommonHandler extends JsonResponseHandler<TransCommonResponse> {
    private final TransMsgCodeActivity activity;

    TransCommonHandler(TransMsgCodeActivity activity, Class<TransCommonResponse> responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseString, TransCommonResponse obj) {
        activity.formattedFee = obj.getTracfee();
        // Date and time are joined with two spaces between them.
        activity.receiveTime = obj.getTrandate()+"  "+obj.getTrantime();
        activity.queryFullCardNo(activity.rcvRealName, activity.rcvCardNum);
    }

    /**
     * Errors and exceptions are ignored, so the flow stops here without feedback.
     */
    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorResponse) {

    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {

    }
}
