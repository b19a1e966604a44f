// Stand-in for Baidu's map/location SDK (a map renderer and a location device, which no registry serves):
// a transit plan, kept as items: the start, one per line (boarding at the start), the end.
package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKTransitRoutePlan;

public class TransitOverlay extends ItemizedOverlay<OverlayItem> {

	public TransitOverlay(Activity activity, MapView mapView) {
		super(null, mapView);
	}

	public void setData(MKTransitRoutePlan plan) {
		removeAll();
		addItem(new OverlayItem(plan.getStart(), "起点", ""));
		for (int i = 0; i < plan.getNumLines(); i++) {
			addItem(new OverlayItem(plan.getStart(), plan.getLine(i).getTitle(), ""));
		}
		addItem(new OverlayItem(plan.getEnd(), "终点", ""));
	}
}
