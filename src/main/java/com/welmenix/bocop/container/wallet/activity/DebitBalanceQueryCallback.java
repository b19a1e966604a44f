/*
 * Handles the debit card balance reply on the fast repay screen, using the same balanceAmount and
 * payCardBalance as the credit card handler. The balance from the card service DTO is stored
 * unchanged. The label is updated only when that balance is non-empty, so an empty or null balance
 * keeps the earlier text while still overwriting balanceAmount. Errors and failures show a
 * formatted zero.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.text.TextUtils;

import com.welmenix.bocop.base.bean.traderelated.DebitBalanceResponse;
import com.welmenix.bocop.container.wallet.R;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class DebitBalanceQueryCallback extends JsonResponseHandler<DebitBalanceResponse> {
    DebitBalanceQueryCallback(WalletCreditCardFastRepayActivity activity, Class responsePackageClass) {
        super(responsePackageClass);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseBodyStr, DebitBalanceResponse response) {
        activity.balanceAmount = response.getCardServiceDTO().getBalance();
        if (!TextUtils.isEmpty(activity.balanceAmount)) {
            activity.payCardBalance.setText(activity.getString(R.string.flat_doller_sign) + TextHelper.formatAmount(activity.balanceAmount));
        }
        // The balance is logged even when it is empty or null; a null value appears as "null" in
        // the concatenated message.
        Logger.d("借记卡余额为：------>" + activity.balanceAmount);
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorInfo) {
        activity.payCardBalance.setText(activity.getString(R.string.flat_doller_sign) + TextHelper.formatAmount("0"));
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable ex) {
        activity.payCardBalance.setText(activity.getString(R.string.flat_doller_sign) + TextHelper.formatAmount("0"));
    }

    final WalletCreditCardFastRepayActivity activity;
}
