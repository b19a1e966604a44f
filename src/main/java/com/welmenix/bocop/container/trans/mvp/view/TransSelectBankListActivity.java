/*
 * Lets the user pick a bank from a list. The bank name from the selected_bank_name extra is handed
 * to BankListAdapter. OtherBankPresenter loads the banks and returns them through showBankList,
 * which stores them and refreshes the adapter. Item taps go to TransBankItemClickListener.
 */
package com.welmenix.bocop.container.trans.mvp.view;

import android.widget.ListView;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.trans.R;
import com.welmenix.bocop.container.trans.adapter.BankListAdapter;
import com.welmenix.bocop.container.trans.bean.TransBankDetail;
import com.welmenix.bocop.container.trans.mvp.presenter.OtherBankPresenter;

import java.util.List;

public class TransSelectBankListActivity extends BaseActivity implements
		TransBankListCallback {
	// 适配器
	BankListAdapter bankAdapter;
	// 保存已加载的银行列表
	private List<TransBankDetail> bankDetails;
	// 已选择的银行名称
	private String selectedBankName;
	private OtherBankPresenter presenter;
	private ListView bankList;

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void getDataFromBefore() {
		selectedBankName = getIntent().getStringExtra("selected_bank_name");
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.trans_activity_banks_list);
	}

	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.trans_choose_open_bank);
		bankList = (ListView) findViewById(R.id.trans_lv_banks);
	}


	@Override
	public void initData() {
		bankAdapter = new BankListAdapter(this, selectedBankName);
		// 设置Adapter
		bankList.setAdapter(bankAdapter);
		presenter = new OtherBankPresenter(this);
		// bankDetails is set only by showBankList, so a fresh page always queries. A stored
		// non-empty list is reused without a request.
		if (bankDetails == null || bankDetails.size() == 0) {
			// 获取
			presenter.queryOtherBanks(this);
		} else {
			bankAdapter.setBanks(bankDetails);
		}
	}

	@Override
	public void setEventListener() {
		bankList.setOnItemClickListener(new TransBankItemClickListener(this));
	}

	@Override
	public void showBankList(List<TransBankDetail> banks) {
		// Keeps the list for reuse in initData and redraws the ListView with it.
		bankDetails = banks;
		bankAdapter.setBanks(bankDetails);
		bankAdapter.notifyDataSetChanged();
	}
}
