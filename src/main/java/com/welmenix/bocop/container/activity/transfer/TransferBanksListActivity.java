/*
 * Shows a plain list of banks to choose an opening bank from, marking the name passed in the
 * intent extra "selected_bank_name". getDataFromBefore reads that name, init finds the list view,
 * and initData builds the adapter with the name and fills it from getBankData. setEventListener
 * attaches a click listener that holds this activity.
 */
package com.welmenix.bocop.container.activity.transfer;

import android.widget.ListView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.adpter.transfer.BankListAdapter;
import com.welmenix.bocop.container.core.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TransferBanksListActivity extends BaseActivity {

	private ListView lvTransBanks;

	public static final String SELECTED_BANK_INFO = "selected_bank_info";

	private String mSelectedBank;

	BankListAdapter banksAdapter;

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_trans_banks_list);
	}

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void getDataFromBefore() {
		mSelectedBank = getIntent().getStringExtra("selected_bank_name");
	}

	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.choose_opening_bank);
		lvTransBanks = (ListView) findViewById(R.id.lv_trans_banks);
	}

	@Override
	public void initData() {
		banksAdapter = new BankListAdapter(this, mSelectedBank);
		lvTransBanks.setAdapter(banksAdapter);

		banksAdapter.setBankList(getBankData());
	}

	@Override
	public void setEventListener() {
		lvTransBanks.setOnItemClickListener(new BankListItemClickListener(this));
	}

	private List<BankInfo2> getBankData() {
		List<BankInfo2> dataArr = new ArrayList<BankInfo2>();

		// Each entry of R.array.banks is "title,imageName". The icon id comes from
		// TransAccountActivity.banksMap by title, so titles must match that map's keys.
		String[] bankArr = getResources().getStringArray(R.array.banks);
		for (int i = 0; i < bankArr.length; i++) {
			BankInfo2 info = new BankInfo2();

			String bankTitle = bankArr[i].split(",")[0];
			String img = bankArr[i].split(",")[1];

			info.setTitle(bankTitle);
			info.setImageName(img);
			info.setImageRes(TransAccountActivity.banksMap.get(bankTitle));

			dataArr.add(info);
		}
		return dataArr;
	}

}
