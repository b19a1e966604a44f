/*
 * Handles the JSON reply of a balance query for the NFC payment screen. On success it stores the
 * returned available limit as text on the activity and opens the pay confirmation dialog. On a
 * request exception it shows a short toast instead.
 */
package com.welmenix.bocop.container.pay.activity.nfc;

import com.welmenix.bocop.base.bean.traderelated.CreditBalanceResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

class CreditBalanceCallback extends JsonResponseHandler<CreditBalanceResponse> {

    final PayNfcWaitActivity activity;

    CreditBalanceCallback(PayNfcWaitActivity activity, Class<CreditBalanceResponse> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String response,
                              CreditBalanceResponse result) {
        // Set before confirmPayDialog is called, so the activity already holds the new value when
        // the dialog opens.
        activity.balance = result.getQxAvailLimit().toString();
        activity.confirmPayDialog();
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
        activity.showShortToast("查询余额失败");
    }
}
