/*
 * Gives the account information activity a click handler whose body is empty, so a tap on the view
 * it is set on has no effect.
 */
package com.welmenix.bocop.container.remote.activity;

import android.view.View;

/**
 * Click listener that does nothing.
 */
class CountryAccountNoOpClickListener implements View.OnClickListener {
    final CountryAccountInformationActivity activity;

    CountryAccountNoOpClickListener(CountryAccountInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
