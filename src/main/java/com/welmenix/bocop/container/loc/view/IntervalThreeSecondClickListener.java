/*
 * Click handler that sets the shared map manager's radius to 3000 and then reports position 0 to
 * the owning popup's tab listener, so the click is handled the same way as choosing that tab.
 */
package com.welmenix.bocop.container.loc.view;

import android.view.View;

import com.welmenix.bocop.base.baidu.map.BaiduMapManager;

class IntervalThreeSecondClickListener implements View.OnClickListener {
    
    final LocationFilterPopup owner;
    
    IntervalThreeSecondClickListener(LocationFilterPopup locationFilterPopup) {
        owner = locationFilterPopup;
    }

    @Override
    public void onClick(View v) {
        BaiduMapManager.getInstance().setRadius(3000);
        owner.tabListener.onTabSelected(0); // 点击第一个制定选中的样式
    }
}
