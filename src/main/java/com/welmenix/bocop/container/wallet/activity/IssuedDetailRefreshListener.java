/*
 * On pull-to-refresh, restarts the issued-bill detail query from page 1. It marks this as the
 * first page and clears the loading flag that the success handler sets.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.widget.ListView;

import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshBase;

class IssuedDetailRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private final WalletCreditCardIssuedDetailActivity activity;

    IssuedDetailRefreshListener(WalletCreditCardIssuedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.firstPage = true;
        activity.loading = false;
        activity.pageNo = 1;
        activity.queryIssuedBills();
    }
}
