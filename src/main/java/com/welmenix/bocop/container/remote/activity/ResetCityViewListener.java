/*
 * Click handler that steps the city popup back one page and, on reaching page 1, shows backButton
 * and hides backImage.
 */
package com.welmenix.bocop.container.remote.activity;

import android.view.View;

class ResetCityViewListener implements View.OnClickListener {
    final CountryBaseInformationActivity activity;

    ResetCityViewListener(CountryBaseInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showPreviousPage();

        if (this.activity.pageIndex == 1) {
            this.activity.backButton.setVisibility(View.VISIBLE);
            this.activity.backImage.setVisibility(View.GONE);
        }
    }
}
