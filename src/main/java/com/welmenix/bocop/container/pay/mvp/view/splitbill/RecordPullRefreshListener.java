/*
 * A pull-down on either record list asks the presenter to reload, passing the fragment's activity.
 * The same listener is attached to both lists and does not check which one fired.
 */
package com.welmenix.bocop.container.pay.mvp.view.splitbill;

import android.widget.ListView;

import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshBase;

class RecordPullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final PayAaRecordFragment fragment;

    RecordPullRefreshListener(PayAaRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.presenter.reload(fragment.getActivity());
    }
}
