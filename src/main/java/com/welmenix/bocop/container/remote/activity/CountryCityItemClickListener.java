/*
 * Turns a tap on a city row into a district request: builds fresh criteria from the tapped city's
 * code, with distType and pageFlag both "1", then requests.
 */
package com.welmenix.bocop.container.remote.activity;

import android.view.View;
import android.widget.AdapterView;

import com.welmenix.bocop.container.remote.bean.CountryGetCityCriteria;

/**
 * Handles taps on a city item and requests its districts.
 */
class CountryCityItemClickListener implements AdapterView.OnItemClickListener {
    final CountryAccountInformationActivity activity;

    CountryCityItemClickListener(CountryAccountInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.cityCriteria = new CountryGetCityCriteria();
        activity.cityCriteria.setDistCode(activity.cities.get(position).getDistCode());
        activity.cityCriteria.setDistType("1");
        activity.cityCriteria.setPageFlag("1");
        // Set before the request so CountryGetCityCallback treats the response as the district
        // page.
        activity.pageIndex = 2;
        activity.requestCities(activity.cityCriteria);
    }
}
