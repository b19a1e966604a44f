/*
 * Handles the card balance query for the main activity. On success the balance string is stored in
 * custAddress and shown in balanceText, formatted by ImageUtils.formatAmount with the yuan string
 * appended. Service error codes and exceptions are dropped without a message and transport errors
 * are only logged, so the balance text keeps its previous value.
 */
package com.welmenix.bocop.container.remote.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.http.ServiceResponseHolder;
import com.welmenix.bocop.container.remote.R;
import com.welmenix.bocop.container.remote.bean.CountryQueryCardBalanceResponse;
import com.welmenix.bocop.container.remote.util.ImageUtils;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

/**
 * Callback for account balance query.
 */
class CountryQueryBalanceCallback extends JsonResponseHandler<CountryQueryCardBalanceResponse> {
    final CountryMainActivity activity;

    CountryQueryBalanceCallback(CountryMainActivity activity, Class<CountryQueryCardBalanceResponse> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawResponse, CountryQueryCardBalanceResponse response) {
        // Holds the unformatted balance; only the displayed text is formatted.
        activity.custAddress = response.getCardBalance();
        activity.balanceText.setText(ImageUtils.formatAmount(activity.custAddress) + activity.getString(R.string.yuan));
    }

    @Override
    public void onErrorCode(int statusCode, Header[] headers, String rawResponse, ServiceResponseHolder errorResponse) {
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        Logger.d(error.toString());
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
    }
}
