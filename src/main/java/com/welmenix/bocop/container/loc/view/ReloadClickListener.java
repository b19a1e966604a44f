/*
 * Click handler that calls retry() on the held list view, whatever view was clicked.
 */
package com.welmenix.bocop.container.loc.view;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    
    final LocationListView view;

    ReloadClickListener(LocationListView locationListView) {
        view = locationListView;
    }

    @Override
    public void onClick(View v) {
        view.retry();
    }
}
