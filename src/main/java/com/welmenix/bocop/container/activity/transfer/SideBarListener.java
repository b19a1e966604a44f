package com.welmenix.bocop.container.activity.transfer;

import com.welmenix.bocop.container.view.transfer.sort.SideBar;

/**
 * 点中索引字母时列表跳到该组的第一项
 */
class SideBarListener implements SideBar.OnLetterChangedListener {
	final TransferBanksActivity activity;

	SideBarListener(TransferBanksActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLetterChanged(String letter) {
		int position = activity.adapter.getPositionForSection(letter);
		if (position != -1) {
			activity.sortListView.setSelection(position);
		}
	}
}
