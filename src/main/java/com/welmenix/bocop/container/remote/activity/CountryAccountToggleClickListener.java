package com.welmenix.bocop.container.remote.activity;

import android.view.View;

/**
 * Goes back one page in the picker; on the first page shows the back button again.
 */
class CountryAccountToggleClickListener implements View.OnClickListener {
    final CountryAccountInformationActivity activity;

    CountryAccountToggleClickListener(CountryAccountInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showPreviousPage();
        // Checked after stepping back. Only page 1 restores the back button that was hidden when
        // districts were shown.
        if (activity.pageIndex == 1) {
            activity.backButton.setVisibility(View.VISIBLE);
            activity.backImage.setVisibility(View.GONE);
        }
    }
}
