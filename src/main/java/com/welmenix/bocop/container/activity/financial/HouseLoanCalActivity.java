/*
 * Mortgage calculator: the user enters a principal, a term and an annual percentage rate and picks
 * one of three modes, and cal writes the total interest and total repayment. init finds the views
 * and fills both spinners. setEventListener then wires clicks, selections and watchers onto those
 * views, so it needs init to have run. A spinner pick, the Done key and the calculate button all
 * call cal. In mode 1, each run also opens HouseLoanDetailActivity with a per-month list.
 */
package com.welmenix.bocop.container.activity.financial;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.adpter.widget.ColorSpinnerAdapter;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.widget.AmountFormatter;

import java.util.ArrayList;

/**
 * 类描述: 房贷计算器
 */
public class HouseLoanCalActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemSelectedListener, TextView.OnEditorActionListener {
	/**
	 * Positions in the mode spinner. MODE_0 computes a fixed monthly payment, MODE_1 repays equal
	 * principal each month plus interest on the remainder, and MODE_2 charges simple interest with
	 * no per-month row.
	 */
	private static final int MODE_0 = 0;
	private static final int MODE_1 = 1;
	private static final int MODE_2 = 2;

	/**
	 * Preset rate values indexed by the rate spinner position, so houseloan_year_rate_value must
	 * hold at least as many entries as houseloan_year_rate.
	 */
	private static String[] sYearRateValue;

	private Spinner mModeSelector;// 还款模式
	private EditText mOriMoneyBox;// 原始金额输入框
	private ImageView mOriMoneyClear;// 清除原始金额
	private EditText mFreqBox;// 年/期限 输入框
	private ImageView mFreqClear;// 清除期限
	private Spinner mYearRateSelector; // 年利率
	private EditText mYearRateBox; // 年利率输入框
	private Button mBtnCal;// 计算
	private TextView mInterestText; // 总利息
	private TextView mTotalText; // 还款总金额
	private TextView mPerMonthText;// 每月还款
	private TextView mDateFreqText;// 日期/期限
	/**
	 * Per-month payment strings for mode 1; the list is cleared and refilled on each mode-1
	 * calculation, then passed to the detail screen.
	 */
	private ArrayList<String> mPaymentListInfo = new ArrayList<String>();

	private View mPerMonthGroup;// 每月还款组
	private View mMonthTopLine; // 月还款上分割线
	private View mResultGroup;// 结果组

