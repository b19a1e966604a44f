/*
 * Click handler for the selector's button at index 0. It gives only that button a white background
 * and an up icon, then toggles the popup. While the popup is showing, a click on the tab already
 * shown closes it and any other tab switches it to tab 0. When the popup is hidden, it drops the
 * popup below the root view at offset (0, -12) and shows tab 0.
 */
package com.welmenix.bocop.container.loc.view;

import android.view.View;

import com.welmenix.bocop.container.loc.R;

class TabZeroClickListener implements View.OnClickListener {
    
    final LocSelectorLinearLayout selector;
    
    TabZeroClickListener(LocSelectorLinearLayout locSelectorLinearLayout) {
        selector = locSelectorLinearLayout;
    }
    
    @Override
    public void onClick(View v) {
        selector.firstLayout.setBackgroundColor(selector.getResources().getColor(R.color.white)); // 改变按钮背景
        // 改变按钮背景
        selector.secondLayout.setBackgroundResource(R.drawable.loc_bg);
        selector.thirdLayout.setBackgroundResource(R.drawable.loc_bg);

        // 改变图标
        selector.firstIcon.setImageResource(R.drawable.loc_icon_up);
        selector.secondIcon.setImageResource(R.drawable.loc_icon_down);
        selector.thirdIcon.setImageResource(R.drawable.loc_icon_down);
        
        if (selector.popup.isShowing()) {
            // A second click on the same button closes the popup; with tab 2 showing, a click here
            // switches the open popup to tab 0 without reopening it.
            if (selector.selectedIndex == 0) {
                selector.popup.dismiss();
            } else {
                selector.selectedIndex = 0;
                selector.popup.showTab(0); // 显示第一个
            }
        } else {
            selector.popup.showAsDropDown(selector.rootView, 0, -12); // 显示popup
            selector.selectedIndex = 0;
            selector.popup.showTab(0); // 显示第一个
        }
    }
    
}
