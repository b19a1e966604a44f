/*
 * Lists the banks a user can choose as the recipient's opening bank, with the adapter told which
 * bank name came in as already selected. initData reuses bankDetails when it holds entries and
 * otherwise requests the list, whose reply goes to SelectBankListHandler; item taps go to
 * BankItemClickListener with this activity.
 */
package com.welmenix.bocop.container.trans.activity;

import android.widget.ListView;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.container.trans.R;
import com.welmenix.bocop.container.trans.TransApi;
import com.welmenix.bocop.container.trans.adapter.BankListAdapter;
import com.welmenix.bocop.container.trans.bean.TransBankDetail;
import com.welmenix.bocop.container.trans.bean.TransOtherBankNoResponse;

import java.util.List;

public class TransSelectBankListActivity extends BaseActivity {
	private ListView bankListView;

	/**
	 * 已经选择的银行名称
	 */
	private String selectedBankName;

	/**
	 * Package-private so the handler and listener in this package can read or fill them.
	 */
	List<TransBankDetail> bankDetails;
	BankListAdapter bankAdapter;

	private JsonResponseHandler<TransOtherBankNoResponse> bankListCallback;

	public TransSelectBankListActivity() {
		bankListCallback = new SelectBankListHandler(this,
				TransOtherBankNoResponse.class);
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.trans_activity_banks_list);
	}

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void getDataFromBefore() {
		// 获取上一个页面传递的参数
		selectedBankName = getIntent().getStringExtra("selected_bank_name");
	}

	@Override
	public void init() {
		// 设置系统顶部的标题
		getTitlebarView().setTitle(R.string.trans_choose_open_bank);
		// 初始化bankList控件
		bankListView = (ListView) findViewById(R.id.trans_lv_banks);
	}

	@Override
	public void initData() {
		//初始化BankListAdapter
		bankAdapter = new BankListAdapter(this, selectedBankName);
		// The adapter is attached before any data. A null or empty list triggers a request, so an
		// empty bank list is requested again on every initData call.
		bankListView.setAdapter(bankAdapter);
		if (bankDetails == null || bankDetails.size() == 0) {
			queryBankList();
		} else {
			bankAdapter.setBanks(bankDetails);
		}
	}

	@Override
	public void setEventListener() {
		bankListView.setOnItemClickListener(new BankItemClickListener(this));
	}


	/**
	 * 查询行间汇款-获取银行列表
	 */
	private void queryBankList() {
		// The two false flags are passed to TransApi as given.
		TransApi.requestOtherBankNo(this, bankListCallback, false, false);
	}
}