	@Override
	public int getPermission() {
		return 0;
	}
    @Override
    public void setEventListener() {
    	super.setEventListener();
    	mModeSelector.setOnItemSelectedListener(this);
		mYearRateSelector.setOnItemSelectedListener(this);
    	mBtnCal.setOnClickListener(this);
		mOriMoneyClear.setOnClickListener(this);
		mFreqClear.setOnClickListener(this);
		// Each clear icon is shown only while its box holds text.
		mOriMoneyBox.addTextChangedListener(new ClearIconWatcher(mOriMoneyClear));
		mFreqBox.addTextChangedListener(new ClearIconWatcher(mFreqClear));
    }
	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_houselocancal);
	}

	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.houseloan_title);
		mModeSelector = (Spinner) findViewById(R.id.sp_mode_selector);
		mOriMoneyBox = (EditText) findViewById(R.id.et_ori_money);
		mOriMoneyClear = (ImageView) findViewById(R.id.iv_money_cancel);
		mFreqBox = (EditText) findViewById(R.id.et_frequency);
		mFreqClear = (ImageView) findViewById(R.id.iv_frequency_cancel);
		mYearRateSelector = (Spinner) findViewById(R.id.sp_year_rate);
		mYearRateBox = (EditText) findViewById(R.id.et_year_rate);
		mBtnCal = (Button) findViewById(R.id.btn_cal);
		mInterestText = (TextView) findViewById(R.id.tv_interest);
		mTotalText = (TextView) findViewById(R.id.tv_total);
		mPerMonthText = (TextView) findViewById(R.id.tv_per_month);
		mDateFreqText = (TextView) findViewById(R.id.tv_date_freq);
		mPerMonthGroup = findViewById(R.id.ll_per_month);
		mMonthTopLine = findViewById(R.id.line_per_month_top);
		mResultGroup = findViewById(R.id.ll_result_group);

		sYearRateValue = getResources().getStringArray(
				R.array.houseloan_year_rate_value);
		// spinner初始化
		initSpinner(mModeSelector, R.array.houseloan_mode, -1);
		initSpinner(mYearRateSelector, R.array.houseloan_year_rate,
				R.layout.item_custom_spinner_view_rate_black);
		mOriMoneyBox.setOnEditorActionListener(this);
		mFreqBox.setOnEditorActionListener(this);
		mYearRateBox.setOnEditorActionListener(this);
	}

	/**
	 * 初始化下拉框
	 * 
	 * @param spinner
	 * @param arrRid 选项数组资源
	 * @param rateLabourRid 条目布局资源, -1 表示默认
	 */
	private void initSpinner(Spinner spinner, int arrRid, int rateLabourRid) {
		// A value of -1 selects colour 0xff20ceee and any other layout id selects 0xff333333; the
		// layout id itself, -1 included, goes on to ColorSpinnerAdapter unchanged.
		ColorSpinnerAdapter adapter = new ColorSpinnerAdapter(this, spinner,
				rateLabourRid == -1 ? 0xff20ceee : 0xff333333, rateLabourRid);
		adapter.setItems(getResources().getStringArray(arrRid));
		spinner.setAdapter(adapter);
	}

	/**
	 * Blanks the three amount texts but leaves mResultGroup's visibility as it was.
	 */
	private void clearResults() {
		mInterestText.setText("");
		mTotalText.setText("");
		mPerMonthText.setText("");
	}

	@Override
	public void onClick(View v) {
		if (v == mOriMoneyClear) {
			mOriMoneyBox.setText("");
		} else if (v == mFreqClear) {
			mFreqBox.setText("");
		} else if (v == mBtnCal) {
			cal();
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The refresh runs before cal, so cal reads the new rate text and mode. Results are
		// cleared first, so a calculation that stops early leaves no stale figures.
		if (parent == mModeSelector) {
			refreshMode(position);
		} else if (parent == mYearRateSelector) {
			refreshYearRate(position);
		}
		clearResults();
		cal();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * 计算
	 */
	private void cal( ) {
		// Any empty box ends the calculation silently, with no toast.
		if (mOriMoneyBox.getText().toString().isEmpty()
				|| mYearRateBox.getText().toString().isEmpty()
				|| mFreqBox.getText().toString().isEmpty()) {
			return;
		}
		int mode = mModeSelector.getSelectedItemPosition();

		// 原始金额
		double ori = 0d;
		// Unparsable text leaves the value at zero, which the checks below then reject with a
		// toast.
		try {
			ori = Double.valueOf(mOriMoneyBox.getText().toString());
		} catch (Exception e) {
		}
		// 月利率
		double rate = 0d;
		try {
			// The annual percentage becomes a monthly fraction: 12 becomes 12 / 1200 = 0.01.
			rate = Double.valueOf(mYearRateBox.getText().toString()) / 1200;
		} catch (Exception e) {
		}
		// 期限
		int freq = 0;
		try {
			freq = Integer.valueOf(mFreqBox.getText().toString());
		} catch (Exception e) {
		}

		// The term is checked first, then the principal, then the rate, so only the first failure
		// is reported. The 360 cap applies to modes 0 and 1 only.
		if (freq <= 0 || (mode != MODE_2 && freq > 360)) {
			showShortToast(R.string.houseloan_toast_time_error);
			return;
		} else if (ori <= 0) {
			showShortToast(R.string.houseloan_toast_money_error);
			return;
		} else if (rate <= 0) {
			showShortToast(R.string.houseloan_toast_rate_error);
			return;
		}

		double interestCount = 0d; // 总利息

		if (mode == MODE_0) {
			// Fixed payment P*r*(1+r)^n / ((1+r)^n - 1). For 1000 at 0.01 over 2 months this gives
			// 10.201 / 0.0201, about 507.51 a month, so the interest is 1015.02 - 1000 = 15.02.
			double perMonthResult = (ori * rate * Math.pow((1 + rate), freq))
					/ (Math.pow((1 + rate), freq) - 1);
			interestCount = perMonthResult * freq - ori;
			mPerMonthText.setText(getString(R.string.houseloan_result_unit,
					AmountFormatter.formatCurrencyString(String.valueOf(perMonthResult))));
		} else if (mode == MODE_1) {
			// Principal falls by ori/freq each month, and interest is charged on what remained
			// before that month. For 1200 at 0.01 over 2 months, the payments are 600+12 = 612 and
			// 600+6 = 606, for a total interest of 18.
			double per = ori / freq;
			mPaymentListInfo.clear();
			for (int i = 1; i <= freq; i++) {
				double oriRemain = ori - (i - 1) * per;
				double interest = oriRemain * rate;
				interestCount += interest;
				mPaymentListInfo.add(AmountFormatter
						.formatCurrencyString(String.valueOf(oriRemain * rate + per)));
			}
			// 开启明细
			Intent intent = new Intent(this, HouseLoanDetailActivity.class);
			intent.putStringArrayListExtra(HouseLoanDetailActivity.EXTRA_DATA,
					mPaymentListInfo);
			intent.putExtra(HouseLoanDetailActivity.EXTRA_TOTAL,
					String.valueOf(interestCount + ori));
			startActivity(intent);
		} else if (mode == MODE_2) {
			// Simple interest on the full principal: 1000 at 0.01 for 12 gives 120.
			interestCount = freq * ori * rate;
		}

		mInterestText.setText(getString(R.string.houseloan_result_unit,
				AmountFormatter.formatCurrencyString(String.valueOf(interestCount))));
		mTotalText.setText(getString(R.string.houseloan_result_unit,
				AmountFormatter.formatCurrencyString(String.valueOf(interestCount
						+ ori))));
		mResultGroup.setVisibility(View.VISIBLE);
	}

	/**
	 * Mode 2 labels the term with houseloan_text_date and the other modes with
	 * houseloan_text_frequency; only mode 0 shows the per-month row and its top line.
	 */
	private void refreshMode(int mode) {
		if (mode == MODE_2) {
			mDateFreqText.setText(R.string.houseloan_text_date);
		} else {
			mDateFreqText.setText(R.string.houseloan_text_frequency);
		}
		if (mode == MODE_0) {
			mPerMonthGroup.setVisibility(View.VISIBLE);
			mMonthTopLine.setVisibility(View.VISIBLE);
		} else {
			mPerMonthGroup.setVisibility(View.GONE);
			mMonthTopLine.setVisibility(View.GONE);
		}
	}

	private void refreshYearRate(int pos) {
		mYearRateBox.setText(sYearRateValue[pos]);
	}

	/**
	 * 软键盘隐藏并计算
	 */
	private void hideAndCal() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(HouseLoanCalActivity.this.getCurrentFocus()
				.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		cal();
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean next = false;
		// Only the Done action is consumed and triggers a calculation; returning false for other
		// actions leaves them to the default handling.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			hideAndCal();
			next = true;
		}
		return next;
	}

	private class ClearIconWatcher implements TextWatcher {
		private ImageView clearIcon;

		public ClearIconWatcher(ImageView clearIcon) {
			this.clearIcon = clearIcon;
		}

		@Override
		public void afterTextChanged(Editable s) {
			// INVISIBLE rather than GONE keeps the icon's space in the layout while it is hidden.
			clearIcon.setVisibility(s.length() > 0 ? View.VISIBLE
					: View.INVISIBLE);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}
	}
}
