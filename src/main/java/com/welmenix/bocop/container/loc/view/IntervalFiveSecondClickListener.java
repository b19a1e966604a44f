/*
 * Click handler that sets the shared map manager's radius to 5000 and then reports position 1 to
 * the owning popup's tab listener, so the click is handled the same way as choosing that tab.
 */
package com.welmenix.bocop.container.loc.view;

import android.view.View;

import com.welmenix.bocop.base.baidu.map.BaiduMapManager;

class IntervalFiveSecondClickListener implements View.OnClickListener {

    final LocationFilterPopup owner;

    IntervalFiveSecondClickListener(LocationFilterPopup locationFilterPopup) {
        owner = locationFilterPopup;
    }

    @Override
    public void onClick(View v) {
        BaiduMapManager.getInstance().setRadius(5000);
        owner.tabListener.onTabSelected(1); // 点击第二个指定选中的样式
    }
}
