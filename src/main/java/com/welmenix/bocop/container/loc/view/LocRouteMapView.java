/*
 * Plans a route from the current location to a destination and then draws the result or passes it
 * on. startSearch picks the search by an int type (1 transit, 2 driving, 3 walking) and stores it
 * in searchType. If the current city is still unknown, it requests the address first, and
 * onGetAddrResult runs the same search again once the address arrives. A transit result is only
 * passed to the RouteListener, while a driving or walking result is drawn as a RouteOverlay after
 * earlier overlays are cleared. The first search starts when the location is ready, through
 * onLocationReady calling init.
 */
package com.welmenix.bocop.container.loc.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.welmenix.bocop.base.baidu.map.BaiduMapManager;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.container.loc.R;

public class LocRouteMapView extends LocationMapView {

    /**
     * Must be set before a search starts, because it becomes the end node's point.
     */
    private GeoPoint destination;
    private TransitOverlay transitOverlay;
    private RouteOverlay drivingOverlay;
    private RouteOverlay walkingOverlay;

    private RouteListener routeListener;

    public LocRouteMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dismissDialog();
    }

    @Override
    protected void onLocationReady() {
        init();
    }

    public void setDestination(GeoPoint destination) {
        this.destination = destination;
    }

    public void setRouteListener(RouteListener routeListener) {
        this.routeListener = routeListener;
    }

    public void init() {
        startSearch(1);
    }

    public void configureMap() {
        startSearch(2);
        // driving
    }

    public void initSearch() {
        startSearch(3);

    }

    private int searchType;

    /**
     * Example: startSearch(2) while the city is null stores 2 and asks for the address;
     * onGetAddrResult later calls startSearch(2) again, which now reaches the driving branch. With
     * a known city, any type other than 1, 2 or 3 builds the nodes but runs no search.
     */
    public void startSearch(int type) {
        searchType = type;
        if (BaiduMapManager.locData.city == null) {
            showDialog(getContext().getString(R.string.loc_resolution_city));
            requestAddress();
        } else {
            MKPlanNode start = new MKPlanNode();
            start.pt = BaiduMapManager.getCurrentGeoPoint();

            MKPlanNode end = new MKPlanNode();
            end.pt = destination;

            if (type == 1) {
                search.setTransitPolicy(4);
                search.transitSearch(BaiduMapManager.locData.city, start, end);
                // The loading dialog appears only while no overlay of that kind exists yet.
                if (transitOverlay == null)
                    showDialog(R.string.loc_loading_bus_route);
            } else if (type == 2) {
                // The current city is given for both the start and the end, so both ends are
                // searched in that one city.
                search.drivingSearch(BaiduMapManager.locData.city, start, BaiduMapManager.locData.city, end);
                if (drivingOverlay == null)
                    showDialog(R.string.loc_loading_driving_route);
            } else if (type == 3) {
                search.walkingSearch(BaiduMapManager.locData.city, start, BaiduMapManager.locData.city, end);
                if (walkingOverlay == null)
                    showDialog(R.string.loc_loading_walking_route);
            }
        }

    }

    /**
     * Removes all three route overlays so that only the overlay added next stays on the map;
     * refresh then redraws the map.
     */
    private void initOverlays() {
        getOverlays().remove(transitOverlay);
        getOverlays().remove(drivingOverlay);
        getOverlays().remove(walkingOverlay);
        refresh();
    }

    @Override
    public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
        super.onGetTransitRouteResult(res, error);
        dismissDialog();
        // A non-null result with a non-zero error shows nothing, and a null result shows a long
        // toast instead.
        if (res != null && error == 0 && routeListener != null) {
            routeListener.onTransitRoute(res);
        } else if (res == null) {
            ToastUtil.showLongToast(getContext(), "起始点距离很近，建议查询步行路线");
        }
    }

    @Override
    public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
        super.onGetDrivingRouteResult(res, error);
        dismissDialog();
        if (res != null && error == 0) {
            // Uses only the first route of the first plan, so a successful result must hold at
            // least one plan with at least one route.
            MKRoute route = res.getPlan(0).getRoute(0);
            initOverlays();
            // The view's context is cast to Activity, so this view must live inside an Activity.
            drivingOverlay = new RouteOverlay((Activity) getContext(), this);
            drivingOverlay.setData(route);
            getOverlays().add(drivingOverlay);
            refresh();

            if (routeListener != null) {
                routeListener.onDrivingRoute(route);
            }
        }
    }

    @Override
    public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
        super.onGetWalkingRouteResult(res, error);
        dismissDialog();
        if (res != null && error == 0) {
            MKRoute route = res.getPlan(0).getRoute(0);
            initOverlays();
            walkingOverlay = new RouteOverlay((Activity) getContext(), this);
            walkingOverlay.setData(route);
            getOverlays().add(walkingOverlay);
            refresh();

            if (routeListener != null) {
                routeListener.onWalkingRoute(route);
            }
        }
    }

    public interface RouteListener {
        public void onTransitRoute(MKTransitRouteResult res);

        public void onDrivingRoute(MKRoute route);

        public void onWalkingRoute(MKRoute route);
    }

    @Override
    public void onGetAddrResult(MKAddrInfo res, int error) {
        super.onGetAddrResult(res, error);
        // On success, the pending search runs again with the stored type; on failure, the search
        // is dropped and a toast is shown.
        if (res != null && error == 0) {
            startSearch(searchType);
        } else {
            ToastUtil.showLongToast(getContext(), "无法解析当前所在城市");
        }
    }

}
