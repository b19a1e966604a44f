/*
 * Handles the debit-card balance reply for PayOrderFragment. It stores the formatted card balance
 * in tradeMemo and compares inputAmount divided by 100 with it. If the amount is not greater,
 * checkLimit runs; otherwise an insufficient-balance toast is shown. A network failure shows a
 * query-failure toast, and an error reply does nothing here.
 */
package com.welmenix.bocop.container.pay.fragment.qrcode;

import android.text.TextUtils;

import com.welmenix.bocop.base.bean.traderelated.DebitBalanceResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class PayOrderDebitBalanceHandler extends JsonResponseHandler<DebitBalanceResponse> {
    /**
     * PayOrderFragment.this
     */
    final PayOrderFragment fragment;

    PayOrderDebitBalanceHandler(PayOrderFragment fragment, Class<DebitBalanceResponse> persionResponseClass) {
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
    public void onSuccessData(int statusCode, Header[] headers, String body, DebitBalanceResponse debitBalanceResponse) {
        // A null or empty balance leaves tradeMemo unchanged, so the comparison then uses its
        // earlier value.
        String str = debitBalanceResponse.getCardServiceDTO().getBalance();
        if (!TextUtils.isEmpty(str))
            fragment.tradeMemo = AmountFormatter.formatAmount(str);
        Logger.d("Logger", "strAccount:" + fragment.tradeMemo);
        Logger.d("Logger", "订单金额:" + AmountFormatter.toPaddedAmount(Double.parseDouble(fragment.inputAmount) / 100d));
        // Unlike the log line above, the comparison uses the plain double string. For example,
        // "1250" gives "12.5" and "1200" gives "12.0", not a padded amount.
        if (!AmountFormatter.isGreaterThan(Double.parseDouble(fragment.inputAmount) / 100d + "", fragment.tradeMemo)) {
            fragment.checkLimit();
        } else {
            fragment.showShortToast("余额不足");
        }
        Logger.d("Logger", "借记卡余额：" + fragment.tradeMemo);
    }
}
