package com.welmenix.bocop.container.pay.activity.nfc;

import com.welmenix.bocop.base.bean.traderelated.DebitBalanceResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

class PayNfcWaitDebitBalanceCallback extends JsonResponseHandler<DebitBalanceResponse> {
    final PayNfcWaitActivity activity;

    PayNfcWaitDebitBalanceCallback(PayNfcWaitActivity activity, Class response) {
        super(response);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawJsonResponse,
            DebitBalanceResponse response) {
        // The balance is kept as a string before confirmPayDialog compares it with the amount.
        // Errors leave balance unchanged and show no dialog; a network failure shows a toast.
        activity.balance = response.getCardServiceDTO().getBalance().toString();
        activity.confirmPayDialog();
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError response) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
        activity.showShortToast("查询余额失败");
    }
}
