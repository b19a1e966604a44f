/*
 * A retry from the location list view sends the branch query again through requestBranchList.
 */
package com.welmenix.bocop.container.loc.activity;

import com.welmenix.bocop.container.loc.view.LocationListView;

class ListRefreshListener implements LocationListView.RetryListener {
    final LocationActivity activity;

    ListRefreshListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.requestBranchList();
    }
}
