/*
 * Click listener whose handler does nothing; it holds the activity reference but never uses it.
 */
package com.welmenix.bocop.container.remote.activity;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final CountryBaseInformationActivity activity;

    NoOpClickListener(CountryBaseInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
