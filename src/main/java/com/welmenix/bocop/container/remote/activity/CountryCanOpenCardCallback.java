/*
 * Handles the can-open-card query for the main activity. A success sets pendingCount to 1, which
 * sends the next system date response down the opening-window check in CountrySysDateCallback.
 * When isOpeningCardFlag is set, it stores the returned CIF number in custSex, queries the system
 * date and clears the flag so this happens once. It then marks the card as bound, sets bindState
 * and refreshes the bind views. Service error codes are toasted only while isOpeningCard is set;
 * transport errors are logged.
 */
package com.welmenix.bocop.container.remote.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.http.ServiceResponseHolder;
import com.welmenix.bocop.container.remote.bean.CountryCanOpenCardResponse;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

/**
 * Callback for the can-open-card query.
 */
class CountryCanOpenCardCallback extends JsonResponseHandler<CountryCanOpenCardResponse> {
    final CountryMainActivity activity;

    CountryCanOpenCardCallback(CountryMainActivity activity, Class<CountryCanOpenCardResponse> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawResponse, CountryCanOpenCardResponse response) {
        // Set before querySysDate is called so the date response takes the window-check path.
        activity.pendingCount = 1;

        if (activity.isOpeningCardFlag) {
            activity.custSex = response.getCifNo();
            activity.querySysDate();
            activity.isOpeningCardFlag = false;
        }

        activity.isBindingCard = true;

        if (activity.isBindingCard) {
            activity.bindState = "bind_country_card_only";
        } else {
            activity.bindState = "bind_couple_card";
        }

        activity.updateBindViews();
    }

    @Override
    public void onErrorCode(int statusCode, Header[] headers, String rawResponse, ServiceResponseHolder errorResponse) {
        if (activity.isOpeningCard) {
            activity.showShortToast(errorResponse.getResponse().getResponseMsg());
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        Logger.d(error.toString());
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
    }
}
