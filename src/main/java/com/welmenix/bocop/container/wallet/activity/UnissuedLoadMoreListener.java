/*
 * Requests the next unissued-bill page when the last item scrolls into view and the list is not
 * empty, clearing refreshing and moving page forward by one before loadBills runs.
 */
package com.welmenix.bocop.container.wallet.activity;

import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshBase;

class UnissuedLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    private final WalletCreditCardUnissuedActivity activity;

    UnissuedLoadMoreListener(WalletCreditCardUnissuedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        if (activity.billAdapter.getCount() != 0) {
            activity.refreshing = false;
            activity.page += 1;
            activity.loadBills();
        }
    }
}
