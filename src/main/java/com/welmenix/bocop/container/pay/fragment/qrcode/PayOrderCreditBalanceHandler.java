/*
 * Handles the credit-card balance reply for PayOrderFragment. It stores the formatted available
 * limit in tradeMemo, converts inputAmount, and calls checkLimit only when the amount is not
 * greater than that limit. Otherwise it shows an insufficient-balance toast. A network failure
 * shows a balance-query failure toast, and an error reply does nothing here.
 */
package com.welmenix.bocop.container.pay.fragment.qrcode;

import com.welmenix.bocop.base.bean.traderelated.CreditBalanceResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class PayOrderCreditBalanceHandler extends JsonResponseHandler<CreditBalanceResponse> {
    /**
     * PayOrderFragment.this
     */
    final PayOrderFragment fragment;

    PayOrderCreditBalanceHandler(PayOrderFragment fragment, Class<CreditBalanceResponse> persionResponseClass) {
        super(persionResponseClass);
        this.fragment = fragment;
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
        fragment.showShortToast("查询余额失败");
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {

    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String body, CreditBalanceResponse response) {
        // tradeMemo holds the balance string, which the comparison below reads back.
        fragment.tradeMemo = AmountFormatter.formatAmount(response.getQxAvailLimit());
        // inputAmount is divided by 100 before comparing. For example, "1250" becomes 12.5 and is
        // formatted by toPaddedAmount. A value that is not numeric makes parseDouble throw
        // NumberFormatException.
        if (!AmountFormatter.isGreaterThan(AmountFormatter.toPaddedAmount(Double.parseDouble(fragment.inputAmount) / 100d), fragment.tradeMemo)) {
            fragment.checkLimit();
        } else {
            fragment.showShortToast("余额不足");
        }
        Logger.d("Logger", "信用卡--余额：" + fragment.tradeMemo);
    }
}
