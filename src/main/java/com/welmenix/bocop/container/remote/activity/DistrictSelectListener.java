/*
 * Handles a tap on an entry of the activity's cityList by building a new CountryGetCityCriteria
 * for that entry and asking the activity to query the cities beneath it.
 */
package com.welmenix.bocop.container.remote.activity;

import android.view.View;
import android.widget.AdapterView;

import com.welmenix.bocop.container.remote.bean.CountryGetCityCriteria;

class DistrictSelectListener implements AdapterView.OnItemClickListener {
    final CountryBaseInformationActivity activity;

    DistrictSelectListener(CountryBaseInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // 取二级城市
        this.activity.cityCriteria = new CountryGetCityCriteria();
        this.activity.cityCriteria.setDistCode(this.activity.cityList.get(position).getDistCode());
        // The criteria keeps the tapped entry's code and type "1", and pageIndex 2 records that
        // the popup now shows the second level.
        this.activity.cityCriteria.setDistType("1");
        this.activity.pageIndex = 2;
        this.activity.queryCities(this.activity.cityCriteria);
    }
}
