/*
 * After the quickpass auth type query succeeds, opens the message-code screen for the transfer.
 * The rollout activity's account, chosen card, card sequences, card holder name, amount and phone
 * number go along as extras, tagged as coming from a transfer. A network exception shows a short
 * toast; error responses do nothing.
 */
package com.welmenix.bocop.container.remote.activity;

import android.content.Intent;

import com.welmenix.bocop.base.bean.QuickpassAuthtypeResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.remote.R;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

/**
 * Callback for quickpass auth type query.
 */
class CountryQuickpassAuthCallback extends JsonResponseHandler<QuickpassAuthtypeResponse> {
    final CountryRolloutActivity activity;

    CountryQuickpassAuthCallback(CountryRolloutActivity activity, Class<QuickpassAuthtypeResponse> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawResponse, QuickpassAuthtypeResponse response) {
        // The auth code is only logged; nothing from the response is passed to the next screen.
        Logger.d(response.getAuthCode());

        // Started without a request code, so no result returns to the rollout activity.
        Intent intent = new Intent(activity, CountryBindMessageCodeActivity.class);
        intent.putExtra("from", "from_trans");
        intent.putExtra("account", activity.transferAccount);
        intent.putExtra("cardIn", activity.selectedCardName);
        intent.putExtra("cardSeq", activity.cardSeq);
        intent.putExtra("agCardSeq", activity.agCardSeq);
        intent.putExtra("cardInName", activity.selectedActName);
        intent.putExtra("disAccount", activity.amountStr);
        intent.putExtra("phoneNumber", activity.phoneNumber);
        activity.startActivity(intent);
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
        activity.showShortToast(R.string.network_error);
    }
}
