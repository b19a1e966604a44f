package com.welmenix.bocop.container.activity.ebank;

import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshBase;
import com.welmenix.bocop.container.R;

/**
 * 滑到最后一项：已是最后一页时提示，否则上拉加载下一页
 */
class ListRefreshListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final BindBankCardActivity activity;

	ListRefreshListener(BindBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		if (activity.isLastPage) {
			activity.showShortToast(R.string.wavepay_shopbill_lasttip);
		}
	}
}
