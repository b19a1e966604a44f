/*
 * Toggles the location screen between list and map. The title icon, the list visibility and the
 * loading dialog are all decided from isListMode as it was before the click, and the flag is
 * flipped at the end. The selector popup is dismissed on every toggle.
 */
package com.welmenix.bocop.container.loc.activity;

import android.view.View;

import com.welmenix.bocop.container.loc.R;

class MapListToggleClickListener implements View.OnClickListener {
    final LocationActivity activity;

    MapListToggleClickListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The icon is picked from the old state: loc_ic_map while isListMode is true,
        // loc_ic_listnode otherwise.
        activity.getTitlebarView().getRightBtn().setBackgroundResource(activity.isListMode ? R.drawable.loc_ic_map : R.drawable.loc_ic_listnode);
        activity.selectorLayout.dismissPopup();
        if (activity.isListMode) {
            activity.listView.show();
        } else {
            activity.listView.hide();
            // If a query is still loading when the list is hidden, the loading dialog shows
            // progress instead.
            if (activity.getCurrentFlag() == -2147483647) {
                activity.showLoadingDialog();
            }
        }

        // The flip comes last so that every check above sees the state before the click.
        activity.isListMode = !activity.isListMode;
    }
}
