/*
 * Handles the credit card balance reply on the fast repay screen. On success the balance has its
 * minus sign removed, is stored in the activity's balanceAmount, is shown after the currency sign
 * in the amount format, and is logged. A server error or a transport failure shows a formatted
 * zero instead and leaves balanceAmount unchanged.
 */
package com.welmenix.bocop.container.wallet.activity;

import com.welmenix.bocop.base.bean.traderelated.CreditBalanceResponse;
import com.welmenix.bocop.container.wallet.R;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class CreditBalanceQueryCallback extends JsonResponseHandler<CreditBalanceResponse> {
    CreditBalanceQueryCallback(WalletCreditCardFastRepayActivity activity, Class responsePackageClass) {
        super(responsePackageClass);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseBodyStr, CreditBalanceResponse response) {
        activity.balanceAmount = TextHelper.removeNegativeSign(response.getCurBalance());
        activity.payCardBalance.setText(activity.getString(R.string.flat_doller_sign) + TextHelper.formatAmount(activity.balanceAmount));
        Logger.d("信用卡余额为：------>" + activity.balanceAmount);
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorInfo) {
        // The zero is passed as text so that it goes through the same formatting as a real
        // balance.
        activity.payCardBalance.setText(activity.getString(R.string.flat_doller_sign) + TextHelper.formatAmount("0"));
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable ex) {
        activity.payCardBalance.setText(activity.getString(R.string.flat_doller_sign) + TextHelper.formatAmount("0"));
    }

    final WalletCreditCardFastRepayActivity activity;
}
