/*
 * Click handler for the selector's button at index 2. It gives only that button a white background
 * and an up icon, then toggles the popup. While the popup is showing, a click on the tab already
 * shown closes it and any other tab switches it to tab 2. When the popup is hidden, it drops the
 * popup below the root view at offset (0, -12) and shows tab 2.
 */
package com.welmenix.bocop.container.loc.view;

import android.view.View;

import com.welmenix.bocop.container.loc.R;

class TabTwoClickListener implements View.OnClickListener {
    
    final LocSelectorLinearLayout selector;

    TabTwoClickListener(LocSelectorLinearLayout locSelectorLinearLayout) {
        selector = locSelectorLinearLayout;
    }

    @Override
    public void onClick(View v) {
        selector.firstLayout.setBackgroundResource(R.drawable.loc_bg);
        selector.secondLayout.setBackgroundResource(R.drawable.loc_bg);
        selector.thirdLayout.setBackgroundColor(selector.getResources().getColor(R.color.white)); // 改变按钮背景

        // 改变图标
        selector.firstIcon.setImageResource(R.drawable.loc_icon_down);
        selector.secondIcon.setImageResource(R.drawable.loc_icon_down);
        selector.thirdIcon.setImageResource(R.drawable.loc_icon_up);

        if (selector.popup.isShowing()) {
            // A second click on the same button closes the popup; with tab 1 showing, a click here
            // switches the open popup to tab 2 without reopening it.
            if (selector.selectedIndex == 2) {
                selector.popup.dismiss();
            } else {
                selector.selectedIndex = 2;
                selector.popup.showTab(2); // 显示第三个
            }
        } else {
            selector.popup.showAsDropDown(selector.rootView, 0, -12); // 显示popup
            selector.selectedIndex = 2;
            selector.popup.showTab(2); // 显示第三个
        }
    }
    
}
