// Stand-in for Baidu's map/location SDK (a map renderer and a location device, which no registry serves):
// keeps the zoom, click switch and centre a map is given; nothing is drawn.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {

	private float zoom;
	private boolean clickEnabled;
	private GeoPoint center;

	public void setZoom(float zoom) {
		this.zoom = zoom;
	}

	public void enableClick(boolean enabled) {
		this.clickEnabled = enabled;
	}

	public void animateTo(GeoPoint point) {
		this.center = point;
	}
}
