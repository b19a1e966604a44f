/*
 * Shows the debit balance of the outgoing card on the transfer screen. A non-empty balance is
 * formatted into the activity's balance field. Whatever that field then holds fills the balance
 * prompt with the yuan unit, part of it coloured light red. If the field is still empty, an error
 * toast is shown. Service errors are only logged and exceptions ignored.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.welmenix.bocop.base.bean.traderelated.DebitBalanceResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.wallet.R;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

/**
 * 余额查询:借记卡
 */
class TransferDebitBalanceCallback extends JsonResponseHandler<DebitBalanceResponse> {
    final WalletTransferActivity activity;

    TransferDebitBalanceCallback(WalletTransferActivity walletTransferActivity, Class classRef) {
        super(classRef);
        this.activity = walletTransferActivity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String json, DebitBalanceResponse response) {
        // An empty balance leaves activity.balance untouched, so a value from an earlier query is
        // shown again.
        if (!TextUtils.isEmpty(response.getCardServiceDTO().getBalance())) {
            activity.balance = TextHelper.formatAmount(response.getCardServiceDTO().getBalance());
        }
        Logger.e("----------------" + activity.balance);
        if (!TextUtils.isEmpty(activity.balance)) {
            String format = String.format(activity.getString(R.string.wallet_str_transfer_balence),
                    activity.balance + activity.getString(R.string.yuan));
            SpannableStringBuilder style = new SpannableStringBuilder(format);
            // Colouring starts at index 4 of the formatted prompt, where the amount is expected to
            // begin, and stops one character before the end.
            style.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.flat_default_text_red_light)),
                    4, format.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            activity.fromBalanceView.setText(style);
        } else {
            activity.showShortToast(R.string.wallet_str_transfer_error);
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        Logger.d(error.toString());
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {

    }
}
