/*
 * When the map reports a location, it toasts that the first location fix succeeded and sends the
 * branch query, so that query waits for a fix.
 */
package com.welmenix.bocop.container.loc.activity;

import com.welmenix.bocop.container.loc.view.LocationMapView;

class MapFirstFixListener implements LocationMapView.OnLocatedListener {
    final LocationActivity activity;

    MapFirstFixListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocated() {
        activity.showShortToast("第一次定位成功");
        activity.requestBranchList();
    }
}
