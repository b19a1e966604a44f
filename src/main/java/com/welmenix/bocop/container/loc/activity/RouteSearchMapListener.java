/*
 * Forwards route results from LocRouteMapView to LocRouteSearchActivity. Walking routes go to the
 * detail view as the main route. Driving routes go there as the secondary route. Transit results
 * go to the bus route adapter.
 */
package com.welmenix.bocop.container.loc.activity;

import android.view.View;

import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.welmenix.bocop.container.loc.view.LocRouteMapView;

/**
 * 路线查询地图监听
 */
class RouteSearchMapListener implements LocRouteMapView.RouteListener {
	final LocRouteSearchActivity activity;
	
	RouteSearchMapListener(LocRouteSearchActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onWalkingRoute(MKRoute route) {
    	
    	activity.routeDetailView.showRoute(route);
    }
    
    @Override
    public void onTransitRoute(MKTransitRouteResult route) {
    	
    	activity.busRouteAdapter.setRouteResult(route);
		// After the adapter takes the new result, the empty view is shown only if it reports zero
		// items. Otherwise it is made invisible.
		activity.emptyView.setVisibility(activity.busRouteAdapter.getCount()==0? View.VISIBLE:View.INVISIBLE);
    }
    
    @Override
    public void onDrivingRoute(MKRoute route) {
    	
    	activity.routeDetailView.showSecondaryRoute(route);
    }
  
}
