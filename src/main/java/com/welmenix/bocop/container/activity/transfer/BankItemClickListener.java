package com.welmenix.bocop.container.activity.transfer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welmenix.bocop.container.view.transfer.sort.SortModel;

/**
 * 选中的银行名称以 "selected_bank_name" 交回调用方
 */
class BankItemClickListener implements AdapterView.OnItemClickListener {
	final TransferBanksActivity activity;

	BankItemClickListener(TransferBanksActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.putExtra("selected_bank_name", ((SortModel) activity.adapter.getItem(position)).getName());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
