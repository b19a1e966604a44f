/*
 * Loads the next page of issued-bill details when the list's last item becomes visible, but only
 * once the adapter holds more than two items; for example, three rows move pageNo from 1 to 2.
 */
package com.welmenix.bocop.container.wallet.activity;

import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshBase;

class IssuedDetailLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    private final WalletCreditCardIssuedDetailActivity activity;

    IssuedDetailLoadMoreListener(WalletCreditCardIssuedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        if (activity.billAdapter.getCount() > 2) {
            activity.firstPage = false;
            activity.pageNo++;
            activity.queryIssuedBills();
        }
    }
}
