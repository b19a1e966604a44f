// Stand-in for Baidu's map/location SDK (a map renderer and a location device, which no registry serves):
// shows the popup view as a child of the map view, centred (where the callers move the tapped
// point) and raised by the given offset. A popup without a click listener of its own reports
// clicks to the PopupClickListener as index 0.
package com.baidu.mapapi.map;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay extends Overlay {

	private final MapView mapView;
	private final PopupClickListener listener;
	private View popup;
	private GeoPoint point;

	public PopupOverlay(MapView mapView, PopupClickListener listener) {
		this.mapView = mapView;
		this.listener = listener;
	}

	public void showPopup(View view, GeoPoint point, int yOffset) {
		hidePop();
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		if (listener != null && !view.hasOnClickListeners()) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onClickedPopup(0);
				}
			});
		}
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		params.bottomMargin = yOffset;
		mapView.addView(view, params);
		this.popup = view;
		this.point = point;
	}

	public void hidePop() {
		if (popup != null) {
			mapView.removeView(popup);
			popup = null;
			point = null;
		}
	}
}
