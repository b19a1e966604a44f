/*
 * Handles the credit-card balance reply for PayMerchantFragment. It stores the formatted available
 * limit in the fragment's payerNo and compares the entered amountText with it. If the amount is
 * not greater, the flow moves on to checkNormLimit; otherwise an insufficient-balance toast ends
 * it. The exception and error callbacks do nothing.
 */
package com.welmenix.bocop.container.pay.fragment.qrcode;

import com.welmenix.bocop.base.bean.traderelated.CreditBalanceResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class PayMerchantCreditBalanceHandler extends JsonResponseHandler<CreditBalanceResponse> {
    /**
     * PayMerchantFragment.this
     */
    final PayMerchantFragment fragment;

    PayMerchantCreditBalanceHandler(PayMerchantFragment fragment, Class<CreditBalanceResponse> persionResponseClass) {
        super(persionResponseClass);
        this.fragment = fragment;
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {

    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {

    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String body, CreditBalanceResponse response) {
        // payerNo holds the balance string here, and the comparison below reads it back from the
        // fragment.
        fragment.payerNo = AmountFormatter.formatAmount(response.getQxAvailLimit());
        Logger.d("Logger", "信用卡--余额：" + fragment.payerNo);
        // The payment goes on to checkNormLimit whenever isGreaterThan reports false, including
        // when the two amounts are equal.
        if (!AmountFormatter.isGreaterThan(fragment.amountText, fragment.payerNo)) {
            fragment.checkNormLimit();
        } else {
            fragment.showShortToast("余额不足");
        }
    }
}
