/*
 * Menu screen whose three rows each open SubAppCalCulateActivity with "cal" set to 1, 2 or 3 for
 * deposit, house loan or exchange rate. initData looks up the rows after setLayout has inflated
 * the layout, and registers this activity as their shared click listener.
 */
package com.welmenix.bocop.container.subapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.subapp.R;

public class SubAppFinancialActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout depositLayout;
	private RelativeLayout houseLoanLayout;
	private RelativeLayout exchangeRateLayout;

	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void setLayout() {
		this.setTitleContentView(R.layout.subapp_activity_financial);
	}

	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.subapp_financial_title);
	}

	@Override
	public void initData() {
		depositLayout = (RelativeLayout)findViewById(R.id.rl_deposit);
		houseLoanLayout = (RelativeLayout)findViewById(R.id.rl_houseloan);
		exchangeRateLayout = (RelativeLayout)findViewById(R.id.rl_exchangerate);
		
		depositLayout.setOnClickListener(this);
		houseLoanLayout.setOnClickListener(this);
		exchangeRateLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this, SubAppCalCulateActivity.class);
		
		// Views are matched by identity. A click from any other view starts the calculator with no
		// extra, and the calculator then defaults to the deposit page.
		if (v == depositLayout) {
			intent.putExtra("cal", 1);
		} else if (v == houseLoanLayout) {
			intent.putExtra("cal", 2);
		} else if (v == exchangeRateLayout) {
			intent.putExtra("cal", 3);
		}
		
		startActivity(intent);
	}
}
