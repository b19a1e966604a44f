/*
 * Handles city and district responses for the account information picker, keyed on pageIndex. On
 * page 1 it stores the cities and opens the popup if popupLayout is null. On page 2 it advances
 * the picker, shows the back image instead of the back button, and binds the districts to the
 * second list with a fresh adapter. Other pages and all failures leave the screen unchanged.
 */
package com.welmenix.bocop.container.remote.activity;

import android.view.View;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.remote.adapter.CountryCityAdapter;
import com.welmenix.bocop.container.remote.bean.CountryGetCityResponse;

import org.apache.http.Header;

/**
 * Handles city/district list responses for the account information activity.
 */
class CountryGetCityCallback extends JsonResponseHandler<CountryGetCityResponse> {

    final CountryAccountInformationActivity activity;

    CountryGetCityCallback(CountryAccountInformationActivity activity, Class<CountryGetCityResponse> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int status, Header[] headers, String json, CountryGetCityResponse data) {
        if (activity.pageIndex == 1) {
            activity.cities = data.getDistMapping();
            // popupLayout is cleared when the popup closes, so a later page-1 response reopens it.
            if (activity.popupLayout == null) {
                activity.showCityPopup();
            }
        } else if (activity.pageIndex == 2) {
            activity.showNextPage();
            activity.backButton.setVisibility(View.GONE);
            activity.backImage.setVisibility(View.VISIBLE);
            activity.districts = data.getDistMapping();
            activity.districtAdapter = new CountryCityAdapter(activity, activity.districts, false);
            activity.listTwo.setAdapter(activity.districtAdapter);
            activity.districtAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onErrorResponse(int status, Header[] headers, ResponseError error) {
    }

    @Override
    public void onExceptionFailure(int status, Header[] headers, Throwable t) {
    }
}
