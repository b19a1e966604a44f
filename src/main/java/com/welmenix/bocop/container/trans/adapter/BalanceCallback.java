package com.welmenix.bocop.container.trans.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.welmenix.bocop.base.bean.traderelated.DebitBalanceResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.TextHelper;

import org.apache.http.Header;

/**
 * Shows the debit balance reply in its row's balance text while the row still shows the card asked
 * for. All failure callbacks are empty, so a failed request leaves the balance text blank.
 */
class BalanceCallback extends JsonResponseHandler<DebitBalanceResponse> {

    final CardAdapter adapter;
    final TextView moneyText;
    final String cardSeq;

    BalanceCallback(CardAdapter adapter, TextView moneyText, String cardSeq, Class response) {
        super(response);
        this.adapter = adapter;
        this.moneyText = moneyText;
        this.cardSeq = cardSeq;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String content, DebitBalanceResponse responseObject) {
        // The response must carry a card service object, or this line throws.
        String balance = responseObject.getCardServiceDTO().getBalance();
        // A null or empty balance is not formatted, nor one for a card the recycled row no longer shows.
        if (!TextUtils.isEmpty(balance) && TextUtils.equals(cardSeq, (String) moneyText.getTag())) {
            balance = TextHelper.formatAmount(balance);
            moneyText.setText(AmountFormatter.formatCurrencyString(balance));
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorResponse) {
    }

    @Override
    public void handleErrorResponse(int statusCode, Header[] headers, String rawResponse, ResponseError errorResponse) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable e) {
    }
}
