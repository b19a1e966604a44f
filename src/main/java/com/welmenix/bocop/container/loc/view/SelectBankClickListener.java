/*
 * Bank option click: sets type 2 in the shared BaiduMapManager singleton, then reports tab index 0
 * to the popup's tabListener, which must be set first.
 */
package com.welmenix.bocop.container.loc.view;

import android.view.View;

import com.welmenix.bocop.base.baidu.map.BaiduMapManager;

class SelectBankClickListener implements View.OnClickListener {
    final LocationFilterPopup popup;

    SelectBankClickListener(LocationFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        BaiduMapManager.getInstance().setType(2);
        popup.tabListener.onTabSelected(0);
    }
}
