/*
 * Shows the mode-1 mortgage result: a total line and a list of per-month payments, both passed in
 * by HouseLoanCalActivity under EXTRA_TOTAL and EXTRA_DATA.
 */
package com.welmenix.bocop.container.activity.financial;

import android.widget.ListView;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.adpter.widget.PaymentListAdapter;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.widget.AmountFormatter;

import java.util.ArrayList;

/**
 * 类描述: 房贷计算器-逐月还款结果界面
 */
public class HouseLoanDetailActivity extends BaseActivity {

	/**
	 * Keys shared with HouseLoanCalActivity. The total arrives as an unformatted number string,
	 * and the list arrives as already formatted amounts.
	 */
	public static final String EXTRA_TOTAL = "total";
	public static final String EXTRA_DATA = "data";

	public HouseLoanDetailActivity() {
	}

	private TextView mTotal;
	private ListView mList;
	private ArrayList<String> mData;
	private PaymentListAdapter mAdapter;

	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_houseloan_detail);
	}

	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.houseloan_detail_title);
		mTotal = (TextView) findViewById(R.id.tv_total);
		mList = (ListView) findViewById(R.id.list);

		mData = getIntent().getStringArrayListExtra(EXTRA_DATA);
		mTotal.setText(getString(R.string.houseloan_result_unit, AmountFormatter
				.formatCurrencyString(getIntent().getStringExtra(EXTRA_TOTAL))));

		// The list from the intent goes to PaymentListAdapter as is, in the order the mode-1 loop
		// built it, month one first.
		mAdapter = new PaymentListAdapter(this, mData);
		mList.setAdapter(mAdapter);
	}
}
