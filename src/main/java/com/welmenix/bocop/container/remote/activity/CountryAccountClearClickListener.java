/*
 * Closes the account activity's popup picker: drops its view, empties and hides the popup layout,
 * then clears the activity's reference to it.
 */
package com.welmenix.bocop.container.remote.activity;

import android.view.View;

/**
 * Dismisses the popup layout.
 */
class CountryAccountClearClickListener implements View.OnClickListener {
    final CountryAccountInformationActivity activity;

    CountryAccountClearClickListener(CountryAccountInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.popupView = null;
        activity.popupLayout.removeAllViews();
        activity.popupLayout.setVisibility(View.GONE);
        // Left null so the next page-1 city response reopens the popup instead of reusing this
        // one.
        activity.popupLayout = null;
    }
}
