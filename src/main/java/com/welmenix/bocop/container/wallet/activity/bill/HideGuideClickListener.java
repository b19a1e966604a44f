/*
 * On click, stores true under the billHideGuide key in the spInfo preferences, then hides the
 * detail activity's guide layout on the current screen.
 */
package com.welmenix.bocop.container.wallet.activity.bill;

import android.view.View;

import com.dratania.ofa.utils.SharedPreferenceUtils;

class HideGuideClickListener implements View.OnClickListener {

	final WalletBillDetailActivity activity;

	HideGuideClickListener(WalletBillDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 设置下次不显示引导提示
		SharedPreferenceUtils.setBooleanDataIntoSP("spInfo", "billHideGuide", true);
		activity.guideLayout.setVisibility(View.GONE);
	}
}
