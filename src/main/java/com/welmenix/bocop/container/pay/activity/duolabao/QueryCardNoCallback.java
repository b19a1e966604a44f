/*
 * Continues the fallback path after PayCardInfoCallback found no mobile number. The full card
 * number from the reply is stored on the activity, and if it is non-blank, queryCusInfoToBancs
 * runs next. A blank card number ends the chain with no message and the page left open. An error
 * reply or a network failure closes the pay page.
 */
package com.welmenix.bocop.container.pay.activity.duolabao;

import com.welmenix.bocop.base.bean.register.QueryCardNoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class QueryCardNoCallback extends JsonResponseHandler<QueryCardNoResponse> {
    final PayDuoLaBaoActivity activity;

    QueryCardNoCallback(PayDuoLaBaoActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawJsonResponse,
                              QueryCardNoResponse response) {
        activity.fullCardNo = response.getCardno();
        Logger.d("===========>fullCardNo received");
        if (!TextHelper.isBlank(activity.fullCardNo)) {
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
