/*
 * Fills the credit balance panel from a balance query, then moves on to the system date query
 * whether the request succeeds, returns an error or throws, so the query chain always continues.
 * Each amount is normalised with TextHelper.formatAmount, formatted as currency and shown after
 * the activity's currency sign. The signed raw balance and the whole-number limits are also kept
 * in activity fields.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.view.View;

import com.welmenix.bocop.base.bean.traderelated.CreditBalanceResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.wallet.R;
import com.welmenix.bocop.container.wallet.util.CardUtils;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class CreditBalanceResponseHandler extends JsonResponseHandler<CreditBalanceResponse> {
    private final WalletCreditCardInfoActivityFlat activity;

    CreditBalanceResponseHandler(WalletCreditCardInfoActivityFlat activity, Class<CreditBalanceResponse> responseEntityCls) {
        super(responseEntityCls);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        activity.querySysDate();
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable exception) {
        activity.querySysDate();
    }


    @Override
    public void onSuccessData(int statusCode, Header[] headers, String errorMsg, CreditBalanceResponse returnData) {
        Logger.d("response---->" + returnData);
        String bal = returnData.getCurBalance();
        String formatedBalance = AmountFormatter.formatCurrencyString(TextHelper.formatAmount(bal));
        // The shown balance never carries a minus sign; the icon shows surplus or overdraft
        // instead, so a formatted "-1,200.00" is displayed as "1,200.00".
        if (formatedBalance != null && formatedBalance.contains("-")) {
            // 如果含有负号，去掉负号
            formatedBalance = formatedBalance.substring(formatedBalance.indexOf("-") + 1);
        }
        // The raw balance decides the state. With a minus sign, repaymentMaxDefault keeps the text
        // from the minus sign onward (for example "-50.00") and the surplus icon shows. A value
        // that parseIntSafe reads as zero stores "0" and hides the icon. Any other value is stored
        // as is and shows the overdraft icon.
        if (bal.contains("-")) {
            activity.repaymentMaxDefault = bal.substring(bal.indexOf("-"));
            activity.balanceIcon.setVisibility(View.VISIBLE);
            activity.balanceIcon.setImageResource(R.drawable.wallet_flat_ic_surplus);
        } else {
            activity.repaymentMaxDefault = bal;
            if (CardUtils.parseIntSafe(bal) == 0) {
                activity.repaymentMaxDefault = "0";
                activity.balanceIcon.setVisibility(View.INVISIBLE);
            } else {
                activity.balanceIcon.setVisibility(View.VISIBLE);
                activity.balanceIcon.setImageResource(R.drawable.wallet_flat_ic_overdraft);
            }
        }
        // consInt is parsed with Double.valueOf, so it must be a numeric string; the other amounts
        // go through TextHelper.formatAmount first.
        String bal2 = AmountFormatter
                .formatCurrency(Double.valueOf(returnData.getConsInt()));
        String bal3 = AmountFormatter
                .formatCurrencyString(TextHelper.formatAmount(returnData.getEntLimit()));
        // balanceValue and integralValue hold the total and available limits as whole-number
        // strings from parseIntSafe, not the formatted text.
        activity.balanceValue = String.valueOf(CardUtils.parseIntSafe(returnData.getEntLimit()));
        String bal5 = AmountFormatter
                .formatCurrencyString(TextHelper.formatAmount(returnData.getEntAvailLimit()));
        activity.integralValue = String.valueOf(CardUtils.parseIntSafe(returnData.getEntAvailLimit()));
        String bal7 = AmountFormatter
                .formatCurrencyString(TextHelper.formatAmount(returnData.getQxLimit()));
        String bal8 = AmountFormatter
                .formatCurrencyString(TextHelper.formatAmount(returnData.getQxAvailLimit()));
        String bal9 = AmountFormatter
                .formatCurrencyString(TextHelper.formatAmount(returnData.getFqLimit()));
        String bal10 = AmountFormatter
                .formatCurrencyString(TextHelper.formatAmount(returnData
                        .getFqAvailLimit()));
        activity.cardBalanceText.setText(activity.dollarSign + formatedBalance);
        activity.integralText.setText(bal2);
        activity.availableTotalText.setText(activity.dollarSign + bal5);
        activity.limitTotalText.setText(activity.dollarSign + bal3);
        activity.cashLimitText.setText(activity.dollarSign + bal7);
        activity.cashQuotaText.setText(activity.dollarSign + bal8);
        activity.stageLimitText.setText(activity.dollarSign + bal9);
        activity.cashStageAvailableText.setText(activity.dollarSign + bal10);
        // 继续查询系统时间
        activity.querySysDate();
    }
}
