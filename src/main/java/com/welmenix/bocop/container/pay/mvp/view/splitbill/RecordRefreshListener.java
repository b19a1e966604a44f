/*
 * Requests the next page when a record list scrolls to its last item. It advances the page index
 * for the presenter's current mode, clears the refresh flag that init set to true, and then asks
 * the presenter to load.
 */
package com.welmenix.bocop.container.pay.mvp.view.splitbill;

import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshBase;
import com.dratania.ofa.log.Logger;

class RecordRefreshListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final PayAaRecordFragment fragment;

    RecordRefreshListener(PayAaRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        Logger.d("checkStatus------>" + fragment.presenter.isCollectMode());
        if (fragment.presenter.isCollectMode()) {
            // Only the active mode's index moves, so collect page 2 becomes 3 while the pay index
            // stays where it was.
            fragment.presenter.setCollectPageIndex(fragment.presenter.getCollectPageIndex() + 1);
        } else {
            fragment.presenter.setPayPageIndex(fragment.presenter.getPayPageIndex() + 1);
        }
        fragment.presenter.setRefresh(false);

        fragment.presenter.loadRecords(fragment.getActivity());
    }
}
