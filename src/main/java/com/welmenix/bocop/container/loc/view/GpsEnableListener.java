/*
 * Dialog button handler that closes the prompt, turns on GPS in the shared location client's
 * options, starts location, registers the map view for updates and asks it for a fix, the same
 * steps LocationMapView.onResume takes when GPS is already on.
 */
package com.welmenix.bocop.container.loc.view;

import android.content.DialogInterface;

import com.welmenix.bocop.base.baidu.map.BaiduMapManager;

class GpsEnableListener implements DialogInterface.OnClickListener {
    
    final LocationMapView mapView;
    
    GpsEnableListener(LocationMapView locationMapView) {
        mapView = locationMapView;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        BaiduMapManager.getInstance().getLocationClient().getLocOption().setOpenGps(true);
        BaiduMapManager.getInstance().startLocation();
        BaiduMapManager.getInstance().getLocationClient().registerLocationListener(mapView);
        // requestLocation2 also moves the map to the manager's current point right away.
        mapView.requestLocation2();
    }
}
