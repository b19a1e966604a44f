/*
 * Click handler that sets the shared map manager's type to 1 and reports position 2 to the owning
 * popup's tab listener, which handles it as a tab choice.
 */
package com.welmenix.bocop.container.loc.view;

import android.view.View;

import com.welmenix.bocop.base.baidu.map.BaiduMapManager;

class MapModeOneClickListener implements View.OnClickListener {
    
    final LocationFilterPopup owner;

    MapModeOneClickListener(LocationFilterPopup locationFilterPopup) {
        owner = locationFilterPopup;
    }

    @Override
    public void onClick(View v) {
        BaiduMapManager.getInstance().setType(1);
        owner.tabListener.onTabSelected(2);
    }
}
