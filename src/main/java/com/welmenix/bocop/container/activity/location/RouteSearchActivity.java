/*
 * Plans a route from the user to one branch, passed as "branchInfo". Two views are chosen by mode
 * flag: a bus route list and a map container. Choosing a bus plan draws it on the map, loads it
 * into the detail drawer and switches to FLAG_BUS_OVERLAY. RouteSearchCompleteListener and
 * TrafficItemClickListener receive search and traffic-mode events. The back key and back button
 * both go through onBack, which closes the drawer first, then returns to the bus list, and only
 * after that lets the activity finish.
 */
package com.welmenix.bocop.container.activity.location;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.adpter.location.BusRouteAdapter;
import com.welmenix.bocop.container.bean.location.map.BranchInfo;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.manager.location.LifecycleManager;
import com.welmenix.bocop.container.view.location.RouteDetailView;
import com.welmenix.bocop.container.view.location.RouteMapView;
import com.welmenix.bocop.container.view.location.TrafficSelectView;

/**<pre>
 * desc    : 路线搜索
 * </pre>
 */
public class RouteSearchActivity extends BaseActivity {

    /**
     * Only FLAG_BUS_ROUTE shows the bus list; every other flag shows the map container.
     */
    private static final int FLAG_BUS_ROUTE = 1;
    private static final int FLAG_BUS_OVERLAY = 2;
    private static final int FLAG_DRIVING_OVERLAY = 3;
    private static final int FLAG_WALK_OVERLAY = 4;
    private BranchInfo mBranchInfo;
    private ImageButton ibBack;
    public TextView tvTarget;
    private Button btnLoc;
    public View llBusContainer;
    public ListView lvBusRoute;
    public TextView tvEmpty;
    public View rlMapviewContainer;
    public RouteMapView mapView;
    public RouteDetailView routeDetailView;
    public TrafficSelectView tsv;

    BusRouteAdapter mBusAdapter;
    /**
     * Cleared whenever the bus list is shown again, and set once a plan is chosen from it.
     */
    boolean isSelectedRoute;

    private RouteMapView.RouteListener onSearchCompleteListener = new RouteSearchCompleteListener(this);

    @Override
    public int getPermission() {
        return 0;
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_loc_route_search);
    }

    @Override
    public void getDataFromBefore() {
        mBranchInfo = (BranchInfo) getIntent().getSerializableExtra("branchInfo");
        // Fails at once, because setData and the map destination both need the branch.
        if (mBranchInfo == null) {
            throw new IllegalArgumentException("the branchInfo can not be null");
        }
    }

    @Override
    public void init() {
        startInject();
        changeModeByFlag(FLAG_BUS_ROUTE);
    }

    @Override
    public void setData() {

        tvTarget.setText(mBranchInfo.getBrchname());
        // The branch point is set as the map destination and is also given to the detail view as
        // its start point.
        mapView.setDestination(LifecycleManager.toPoint(mBranchInfo));
        // Relies on initData having already created mBusAdapter.
        lvBusRoute.setAdapter(mBusAdapter);
        routeDetailView.setMapView(mapView);
        routeDetailView.setStartPoint(LifecycleManager.toPoint(mBranchInfo));
    }

    @Override
    public void initData() {
        mBusAdapter = new BusRouteAdapter(this);
    }

    @Override
    public void setEventListener() {
        mapView.setListener(onSearchCompleteListener);
        // tsvOnItemClickListener is declared further down, but field initializers run when the
        // object is constructed, so it is already assigned here.
        tsv.setModeListener(tsvOnItemClickListener);
    }

    // ========================= Listener =========================
    public void ibBackClick(View view) {
        if (!onBack()) {
            finish();
        }
    }

    public void btnLocClick(View view) {
        mapView.requestLocation2();
    }

    // ========================= Event =========================

    @Override
    public void onModeChange(int group, int flag, Object data) {
        super.onModeChange(group, flag, data);
        if (flag == FLAG_BUS_ROUTE) {
            llBusContainer.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the hidden container's space in the layout.
            rlMapviewContainer.setVisibility(View.INVISIBLE);
            isSelectedRoute = false;
        } else {
            llBusContainer.setVisibility(View.INVISIBLE);
            rlMapviewContainer.setVisibility(View.VISIBLE);
        }

    }

    public boolean onBack() {
        boolean handled = true;
        // Back is handled in this order: an open drawer is closed; otherwise any non-list mode
        // resets the traffic selector to mode 0 and returns to the bus list; otherwise back is
        // left unhandled.
        if (routeDetailView.getDrawer().isOpened()) {
            routeDetailView.getDrawer().close();
        } else if (getCurrentFlag() != FLAG_BUS_ROUTE) {
            tsv.setMode(0);
            changeModeByFlag(FLAG_BUS_ROUTE);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed when onBack handled it; otherwise the default handling
            // runs.
            if (onBack()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    private TrafficSelectView.ModeListener tsvOnItemClickListener = new TrafficItemClickListener(this);

    //========================================= Event Listener ======================================

    public void lv_bus_routeItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The plan at the tapped position goes to both the map and the detail view, and the detail
        // view then receives the overlays that setupOverlays returns.
        mapView.showTransitRoute(mBusAdapter.getPlan(position));
        routeDetailView.setTransitPlan(mBusAdapter.getPlan(position));
        routeDetailView.showTransitOverlay(mapView.setupOverlays());
        isSelectedRoute = true;
        changeModeByFlag(FLAG_BUS_OVERLAY);
    }

}
