/*
 * Receives the debit-card balance reply for the card detail screen. A non-empty balance is
 * formatted, stored in the activity's placeholder field and shown after the flat_unit string. An
 * empty balance shows a network-error toast instead. Service error replies show their returned
 * message as a toast, while error-code replies and transport exceptions are ignored.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.text.TextUtils;

import com.welmenix.bocop.base.bean.traderelated.DebitBalanceResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.http.ServiceResponseHolder;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.wallet.R;

import org.apache.http.Header;

/**
 * <p>
 * 余额查询:借记卡
 */
class DebitBalanceCallback extends JsonResponseHandler<DebitBalanceResponse> {
    final WalletDebitCardInfoActivity activity;

    DebitBalanceCallback(WalletDebitCardInfoActivity walletDebitCardInfoActivity, Class classRef) {
        super(classRef);
        this.activity = walletDebitCardInfoActivity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String json,
                              DebitBalanceResponse response) {
        // getCardServiceDTO is dereferenced directly, so a successful reply is expected to carry
        // that object.
        String balance = response.getCardServiceDTO().getBalance();
        if (!TextUtils.isEmpty(balance)) {
            // placeholder keeps the formatted amount without the currency unit; the unit is added
            // only when the text is shown.
            activity.placeholder = AmountFormatter.formatCurrencyString(TextHelper.formatAmount(balance));
            activity.balanceView.setText(activity.getString(R.string.flat_unit) + activity.placeholder);
        } else {
            activity.showShortToast("网络异常，查询余额返回为空！");
        }
    }

    /**
     * Empty override, so a reply carrying an error code shows nothing on this screen.
     */
    @Override
    public void onErrorCode(int statusCode, Header[] headers, String json,
                            ServiceResponseHolder host) {
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers,
                                ResponseError error) {
        // The server's rtnmsg text is shown as is.
        activity.showShortToast(error.getRtnmsg());
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers,
                                   Throwable throwable) {
    }

}
