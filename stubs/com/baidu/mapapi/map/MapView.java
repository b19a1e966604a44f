// Stand-in for Baidu's map/location SDK (a map renderer and a location device, which no registry serves):
// a plain view that keeps its overlays and controller; popups are shown as its children.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

	private final MapController controller = new MapController();
	private final List<Overlay> overlays = new ArrayList<Overlay>();

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public void refresh() {
		invalidate();
	}

	/** No renderer to resume or pause. */
	public void onResume() {
	}

	public void onPause() {
	}

	public void destroy() {
		overlays.clear();
		removeAllViews();
	}
}
