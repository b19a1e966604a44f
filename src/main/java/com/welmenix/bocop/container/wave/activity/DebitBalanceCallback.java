/*
 * Stores the card balance from a debit-balance reply as text on the pay input activity. Error
 * answers and network failures are ignored, so balance keeps whatever value it held before.
 */
package com.welmenix.bocop.container.wave.activity;

import com.welmenix.bocop.base.bean.traderelated.DebitBalanceResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

class DebitBalanceCallback extends JsonResponseHandler<DebitBalanceResponse> {
    final WavePayInputActivity activity;

    DebitBalanceCallback(WavePayInputActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    public void onSuccessData(int statusCode, Header[] headers, String resp, DebitBalanceResponse data) {
        // Assumes data and its card service DTO are non-null; the balance is kept as its toString
        // text.
        this.activity.balance = data.getCardServiceDTO().getBalance().toString();
    }

    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
    }
}
