// Stand-in for Baidu's map/location SDK (a map renderer and a location device, which no registry serves):
// keeps the position, marker and compass switch of the "my location" layer.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

public class MyLocationOverlay extends Overlay {

	private final MapView mapView;
	private boolean compassEnabled;
	private Drawable marker;
	private LocationData data;

	public MyLocationOverlay(MapView mapView) {
		this.mapView = mapView;
	}

	public void enableCompass() {
		compassEnabled = true;
	}

	public void setMarker(Drawable marker) {
		this.marker = marker;
	}

	public void setData(LocationData data) {
		this.data = data;
	}
}
