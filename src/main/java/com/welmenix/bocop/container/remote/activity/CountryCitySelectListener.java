/*
 * Handles a tap on an entry of the activity's pendingCityList. It shows the entry's name in
 * cityText and stores its code in selectedCity, logs both, and then closes the popup the same way
 * CityDialogCloseListener does.
 */
package com.welmenix.bocop.container.remote.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dratania.ofa.log.Logger;

class CountryCitySelectListener implements AdapterView.OnItemClickListener {
    final CountryBaseInformationActivity activity;

    CountryCitySelectListener(CountryBaseInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        this.activity.cityText.setText(this.activity.pendingCityList.get(position).getDistName());
        // The confirm state is refreshed once after the name is shown and again after selectedCity
        // is set.
        this.activity.refreshConfirmState();
        this.activity.selectedCity = this.activity.pendingCityList.get(position).getDistCode();
        this.activity.refreshConfirmState();
        Logger.w("city", this.activity.pendingCityList.get(position).getDistName() + "``" + this.activity.pendingCityList.get(position).getDistCode());

        // Closing happens after the selection is stored, so the popup stays open only if one of
        // the earlier calls throws.
        this.activity.popupContainer.removeAllViews();
        this.activity.popupContainer.setVisibility(View.GONE);
        this.activity.popupContainer = null;
    }
}
