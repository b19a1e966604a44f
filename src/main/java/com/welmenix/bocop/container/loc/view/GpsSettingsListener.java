/*
 * Dialog button handler that closes the map view's own loading dialog and then opens the system
 * GPS settings through LocationUtils, using the map view's context.
 */
package com.welmenix.bocop.container.loc.view;

import android.content.DialogInterface;

import com.welmenix.bocop.container.loc.util.LocationUtils;

class GpsSettingsListener implements DialogInterface.OnClickListener {
    
    final LocationMapView mapView;
    
    GpsSettingsListener(LocationMapView locationMapView) {
        mapView = locationMapView;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        mapView.dialog.dismiss();
        LocationUtils.openGpsSettings(mapView.getContext());
    }
}
