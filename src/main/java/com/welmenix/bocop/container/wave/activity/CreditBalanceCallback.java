/*
 * Handles the credit-limit query reply for WavePayInputActivity. On success it converts the
 * available limit to a string with toString and writes it into the activity's balance field. Error
 * replies and network failures do nothing in this class, so balance keeps whatever value it
 * already had.
 */
package com.welmenix.bocop.container.wave.activity;

import com.welmenix.bocop.base.bean.traderelated.CreditBalanceResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * 信用卡额度查询响应
 */
class CreditBalanceCallback extends
        JsonResponseHandler<CreditBalanceResponse> {
    final WavePayInputActivity activity;

    CreditBalanceCallback(WavePayInputActivity activity, Class responseType) {
        super(responseType);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers,
            String rawJsonData, CreditBalanceResponse response) {
        activity.balance = response.getQxAvailLimit().toString();
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers,
            ResponseError errorResponse) {

    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers,
            Throwable exception) {
    }
}
