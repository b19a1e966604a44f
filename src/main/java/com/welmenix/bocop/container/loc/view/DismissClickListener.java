/*
 * Click handler that closes the popup it was built with; the popup attaches it to its full-window
 * root layout.
 */
package com.welmenix.bocop.container.loc.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final LocationFilterPopup popup;

    DismissClickListener(LocationFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
