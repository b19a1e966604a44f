/*
 * Maps a traffic-mode tap on the route screen to a map setup call and a mode flag. Any open detail
 * drawer is closed first. Status 0 goes back to flag 1, or to flag 2 when transitFlag is set.
 * Status 1 gives flag 3 and status 2 gives flag 4. Other statuses only close the drawer.
 */
package com.welmenix.bocop.container.loc.activity;

import com.welmenix.bocop.container.loc.view.LocTrafficSelectView;

class RouteTrafficSelectListener implements LocTrafficSelectView.ModeListener {
    final LocRouteSearchActivity activity;

    RouteTrafficSelectListener(LocRouteSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onModeChanged(int status) {
        if (activity.routeDetailView.getSlidingDrawer().isOpened()) {
            activity.routeDetailView.getSlidingDrawer().close();
        }

        if (status == 0) {
            // The map is set up again before the flag changes, because LocRouteSearchActivity
            // shows the map for every flag except 1.
            activity.mapView.init();
            activity.changeModeByFlag((activity.transitFlag) ? 2 : 1);
        }

        if (status == 1) {
            activity.mapView.configureMap();
            activity.changeModeByFlag(3);
        }

        if (status == 2) {
            activity.mapView.initSearch();
            activity.changeModeByFlag(4);
        }
    }
}
