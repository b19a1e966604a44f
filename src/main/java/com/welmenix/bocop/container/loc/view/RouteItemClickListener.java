/*
 * Item click handler for the route step list. Depending on the adapter mode, it reads the clicked
 * item as an OverlayItem in mode 1 or an MKStep in modes 2 and 3, animates the map to its point,
 * stores the position in that mode's own index field and closes the sliding drawer.
 */
package com.welmenix.bocop.container.loc.view;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.search.MKStep;

class RouteItemClickListener implements AdapterView.OnItemClickListener {
    
    final LocRouteDetailView view;

    RouteItemClickListener(LocRouteDetailView locRouteDetailView) {
        view = locRouteDetailView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
        // Each mode keeps its own index field (lastStepIndex, stepIndex, stepCount), which
        // RouteNavigateClickListener reads later to recentre on the same step.
        if (view.routeDetailAdapter.getMode() == 1) {// 公交
            OverlayItem mItem = (OverlayItem) view.routeDetailAdapter.getItem(position);
            view.mapView.getController().animateTo(mItem.getPoint());
            view.lastStepIndex = position;
        }
        
        if (view.routeDetailAdapter.getMode() == 2) {// 步行
            MKStep mItem = (MKStep) view.routeDetailAdapter.getItem(position);
            view.mapView.getController().animateTo(mItem.getPoint());
            view.stepIndex = position;
        }
        
        if (view.routeDetailAdapter.getMode() == 3) {// 驾车
            MKStep mKStep = (MKStep) view.routeDetailAdapter.getItem(position);
            view.mapView.getController().animateTo(mKStep.getPoint());
            view.stepCount = position;
        }
        // The drawer closes for every mode, including one that matches none of the three.
        view.slidingDrawer.close();
    }
}
