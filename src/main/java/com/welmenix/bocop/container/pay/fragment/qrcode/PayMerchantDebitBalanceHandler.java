/*
 * Handles the debit-card balance reply for PayMerchantFragment. It takes the balance from the card
 * service data, stores it formatted in payerNo, and gates the next step on it. If amountText is
 * not greater than that balance, checkNormLimit runs; otherwise an insufficient-balance toast is
 * shown. The exception and error callbacks do nothing.
 */
package com.welmenix.bocop.container.pay.fragment.qrcode;

import android.text.TextUtils;

import com.welmenix.bocop.base.bean.traderelated.DebitBalanceResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class PayMerchantDebitBalanceHandler extends JsonResponseHandler<DebitBalanceResponse> {
    /**
     * PayMerchantFragment.this
     */
    final PayMerchantFragment fragment;

    PayMerchantDebitBalanceHandler(PayMerchantFragment fragment, Class<DebitBalanceResponse> persionResponseClass) {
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
    public void onSuccessData(int statusCode, Header[] headers, String body, DebitBalanceResponse debitBalanceResponse) {
        // A null or empty balance leaves payerNo unchanged, so the comparison below then uses
        // whatever payerNo held before this reply arrived.
        String str = debitBalanceResponse.getCardServiceDTO().getBalance();
        if (!TextUtils.isEmpty(str))
            fragment.payerNo = AmountFormatter.formatAmount(str);
        Logger.d("Logger", "借记卡余额：" + fragment.payerNo);
        Logger.d("Logger", "money:" + fragment.amountText + "strAccount:"
                + fragment.payerNo);
        // amountText is passed as it stands, unlike PayOrderDebitBalanceHandler, which first
        // divides its amount by 100.
        if (!AmountFormatter.isGreaterThan(fragment.amountText, fragment.payerNo)) {
            fragment.checkNormLimit();
        } else {
            fragment.showShortToast("余额不足");
        }
    }
}
