/*
 * When the last list item becomes visible, advances the page index of the active tab and clears
 * needRefresh so the reply is appended, then asks the fragment to load that page.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshBase;
import com.dratania.ofa.log.Logger;

/**
 * 加载更多监听器
 */
class RecordLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final PayAaRecordFragment fragment;

    RecordLoadMoreListener(PayAaRecordFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        Logger.d("checkStatus------>" + fragment.isCollectTab);
        if (fragment.isCollectTab) {
            // 收款单页码加1
            fragment.collectPageIndex++;
        } else {
            // 付款单页码加1
            fragment.payPageIndex++;
        }
        // This must be set before loadData2, because the record callbacks read needRefresh when
        // the reply arrives.
        fragment.needRefresh = false;
        fragment.loadData2();
    }
}
