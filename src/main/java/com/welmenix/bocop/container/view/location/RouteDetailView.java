/*
 * Shows route details in a list inside a sliding drawer and moves a separate MapView to the chosen
 * item. The caller first sets the map with setMapView and then calls one of the show methods. Each
 * show method loads the adapter, resets an index and centres the map on the adapter's first item.
 * Item clicks on the list go to a RouteItemClickListener built with this view.
 */
package com.welmenix.bocop.container.view.location;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SlidingDrawer;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKStep;
import com.baidu.mapapi.search.MKTransitRoutePlan;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.adpter.location.RouteDetailAdapter;

/**
 * 网点检索详情视图.
 * 
 * 
 */
public class RouteDetailView extends LinearLayout {

	/** 底部滑动栏. */
	SlidingDrawer drawer;

	/** 地图视图. */
	MapView mapView;

	/** list view. */
	private ListView detailList;

	/** list view adapter. */
	RouteDetailAdapter adapter;

	/** 当前换乘方案索引. */
	int transitIndex;

	/** 当前路线索引. */
	int routeIndex;

	/** 当前步骤索引. */
	int stepIndex;

	/** 规划换乘. */
	private MKTransitRoutePlan transitPlan;

	/** 开始位置. */
	private GeoPoint startPoint;

	private OnClickListener clickListener = new RouteClickListener(this);

	private AdapterView.OnItemClickListener itemClickListener = new RouteItemClickListener(
			this);

	/**
	 * 构造方法.
	 * 
	 * @param context
	 * @param attrs
	 */
	public RouteDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View.inflate(context, R.layout.loc_view_route_detail_view, this);
		drawer = (SlidingDrawer) findViewById(R.id.sliding_drawer);
		detailList = (ListView) findViewById(R.id.lv_route_detail);

		adapter = new RouteDetailAdapter(context);
		detailList.setAdapter(adapter);

		detailList.setOnItemClickListener(itemClickListener);
	}

	/**
	 * 设置map view.
	 * 
	 * @param mapView
	 */
	public void setMapView(MapView mapView) {
		// Must be set before any show method, because each one calls mapView.getController()
		// immediately.
		this.mapView = mapView;
	}

	/**
	 * 设置换乘规划.
	 * 
	 * @param transitPlan
	 */
	public void setTransitPlan(MKTransitRoutePlan transitPlan) {
		this.transitPlan = transitPlan;
	}

	/**
	 * 设置开始点.
	 * 
	 * @param startPoint
	 */
	public void setStartPoint(GeoPoint startPoint) {
		this.startPoint = startPoint;
	}

	/**
	 * 显示换乘方案.
	 * 
	 * @param transitOverlay
	 */
	public void showTransitOverlay(TransitOverlay transitOverlay) {
		// The adapter's first item is cast to OverlayItem, so after setTransitOverlay the adapter
		// must hold overlay items; the map then animates to that item's point.
		adapter.setTransitOverlay(transitOverlay);
		this.transitIndex = 0;

		OverlayItem item = (OverlayItem) adapter.getItem(0);

		mapView.getController().animateTo(item.getPoint());
	}

	/**
	 * 显示路线.
	 * 
	 * @param route
	 */
	public void showRoute(MKRoute route) {
		adapter.setRoute(route);
		this.routeIndex = 0;
		// In route mode, item 0 is an MKStep. routeIndex is reset, while stepIndex keeps its
		// value.
		MKStep step = (MKStep) adapter.getItem(0);

		mapView.getController().animateTo(step.getPoint());
	}

	/**
	 * 显示路线指路图例.
	 * 
	 * @param route
	 */
	public void showRouteSteps(MKRoute route) {
		// Same as showRoute, but loads the adapter through setRouteSteps; item 0 must still be an
		// MKStep.
		adapter.setRouteSteps(route);
		this.routeIndex = 0;
		MKStep step = (MKStep) adapter.getItem(0);

		mapView.getController().animateTo(step.getPoint());
	}

	/**
	 * 获取显示栏.
	 * 
	 * @return
	 */
	public SlidingDrawer getDrawer() {
		return drawer;
	}

}
