/*
 * Shows routes to one branch, which must arrive as the "branchInfo" intent extra. Mode flag 1
 * shows the bus-route list and every other flag shows the map. RouteTrafficSelectListener moves
 * between flags 1 to 4. The route adapter is created in initData and attached in setData. Back
 * handling goes in steps: close the detail drawer, then return to flag 1, and only then leave the
 * screen.
 */
package com.welmenix.bocop.container.loc.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welmenix.bocop.base.baidu.map.BaiduMapManager;
import com.welmenix.bocop.base.baidu.bean.BranchInfo;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.loc.R;
import com.welmenix.bocop.container.loc.adapter.RouteResultAdapter;
import com.welmenix.bocop.container.loc.view.LocRouteDetailView;
import com.welmenix.bocop.container.loc.view.LocRouteMapView;
import com.welmenix.bocop.container.loc.view.LocTrafficSelectView;

public class LocRouteSearchActivity extends BaseActivity {

    public View busContainer;
    public View mapContainer;
    public TextView targetView;

    public TextView emptyView;
    public ListView busRouteList;

    public LocTrafficSelectView trafficSelectView;
    public LocRouteDetailView routeDetailView;
    public LocRouteMapView mapView;

    /**
     * The adapter is created in initData, so setData needs initData to have run first to attach a
     * non-null adapter.
     */
    RouteResultAdapter busRouteAdapter;

    private BranchInfo branchInfo;
    /**
     * Both listeners are built when the activity is constructed and keep a reference to it.
     * setEventListener attaches them.
     */
    private LocRouteMapView.RouteListener mapListener = new RouteSearchMapListener(this);

    private LocTrafficSelectView.ModeListener trafficListener = new RouteTrafficSelectListener(this);
    /**
     * transitFlag is cleared whenever flag 1 is entered. RouteTrafficSelectListener reads it to
     * choose flag 2 instead of 1.
     */
    boolean transitFlag;

    @Override
    public int getPermission() {
        return 0;
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.loc_activity_route_search);
    }

    @Override
    public void getDataFromBefore() {
        branchInfo = (BranchInfo) getIntent().getSerializableExtra("branchInfo");
        // A missing extra fails at once with IllegalArgumentException instead of failing later in
        // setData.
        if (branchInfo == null) {
            throw new IllegalArgumentException("the branchInfo can not be null");
        }
    }

    @Override
    public void init() {
        busContainer = findViewById(R.id.loc_llt_bus_container);
        mapContainer = findViewById(R.id.loc_rlt_mapview_container);
        targetView = (TextView) findViewById(R.id.loc_tv_target);
        emptyView = (TextView) findViewById(R.id.loc_tv_empty);
        busRouteList = (ListView) findViewById(R.id.loc_lv_bus_route);
        trafficSelectView = (LocTrafficSelectView) findViewById(R.id.loc_tsv);
        routeDetailView = (LocRouteDetailView) findViewById(R.id.loc_route_detail_view);
        mapView = (LocRouteMapView) findViewById(R.id.loc_map_view);

        // The screen starts in flag 1, the bus-list view.
        changeModeByFlag(1);
    }

    @Override
    public void setData() {
        targetView.setText(branchInfo.getBrchname());
        // The map destination and the route origin in the detail view both use the branch's geo
        // point.
        mapView.setDestination(BaiduMapManager.toGeoPoint(branchInfo));
        busRouteList.setAdapter(busRouteAdapter);
        routeDetailView.setMapView(mapView);
        routeDetailView.setRouteOrigin(BaiduMapManager.toGeoPoint(branchInfo));
    }

    @Override
    public void initData() {
        busRouteAdapter = new RouteResultAdapter(this);
    }

    @Override
    public void setEventListener() {
        mapView.setRouteListener(mapListener);
        trafficSelectView.setModeListener(trafficListener);
    }

    public void ibBackClick(View v) {
        // The on-screen back button and the hardware back key share handleBackPressed. The screen
        // finishes only when nothing was consumed.
        if (!handleBackPressed()) {
            finish();
        }
    }

    public void btnLocClick(View v) {
        mapView.requestLocation2();
    }

    @Override
    public void onModeChange(int oldFlag, int newFlag, Object object) {
        super.onModeChange(oldFlag, newFlag, object);
        // Flag 1 shows the bus container. Flags 2, 3 and 4 all show the map container.
        if (newFlag == 1) {
            busContainer.setVisibility(View.VISIBLE);
            mapContainer.setVisibility(View.INVISIBLE);
            transitFlag = false;
        } else {
            busContainer.setVisibility(View.INVISIBLE);
            mapContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true when it consumed the back press. An open drawer is closed. Otherwise, in any
     * flag but 1, the traffic icons are reset to mode 0 and the screen returns to flag 1. It
     * returns false only in flag 1 with the drawer closed.
     */
    public boolean handleBackPressed() {
        boolean result;
        if (routeDetailView.getSlidingDrawer().isOpened()) {
            routeDetailView.getSlidingDrawer().close();
            result = true;
        } else if (getCurrentFlag() != 1) {
            trafficSelectView.updateModeIcons(0);
            changeModeByFlag(1);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A consumed back press is swallowed. Every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (handleBackPressed()) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The map view is paused before the activity pauses and resumed before the activity
        // resumes.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }
}
