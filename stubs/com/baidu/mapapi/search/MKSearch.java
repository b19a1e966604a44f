// Stand-in for Baidu's map/location SDK (a map renderer and a location device, which no registry serves):
// route search and reverse geocoding without a server. Each search answers once, later on the main
// thread, through the listener given to init(): a route is one plan with one line or step from the
// start to the end, its distance the straight line between the two points and its time that
// distance at a walking (5 km/h), driving (40 km/h) or transit (20 km/h) speed (a transit plan's
// getTime(), in seconds; a walking or driving step says it in its content). A reverse geocode
// answers the city named by the system property "baidu.city" (default 上海市). A node without a
// point gets a null result with error 100.
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.Collections;
import java.util.List;

public class MKSearch {

	private static final int ERROR_NO_RESULT = 100;
	private static final double WALKING_SPEED = 5000 / 3600.0;
	private static final double DRIVING_SPEED = 40000 / 3600.0;
	private static final double TRANSIT_SPEED = 20000 / 3600.0;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private MKSearchListener listener;
	private int transitPolicy;

	public void init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
	}

	public void setTransitPolicy(int policy) {
		this.transitPolicy = policy;
	}

	public void reverseGeocode(final GeoPoint point) {
		answer(new Runnable() {
			@Override
			public void run() {
				if (point == null) {
					listener.onGetAddrResult(null, ERROR_NO_RESULT);
				} else {
					listener.onGetAddrResult(new MKAddrInfo(System.getProperty("baidu.city", "上海市")), 0);
				}
			}
		});
	}

	public void transitSearch(String city, final MKPlanNode start, final MKPlanNode end) {
		answer(new Runnable() {
			@Override
			public void run() {
				if (!hasPoints(start, end)) {
					listener.onGetTransitRouteResult(null, ERROR_NO_RESULT);
					return;
				}
				int distance = distance(start.pt, end.pt);
				MKTransitRoutePlan plan = new MKTransitRoutePlan(start.pt, end.pt,
						Collections.singletonList(new MKLine("公交直达")), distance, (int) (distance / TRANSIT_SPEED));
				listener.onGetTransitRouteResult(new MKTransitRouteResult(Collections.singletonList(plan)), 0);
			}
		});
	}

	public void drivingSearch(String startCity, final MKPlanNode start, String endCity, final MKPlanNode end) {
		answer(new Runnable() {
			@Override
			public void run() {
				if (hasPoints(start, end)) {
					listener.onGetDrivingRouteResult(new MKDrivingRouteResult(plan(start, end, "驾车", DRIVING_SPEED)), 0);
				} else {
					listener.onGetDrivingRouteResult(null, ERROR_NO_RESULT);
				}
			}
		});
	}

	public void walkingSearch(String startCity, final MKPlanNode start, String endCity, final MKPlanNode end) {
		answer(new Runnable() {
			@Override
			public void run() {
				if (hasPoints(start, end)) {
					listener.onGetWalkingRouteResult(new MKWalkingRouteResult(plan(start, end, "步行", WALKING_SPEED)), 0);
				} else {
					listener.onGetWalkingRouteResult(null, ERROR_NO_RESULT);
				}
			}
		});
	}

	private void answer(Runnable answer) {
		if (listener != null) {
			handler.post(answer);
		}
	}

	private static boolean hasPoints(MKPlanNode start, MKPlanNode end) {
		return start != null && start.pt != null && end != null && end.pt != null;
	}

	/** One plan of one route of one step, e.g. "步行至终点，约1200米，约14分钟". */
	private static List<MKRoutePlan> plan(MKPlanNode start, MKPlanNode end, String mode, double speed) {
		int distance = distance(start.pt, end.pt);
		String content = mode + "至终点，约" + distance + "米，约" + Math.round(distance / speed / 60) + "分钟";
		MKRoute route = new MKRoute(Collections.singletonList(new MKStep(start.pt, content)));
		return Collections.singletonList(new MKRoutePlan(Collections.singletonList(route)));
	}

	/** Great-circle distance in metres. */
	static int distance(GeoPoint a, GeoPoint b) {
		double lat1 = Math.toRadians(a.getLatitudeE6() / 1E6);
		double lat2 = Math.toRadians(b.getLatitudeE6() / 1E6);
		double dLat = lat2 - lat1;
		double dLng = Math.toRadians((b.getLongitudeE6() - a.getLongitudeE6()) / 1E6);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(Math.min(1, h))));
	}
}
