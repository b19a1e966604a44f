package com.welmenix.bocop.container.loc.view;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final LocationFilterPopup popup;

    ClearSearchClickListener(LocationFilterPopup p) {
        this.popup = p;
    }

    @Override
    public void onClick(View v) {
        // Clearing the text also fires the watcher, which hides this button.
        popup.searchEdit.setText("");
    }

}
