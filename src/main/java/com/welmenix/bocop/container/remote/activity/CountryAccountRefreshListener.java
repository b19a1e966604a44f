/*
 * Loads the next batch of departments when the pull-to-refresh list reaches its last item, but
 * only once the department adapter already holds more than nine entries.
 */
package com.welmenix.bocop.container.remote.activity;

import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshBase;

/**
 * Pull-to-refresh listener for the department list.
 */
class CountryAccountRefreshListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final CountryAccountInformationActivity activity;

    CountryAccountRefreshListener(CountryAccountInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        // A count of 9 does nothing; a count of 10 starts loading more.
        if (activity.departmentAdapter.getCount() > 9) {
            activity.loadMoreDepartments();
        }
    }
}
