/*
 * Shows a route's steps in a list inside a sliding drawer and moves the attached map to the
 * route's first step. showRoute and showSecondaryRoute hand the route to RouteStepAdapter, reset
 * stepIndex to 0 and animate the MapView to item 0's point, so setMapView must be called before
 * either of them. List item clicks go to a RouteItemClickListener built with this view. The
 * package-private fields such as stepIndex, mapView and routeDetailAdapter can be reached by such
 * classes in the same package.
 */
package com.welmenix.bocop.container.loc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SlidingDrawer;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKStep;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.welmenix.bocop.container.loc.R;
import com.welmenix.bocop.container.loc.adapter.RouteStepAdapter;

public class LocRouteDetailView extends LinearLayout {
    MapView mapView;
    int lastStepIndex, stepIndex, stepCount;

    private GeoPoint routeOrigin;

    private View.OnClickListener clickListener = new RouteNavigateClickListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new RouteItemClickListener(this);

    SlidingDrawer slidingDrawer;
    private ListView routeDetailList;
    RouteStepAdapter routeDetailAdapter;

    public LocRouteDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // inflate attaches the layout to this view, so the findViewById calls below search the
        // inflated children.
        inflate(context, R.layout.loc_view_route_detail_view, this);

        slidingDrawer = (SlidingDrawer) findViewById(R.id.sliding_drawer);
        routeDetailList = (ListView) findViewById(R.id.lv_route_detail);
        routeDetailAdapter = new RouteStepAdapter(context);
        routeDetailList.setAdapter(routeDetailAdapter);
        routeDetailList.setOnItemClickListener(itemClickListener);
    }

    public void setMapView(MapView mapView) {
        this.mapView = mapView;
    }

    public void setRouteOrigin(GeoPoint routeOrigin) {
        this.routeOrigin = routeOrigin;
    }

    public void showRoute(MKRoute route) {
        routeDetailAdapter.setPrimaryRoute(route);
        stepIndex = 0;
        // Reads the step at index 0, so the route passed in needs at least one step for the cast
        // and getPoint to work.
        MKStep mkStep = (MKStep) routeDetailAdapter.getItem(stepIndex);
        GeoPoint p = mkStep.getPoint();
        mapView.getController().animateTo(p);
    }

    public void showSecondaryRoute(MKRoute route) {
        // Works like showRoute but stores the route as the adapter's alternate route; stepIndex is
        // still reset and the map moves to item 0.
        routeDetailAdapter.setAlternateRoute(route);
        stepIndex = 0;
        MKStep mkStep = (MKStep) routeDetailAdapter.getItem(stepIndex);
        GeoPoint p = mkStep.getPoint();
        mapView.getController().animateTo(p);
    }

    public SlidingDrawer getSlidingDrawer() {
        return slidingDrawer;
    }

}
