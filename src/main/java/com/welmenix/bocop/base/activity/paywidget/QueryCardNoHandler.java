/*
 * Second step of the phone lookup in the message-code activity. It stores the card number the
 * server returns and, when that number is not blank, asks for customer info, whose handler then
 * requests the SMS code. A blank number stops the chain and leaves the activity open; errors and
 * exceptions close it.
 */
package com.welmenix.bocop.base.activity.paywidget;

import com.welmenix.bocop.base.bean.register.QueryCardNoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;

import org.apache.http.Header;

class QueryCardNoHandler extends JsonResponseHandler<QueryCardNoResponse> {

    private final PayWidgetMsgCodeActivity activity;

    QueryCardNoHandler(PayWidgetMsgCodeActivity activity, Class<QueryCardNoResponse> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseString, QueryCardNoResponse response) {
        activity.cardNo = response.getCardno();
        if (!TextHelper.isBlank(activity.cardNo)) {
            activity.queryCustomerInfo();
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        activity.finish();
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
        activity.finish();
    }
}
