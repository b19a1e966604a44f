/*
 * Selects a department from the picker: shows its name, keeps its org code, and marks the form
 * ready. It then closes the popup the same way the clear listener does and refreshes the submit
 * button.
 */
package com.welmenix.bocop.container.remote.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles taps on a department item in the organization picker.
 */
class CountryOrgItemClickListener implements AdapterView.OnItemClickListener {
    final CountryAccountInformationActivity activity;

    CountryOrgItemClickListener(CountryAccountInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracting one skips the list's first row, so position 1 selects departments index 0.
        activity.departmentText.setText(activity.departments.get(position - 1).getOrgName());
        activity.orgCode = activity.departments.get(position - 1).getOrgCode();
        activity.isReady = true;
        activity.popupView = null;
        activity.popupLayout.removeAllViews();
        activity.popupLayout.setVisibility(View.GONE);
        activity.popupLayout = null;
        activity.updateSubmitButton();
    }
}
