/*
 * Runnable that shows the held selector's popup and then refreshes the selector's labels, in that
 * order.
 */
package com.welmenix.bocop.container.loc.view;

class DelayedRefreshRunnable implements Runnable {

    final LocSelectorLinearLayout selector;

    DelayedRefreshRunnable(LocSelectorLinearLayout locSelectorLinearLayout) {
        selector = locSelectorLinearLayout;
    }

    @Override
    public void run() {
        selector.showPopup();
        selector.refreshLabels();
    }

}
