/*
 * Turns a selector choice into a change to the shared BaiduMapManager criteria, sets the map zoom
 * from the current radius and then sends the branch query again. Every selection, whichever
 * selector fired, ends in a new request.
 */
package com.welmenix.bocop.container.loc.activity;

import com.welmenix.bocop.base.baidu.map.BaiduMapManager;
import com.welmenix.bocop.container.loc.view.LocSelectorLinearLayout;
import com.dratania.ofa.log.Logger;

class LocationSelectorListener implements LocSelectorLinearLayout.SelectionListener {
    final LocationActivity activity;

    LocationSelectorListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int selected, Object object) {
        if (selected == 0) {
            // Option 0 gives a radius of 3000, option 1 gives 5000 and any other option gives
            // 10000.
            BaiduMapManager.getInstance().setRadius((Integer) object == 0 ? 3000 : (Integer) object == 1 ? 5000 : 10000);
        }

        if (selected == 1) {
            // Option 0 gives type 2, option 1 gives 3, option 2 gives 1 and any other option gives
            // 0.
            BaiduMapManager.getInstance().setType((Integer) object == 0 ? 2 : (Integer) object == 1 ? 3 : (Integer) object == 2 ? 1 : 0);
        }

        if (selected == 2) {
            Logger.d("查询地图输入信息------>[" + object + "]");
            BaiduMapManager.getInstance().setKeyword(object.toString());
        }

        // The zoom follows the stored radius, not this event. Only a radius of 10000 zooms out to
        // 13, and every other radius uses 14.
        if (BaiduMapManager.getInstance().getRadius() == 10000) {
            activity.mapView.getController().setZoom(13.0F);
        } else {
            activity.mapView.getController().setZoom(14.0F);
        }

        activity.requestBranchList();
    }
}
