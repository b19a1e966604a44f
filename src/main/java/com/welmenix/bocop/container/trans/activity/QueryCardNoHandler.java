/*
 * Receives the card number lookup for the message-code activity and stores it in cardNo. When it
 * is not blank, it continues with queryCusInfoToBancs, whose handler reads the mobile number.
 * Errors and exceptions finish the activity.
 */
package com.welmenix.bocop.container.trans.activity;

import com.welmenix.bocop.base.bean.register.QueryCardNoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class QueryCardNoHandler extends JsonResponseHandler<QueryCardNoResponse> {
    private final TransMsgCodeActivity activity;

    QueryCardNoHandler(TransMsgCodeActivity activity, Class<QueryCardNoResponse> responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseString, QueryCardNoResponse obj) {
        activity.cardNo = obj.getCardno();
        Logger.d("===========>fullCardNo received");
        // With a blank card number the chain stops here: nothing more is queried and the activity
        // stays open without sending a code.
        if (!TextHelper.isBlank(activity.cardNo)) {
            activity.queryCusInfoToBancs();
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorResponse) {
        activity.finish();
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
        activity.finish();
    }

}
