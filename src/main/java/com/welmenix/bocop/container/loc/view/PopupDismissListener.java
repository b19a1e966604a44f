/*
 * When the selector's popup closes, runs the selector's highlight methods for the first, second
 * and third button in that order.
 */
package com.welmenix.bocop.container.loc.view;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    
    final LocSelectorLinearLayout selector;
    
    PopupDismissListener(LocSelectorLinearLayout locSelectorLinearLayout) {
        selector = locSelectorLinearLayout;
    }
    
    @Override
    public void onDismiss() {
        selector.highlightFirst();
        selector.highlightSecond();
        selector.highlightThird();
    }
}
