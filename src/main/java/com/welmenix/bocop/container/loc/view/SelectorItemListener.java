/*
 * Tab-choice handler for the location filter popup: it reports the selected button index and the
 * chosen position to the selector's listener, updates the distance or type button label from the
 * selector's option arrays, then closes the popup.
 */
package com.welmenix.bocop.container.loc.view;

class SelectorItemListener implements LocationFilterPopup.OnTabChangeListener {
    
    final LocSelectorLinearLayout selector;

    SelectorItemListener(LocSelectorLinearLayout locSelectorLinearLayout) {
        selector = locSelectorLinearLayout;
    }

    @Override
    public void onTabSelected(int position) {
        if (selector.listener != null) {
            selector.listener.onSelected(selector.selectedIndex, position);
        }
        // 更新按钮的Text描述
        if (selector.selectedIndex == 0) {
            // The position indexes the option array directly, so position 1 on the first button
            // shows distanceOptions[1]; when selectedIndex is 2, no label changes.
            selector.distanceText.setText(LocSelectorLinearLayout.distanceOptions[position]);
        } else if (selector.selectedIndex == 1) {
            selector.typeText.setText(LocSelectorLinearLayout.typeOptions[position]);
        }
        selector.popup.dismiss();
    }
}
