/*
 * Click handler that closes the city popup on CountryBaseInformationActivity by clearing popupView
 * and emptying and hiding popupContainer.
 */
package com.welmenix.bocop.container.remote.activity;

import android.view.View;

class CityDialogCloseListener implements View.OnClickListener {
    final CountryBaseInformationActivity activity;

    CityDialogCloseListener(CountryBaseInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.popupView = null;

        this.activity.popupContainer.removeAllViews();
        this.activity.popupContainer.setVisibility(View.GONE);
        // The reference is dropped after hiding, so the activity must assign a new container
        // before showing the popup again.
        this.activity.popupContainer = null;
    }
}
