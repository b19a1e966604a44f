/*
 * Shows the finance menu, whose three rows each open CalCulateActivity with the EXTRA_CAL value
 * for that row. setLayout inflates the layout, and initData then finds the rows and registers this
 * activity as their click listener.
 */
package com.welmenix.bocop.container.activity.financial;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.core.BaseActivity;

/**
 * 类描述: 理财中心界面
 */
public class FinancialActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout rlDeposit;// 存款计算器
	private RelativeLayout rlHouseloan;// 房贷计算器
	private RelativeLayout rlExchangerate;// 汇率换算

	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_financial);
	}

	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.financial_title);
	}

	@Override
	public void initData() {
		// These lookups depend on setLayout having already inflated activity_financial.
		rlDeposit = (RelativeLayout) findViewById(R.id.rl_deposit);
		rlHouseloan = (RelativeLayout) findViewById(R.id.rl_houseloan);
		rlExchangerate = (RelativeLayout) findViewById(R.id.rl_exchangerate);

		rlDeposit.setOnClickListener(this);
		rlHouseloan.setOnClickListener(this);
		rlExchangerate.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The target is always CalCulateActivity. A view other than the three rows gets no extra,
		// which CalCulateActivity treats as the deposit page.
		Intent intent = new Intent();
		intent.setClass(this, CalCulateActivity.class);
		if (v == rlDeposit) {// 存款计算器
			intent.putExtra(CalCulateActivity.EXTRA_CAL,
					CalCulateActivity.VALUE_DEPOSIT);
		} else if (v == rlHouseloan) {// 房贷计算器
			intent.putExtra(CalCulateActivity.EXTRA_CAL,
					CalCulateActivity.VALUE_HOUSE);
		} else if (v == rlExchangerate) {// 汇率换算
			intent.putExtra(CalCulateActivity.EXTRA_CAL,
					CalCulateActivity.VALUE_EXCHANGE);
		}
		this.startActivity(intent);
	}
}
