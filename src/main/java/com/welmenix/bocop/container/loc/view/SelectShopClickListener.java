/*
 * Shop option click: sets type 3 in the shared BaiduMapManager singleton, then reports tab index 1
 * to the popup's tabListener, which must be set first.
 */
package com.welmenix.bocop.container.loc.view;

import android.view.View;

import com.welmenix.bocop.base.baidu.map.BaiduMapManager;

class SelectShopClickListener implements View.OnClickListener {
    final LocationFilterPopup popup;

    SelectShopClickListener(LocationFilterPopup popup) {
        this.popup = popup;
    }
    @Override
    public void onClick(View v) {
        BaiduMapManager.getInstance().setType(3);
        popup.tabListener.onTabSelected(1);
    }
}
