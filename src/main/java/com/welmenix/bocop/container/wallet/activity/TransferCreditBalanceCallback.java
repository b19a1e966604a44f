/*
 * Shows the available credit limit of the outgoing card on the transfer screen. The limit string
 * is parsed as an int, formatted into the activity's balance field, and inserted with the yuan
 * unit into the usable-amount prompt. Part of that prompt is coloured light red. If formatting
 * yields an empty string, an error toast is shown instead. Service errors and exceptions are
 * ignored.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.welmenix.bocop.base.bean.traderelated.CreditBalanceResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.wallet.R;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

/**
 * 余额查询:贷记卡
 */
class TransferCreditBalanceCallback extends JsonResponseHandler<CreditBalanceResponse> {
    final WalletTransferActivity activity;

    TransferCreditBalanceCallback(WalletTransferActivity walletTransferActivity, Class classRef) {
        super(classRef);
        this.activity = walletTransferActivity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String json, CreditBalanceResponse response) {
        // The available limit must be a plain integer string. Decimals or empty values make
        // parseInt throw NumberFormatException.
        String entAvailLimit = response.getEntAvailLimit();
        int usable = Integer.parseInt(entAvailLimit);
        // 转换格式
        activity.balance =  TextHelper.formatAmount(String.valueOf(usable));
        Logger.e("----------------" + usable + "====" + activity.balance);
        if (!TextUtils.isEmpty(activity.balance)) {
            String format = String.format(activity.getString(R.string.wallet_str_transfer_usable),
                    activity.balance + activity.getString(R.string.yuan));
            SpannableStringBuilder style = new SpannableStringBuilder(format);
            // Colouring starts at index 8, where the prompt is expected to begin the amount, and
            // stops one character before the end, leaving the final character uncoloured.
            style.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.flat_default_text_red_light)),
                    8, format.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            activity.fromBalanceView.setText(style);
        } else {
            activity.showShortToast(R.string.wallet_str_transfer_error);
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
    }
}
