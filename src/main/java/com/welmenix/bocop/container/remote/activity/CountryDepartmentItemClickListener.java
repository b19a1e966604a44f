/*
 * Turns a tap on a district row into a department request, using the district's parent code as the
 * province and its own code as the city, then moves the picker to page 3.
 */
package com.welmenix.bocop.container.remote.activity;

import android.view.View;
import android.widget.AdapterView;

import com.welmenix.bocop.container.remote.bean.CountryDepartmentCriteria;

/**
 * Handles taps on a district item and requests its departments.
 */
class CountryDepartmentItemClickListener implements AdapterView.OnItemClickListener {

    final CountryAccountInformationActivity activity;

    CountryDepartmentItemClickListener(CountryAccountInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.departmentCriteria = new CountryDepartmentCriteria();
        // The position indexes districts directly, unlike the department list, which is offset by
        // one.
        activity.departmentCriteria.setProvinceCode(activity.districts.get(position).getParDist());
        activity.departmentCriteria.setCityCode(activity.districts.get(position).getDistCode());
        // Set before requesting so CountryDepartmentCallback accepts the response.
        activity.pageIndex = 3;
        activity.requestDepartments(activity.departmentCriteria);
    }
}
