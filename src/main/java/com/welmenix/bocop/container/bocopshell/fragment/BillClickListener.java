/*
 * Click handler that runs a permission check with code 1. If the check passes, it stores default
 * bill-query settings in the "spInfo" preferences and opens the wallet bill list. If it fails,
 * PermissionManager shows its dialog.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import android.view.View;

import com.welmenix.bocop.base.manager.PermissionManager;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.dratania.ofa.utils.SharedPreferenceUtils;

/**
 * 账单点击事件监听器
 *
 */
class BillClickListener implements android.view.View.OnClickListener {
	final ShellFirstFragment firstFragment;
	/**
	 * 构造函数
	 */
	BillClickListener (ShellFirstFragment fragment) {
        this.firstFragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (PermissionManager.getInstance().checkPermission(firstFragment. getActivity(),
                1)) {
			// The three values are written as the strings "0", "1" and "0" under spInfo, all
			// before navigation starts.
			SharedPreferenceUtils.setStringDataIntoSP("spInfo",
					"billTransMode", String.valueOf(0)); // 设置账单查询方式
			SharedPreferenceUtils.setStringDataIntoSP("spInfo",
					"billTransTime", String.valueOf(1));// 设置账单交易时间
			SharedPreferenceUtils.setStringDataIntoSP("spInfo",
					"billTransType", String.valueOf(0)); // 设置交易类型
			ProtocolRouter.navigate(firstFragment.getActivity(),
                    "WalletBillListActivity");
		} else {
			PermissionManager.getInstance().showDialogIfNeeded(
                    firstFragment.getActivity());
		}
	
	}
}
