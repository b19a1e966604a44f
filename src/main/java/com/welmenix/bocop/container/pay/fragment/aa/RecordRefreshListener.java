/*
 * On pull-down, resets the active tab's page index to 0 and sets needRefresh so the reply replaces
 * the list instead of being appended, then reloads through loadData2.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import android.widget.ListView;

import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshBase;
import com.dratania.ofa.log.Logger;

/**
 * 拉下刷新监听器
 */
class RecordRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final PayAaRecordFragment fragment;

    RecordRefreshListener(PayAaRecordFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        Logger.d("checkStatus------>" + fragment.isCollectTab);
        if (fragment.isCollectTab) {
            // 收款单点击刷新清空收款单页码
            fragment.collectPageIndex = 0;
        } else {
            // 付款单点击刷新清空付款单页码
            fragment.payPageIndex = 0;
        }
        // A page index of 0 also lets the callbacks show the empty text when the first page has no
        // rows.
        fragment.needRefresh = true;
        fragment.loadData2();
    }
}
