/*
 * On pull-to-refresh, sets refreshing, goes back to page 1 and clears noMoreRecords before
 * reloading, so paging starts over even after the end of the list was reached.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.widget.ListView;

import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshBase;

class UnissuedRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private final WalletCreditCardUnissuedActivity activity;

    UnissuedRefreshListener(WalletCreditCardUnissuedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.refreshing = true;
        activity.page = 1;
        activity.noMoreRecords = false;
        activity.loadBills();
    }
}
