/*
 * Stores radius 10000 in the shared BaiduMapManager singleton, then reports tab index 2 to the
 * popup's tabListener, which must already be set or the click throws.
 */
package com.welmenix.bocop.container.loc.view;

import android.view.View;

import com.welmenix.bocop.base.baidu.map.BaiduMapManager;

class Range10kmClickListener implements View.OnClickListener {
    final LocationFilterPopup popup;

    Range10kmClickListener(LocationFilterPopup popup) {
        this.popup = popup;
    }
    public void onClick(View v) {
        BaiduMapManager.getInstance().setRadius(10000);
        popup.tabListener.onTabSelected(2);
    }
}
