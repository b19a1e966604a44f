/*
 * Click handler that recentres the route map on the step last chosen for the current adapter mode.
 * It reads the same per-mode index field that RouteItemClickListener writes, checks it against the
 * adapter count, casts the item to the type that mode uses and animates the map to its point.
 */
package com.welmenix.bocop.container.loc.view;

import android.view.View;

import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.search.MKStep;

class RouteNavigateClickListener implements View.OnClickListener {

	final LocRouteDetailView view;

	RouteNavigateClickListener(LocRouteDetailView locRouteDetailView) {
		view = locRouteDetailView;
	}

	@Override
	public void onClick(View v) {

		if (view.routeDetailAdapter.getMode() == 1) {// 公交
			// An index below 0 or past the last item returns early, so with 4 items an index of -1
			// or 4 does nothing, and an empty adapter (count 0) rejects every index.
			if (view.lastStepIndex < 0
					|| view.lastStepIndex > view.routeDetailAdapter.getCount() - 1) {
				return;
			}

			if (view.lastStepIndex > view.routeDetailAdapter.getCount() - 1) {
				view.lastStepIndex = view.routeDetailAdapter.getCount() - 1;
			}

			// Mode 1 items are OverlayItem and modes 2 and 3 are MKStep, matching the casts in
			// RouteItemClickListener.
			OverlayItem mItem = (OverlayItem) view.routeDetailAdapter
					.getItem(view.lastStepIndex);

			view.mapView.getController().animateTo(mItem.getPoint());

		}
		// Walking and driving repeat the same bounds check, on stepIndex and stepCount
		// respectively.
		if (view.routeDetailAdapter.getMode() == 2) {// 步行
			if (view.stepIndex < 0
					|| view.stepIndex > view.routeDetailAdapter.getCount() - 1) {
				return;
			}

			if (view.stepIndex > view.routeDetailAdapter.getCount() - 1) {
				view.stepIndex = view.routeDetailAdapter.getCount() - 1;
			}
			MKStep mItem = (MKStep) view.routeDetailAdapter
					.getItem(view.stepIndex);
			view.mapView.getController().animateTo(mItem.getPoint());

		}

		if (view.routeDetailAdapter.getMode() == 3) {// 驾车
			if (view.stepCount < 0
					|| view.stepCount > view.routeDetailAdapter.getCount() - 1) {
				return;
			}
			if (view.stepCount > view.routeDetailAdapter.getCount() - 1) {
				view.stepCount = view.routeDetailAdapter.getCount() - 1;
			}
			MKStep mItem = (MKStep) view.routeDetailAdapter
					.getItem(view.stepCount);
			view.mapView.getController().animateTo(mItem.getPoint());

		}
	}

}
