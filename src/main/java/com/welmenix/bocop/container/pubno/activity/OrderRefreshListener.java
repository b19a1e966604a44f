package com.welmenix.bocop.container.pubno.activity;

import android.widget.ListView;

import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshBase;

/**
 * 我的订阅：下拉从第1页重载，上拉加载下一页，已到最后一页时提示。
 */
class OrderRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    private final PubNoAddActivity activity;

    OrderRefreshListener(PubNoAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            activity.loadOrder(1, false);
        } else if (!activity.orderDone) {
            activity.loadOrder(activity.orderPage + 1, false);
        } else {
            activity.showShortToast(com.welmenix.bocop.container.pubno.R.string.wavepay_shopbill_lasttip);
            refreshView.onRefreshComplete();
        }
    }
}
