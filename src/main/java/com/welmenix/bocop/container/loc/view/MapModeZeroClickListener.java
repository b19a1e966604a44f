/*
 * Click handler that sets the shared map manager's type to 0 and reports position 3 to the owning
 * popup's tab listener, which handles it as a tab choice.
 */
package com.welmenix.bocop.container.loc.view;

import android.view.View;

import com.welmenix.bocop.base.baidu.map.BaiduMapManager;

class MapModeZeroClickListener implements View.OnClickListener {
    
    final LocationFilterPopup owner;

    MapModeZeroClickListener(LocationFilterPopup locationFilterPopup) {
        owner = locationFilterPopup;
    }

    @Override
    public void onClick(View v) {
        BaiduMapManager.getInstance().setType(0);
        owner.tabListener.onTabSelected(3);
    }
}
