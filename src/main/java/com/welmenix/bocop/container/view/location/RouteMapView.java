/*
 * Shows a route from the current location to a set destination on the map. searchRoute, or the
 * shortcuts init, configureMap and setupSearch for modes 1, 2 and 3, starts a search through the
 * inherited search object. The overridden result callbacks then draw driving or walking routes as
 * overlays and pass results to the RouteListener. Transit results are only passed on; a transit
 * plan is drawn only when the caller hands one to showTransitRoute. If the current city is still
 * unknown, searchRoute reverse-geocodes first and onGetAddrResult repeats the search with the
 * stored travelMode.
 */
package com.welmenix.bocop.container.view.location;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKTransitRoutePlan;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.core.location.LifecycleManager;
import com.welmenix.bocop.container.view.ToastUtil;

/**
 * 线路查询结果的地图View：用覆盖物显示公交、驾车或步行路线。
 * 
 */
public class RouteMapView extends LocationMapView {
	/**
	 * The three overlays are kept as fields so clearOverlays can take them off the map, and so
	 * searchRoute shows a loading dialog only before the first route of each kind.
	 */
	private TransitOverlay transitOverlay;// 显示公交信息用的覆盖物
	private RouteOverlay drivingOverlay;
	private RouteOverlay walkingOverlay;

	private GeoPoint destination;
	private RouteListener routeListener;
	/**
	 * The last requested mode, kept so onGetAddrResult can repeat the same search once the city is
	 * resolved.
	 */
	private int travelMode;

	public RouteMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		dismissDialog();	//disable loading dialog for this mapview
	}

	/**
	 * The first location fix starts a transit search through init, so the default view is the
	 * transit route.
	 */
	@Override
	protected void onFirstLocation() {
		init();
	}

	/**
	 * 设置目的坐标点
	 */
	public void setDestination(GeoPoint destination) {
		this.destination = destination;
	}

	public void showTransitRoute(MKTransitRoutePlan routePlan) {
		clearOverlays();
		// The view's context must be an Activity here, or the cast throws ClassCastException.
		transitOverlay = new TransitOverlay((Activity) getContext(), this);
		transitOverlay.setData(routePlan);
		getOverlays().add(transitOverlay);
		refresh();
	}

	public void setListener(RouteListener listener) {
		this.routeListener = listener;
	}

	/**
	 * 初始化RouteMapView，默认显示公交路线
	 */
	public void init() {
		searchRoute(1);
	}

	public void configureMap() {
		searchRoute(2);
	}

	public void setupSearch() {
		searchRoute(3);
	}

	/**
	 * 发起路线搜索
	 * 
	 * @param travelMode
	 *            1:公交路线 2:驾车路线 3:步行路线
	 */
	public void searchRoute(int travelMode) {
		// Stored before the city check, so the retry after reverse geocoding uses the same mode.
		this.travelMode = travelMode;
		// Without a city no search can be built, so the city is resolved first and onGetAddrResult
		// calls back into this method.
		if (LifecycleManager.currentLocation.city == null) { // 城市信息没获取到
			showDialogWithTitle(getContext()
					.getString(R.string.loc_resolution_city));
			reverseGeocode();
		} else {
			// 起始节点
			MKPlanNode start = new MKPlanNode();
			start.pt = LifecycleManager.getCurrentPoint();

			// 终点
			MKPlanNode end = new MKPlanNode();
			// The end node takes destination as it stands, so setDestination has to be called
			// before any search.
			end.pt = destination;

			if (travelMode == 1) {
				// 公交路线
				search.setTransitPolicy(4);
				search.transitSearch(LifecycleManager.currentLocation.city, start,
						end);
				// clearOverlays keeps the old field values, so once a transit overlay has existed,
				// later transit searches run without a dialog.
				if (transitOverlay == null) {
					showDialogWithTitleRes(R.string.loc_loading_bus_route);
				}
			} else if (travelMode == 2) {
				// 驾车路线
				search.drivingSearch(LifecycleManager.currentLocation.city, start,
						LifecycleManager.currentLocation.city, end);
				if (drivingOverlay == null) {
					showDialogWithTitleRes(R.string.loc_loading_driving_route);
				}
			} else if (travelMode == 3) {
				// 步行路线
				search.walkingSearch(LifecycleManager.currentLocation.city, start,
						LifecycleManager.currentLocation.city, end);
				if (walkingOverlay == null) {
					showDialogWithTitleRes(R.string.loc_loading_walking_route);
				}
			}
		}
	}

	/**
	 * Removing all three kinds means only the newest route is ever shown, whatever the previous
	 * mode was.
	 */
	private void clearOverlays() {
		getOverlays().remove(transitOverlay);
		getOverlays().remove(drivingOverlay);
		getOverlays().remove(walkingOverlay);
		refresh();
	}

	public TransitOverlay setupOverlays() {
		return transitOverlay;
	}

	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult result, int iError) {
		super.onGetTransitRouteResult(result, iError);
		// The dialog is closed on every outcome, success or failure.
		dismissDialog();
		// A null result shows a toast saying the start and end are very close and suggesting a
		// walking route. A non-null result with a nonzero error code does nothing.
		if (result != null && iError == 0
				&& routeListener != null) {
			routeListener.onTransitRoute(result);
		} else if (result == null) {
			ToastUtil.show(getContext(), "起始点距离很近，建议查询步行路线");
		}
	}

	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult result, int iError) {
		super.onGetDrivingRouteResult(result, iError);
		dismissDialog();
		if (result != null && iError == 0) {
			// Only the first route of the first plan is drawn and passed on; any other plans are
			// ignored.
			MKRoute route = result.getPlan(0).getRoute(0);

			// 先清除旧的覆盖物，再创建显示驾车路线的覆盖物
			clearOverlays();
			drivingOverlay = new RouteOverlay((Activity) getContext(), this);
			drivingOverlay.setData(route);
			getOverlays().add(drivingOverlay);
			refresh();

			// The listener is told only after the route is already on the map.
			if (routeListener != null)
				routeListener.onDrivingRoute(route);
		}
	}

	@Override
	public void onGetWalkingRouteResult(MKWalkingRouteResult result, int iError) {
		super.onGetWalkingRouteResult(result, iError);
		dismissDialog();
		if (result != null && iError == 0) {
			// Handled the same way as driving: first route of the first plan, drawn in place of
			// any previous overlay.
			MKRoute route = result.getPlan(0).getRoute(0);

			// 先清除旧的覆盖物，再创建显示步行路线的覆盖物
			clearOverlays();
			walkingOverlay = new RouteOverlay((Activity) getContext(), this);
			walkingOverlay.setData(route);
			getOverlays().add(walkingOverlay);
			refresh();

			if (routeListener != null)
				routeListener.onWalkingRoute(route);
		}
	}

	@Override
	public void onGetAddrResult(MKAddrInfo result, int iError) {
		super.onGetAddrResult(result, iError);
		// On success searchRoute runs again and rechecks currentLocation.city. On failure a toast
		// says the current city could not be resolved.
		if (result != null && iError == 0) {
			searchRoute(travelMode);
		} else {
			ToastUtil.show(getContext(), "无法解析当前所在城市");
		}
	}

	/**
	 * Transit callers get the whole result, while driving and walking callers get only the single
	 * route already drawn.
	 */
	public interface RouteListener {
		public void onTransitRoute(MKTransitRouteResult result);

		public void onDrivingRoute(MKRoute route);

		public void onWalkingRoute(MKRoute route);
	}
}
