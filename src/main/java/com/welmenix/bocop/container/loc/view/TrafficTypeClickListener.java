/*
 * Click handler shared by the bus, car and walk buttons. A click on the button that is already
 * selected is ignored. Otherwise the button is mapped to mode 0, 1 or 2, the icons are updated,
 * the mode is dispatched and the clicked view becomes the selection.
 */
package com.welmenix.bocop.container.loc.view;

import android.view.View;

class TrafficTypeClickListener implements View.OnClickListener {
    
    final LocTrafficSelectView trafficView;
    
    TrafficTypeClickListener(LocTrafficSelectView trafficView) {
        this.trafficView = trafficView;
    }
    
    @Override
    public void onClick(View v) {
        if (trafficView.selectedView != v) {
            if (v == trafficView.busButton) {
                trafficView.updateModeIcons(0);
                trafficView.dispatchMode(0);
            } else if (v == trafficView.carButton) {
                trafficView.updateModeIcons(1);
                trafficView.dispatchMode(1);
            } else if (v == trafficView.walkButton) {
                trafficView.updateModeIcons(2);
                trafficView.dispatchMode(2);
            }
            // selectedView is updated even for a view that matches none of the three buttons, so a
            // repeat click on it is ignored.
            trafficView.selectedView = v;
        }
    }
}
