/*
 * Receives city-list responses for the base information picker and routes them by the activity's
 * pageIndex. On page 1 the list is stored and the popup opened if none is showing; on page 2 the
 * picker advances a page, swaps the back button for the back image, and binds the returned list to
 * the second list view. Responses for any other page and all error callbacks are ignored.
 */
package com.welmenix.bocop.container.remote.activity;

import android.view.View;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.remote.adapter.CountryCityAdapter;
import com.welmenix.bocop.container.remote.bean.CountryGetCityResponse;

import org.apache.http.Header;

/**
 * Handles city list responses for the base information activity.
 */
class CountryBaseGetCityCallback extends JsonResponseHandler<CountryGetCityResponse> {
    final CountryBaseInformationActivity activity;

    CountryBaseGetCityCallback(CountryBaseInformationActivity activity, Class<CountryGetCityResponse> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawResponse, CountryGetCityResponse response) {
        if (activity.pageIndex == 1) {
            activity.cityList = response.getDistMapping();
            // An open popup is kept; showCityPopup runs only while popupContainer is null.
            if (activity.popupContainer == null) {
                activity.showCityPopup();
            }
            return;
        }

        if (activity.pageIndex == 2) {
            activity.showNextPage();
            activity.backButton.setVisibility(View.GONE);
            activity.backImage.setVisibility(View.VISIBLE);
            activity.pendingCityList = response.getDistMapping();
            // Each page-2 response builds a new adapter rather than updating the previous one.
            activity.secondAdapter = new CountryCityAdapter(activity, activity.pendingCityList, true);
            activity.secondListView.setAdapter(activity.secondAdapter);
            activity.secondAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
    }
}
