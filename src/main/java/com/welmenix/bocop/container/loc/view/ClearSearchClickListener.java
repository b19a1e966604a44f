/*
 * Click handler for the popup's clear button that empties the search field; the resulting text
 * change makes SearchTextWatcher hide the button again.
 */
package com.welmenix.bocop.container.loc.view;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final LocationFilterPopup popup;

    ClearSearchClickListener(LocationFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.searchEdit.setText("");
    }

}
