/*
 * Runs an interactive deposit interest calculator screen. A type spinner picks the calculation
 * mode by position, and each mode shows its own mix of input groups, fills the annual-rate box
 * from YearRateInfo constants and applies its own interest formula. Any spinner selection goes
 * through onItemSelected. It clears the results, resets the visible groups and the dates when the
 * type changed, rebuilds the term list unless the term spinner itself fired, refills the rate box
 * and recalculates. Edits to the three number boxes and the calculate button also end in cal. The
 * start and end dates exist only as yyyy-MM-dd button text, and three static tables built in init
 * turn spinner positions and labels into numbers.
 */
package com.welmenix.bocop.container.activity.financial;

import android.app.DatePickerDialog;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.adpter.widget.ColorSpinnerAdapter;
import com.welmenix.bocop.container.bean.deposit.YearRateInfo;
import com.welmenix.bocop.container.subapp.activity.YearRateClickListener;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.widget.AmountFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class DepositCalActivity extends BaseActivity implements TextWatcher,
		View.OnClickListener, AdapterView.OnItemSelectedListener {
	private Spinner mTypeSelector;
	private View mDateGroup;
	private Spinner mDateSelector;
	private EditText mYearRateBox;
	private View mInitAmountGroup;
	private EditText mInitAmountBox;
	private View mStartDateGroup;
	/**
	 * Holds the start date only as its text in yyyy-MM-dd form. cal, refreshInterest and the
	 * picker read it back by parsing with mSDF. It is package-private, as is mEndDateSelector, so
	 * code in the same package can reach it.
	 */
	Button mStartDateSelector;
	private View mEndDateGroup;
	Button mEndDateSelector;
	private Spinner mCurrencySelector;
	private View mWithDrawRateGroup;
	private Spinner mWithDrawRateSelector;
	private View mMonthAmountGroup;
	private EditText mMonthAmountBox;
	private View mMonthWithDrawGroup;
	private TextView mMonthWithDrawText;
	private View mResultGroup;
	private TextView mInterestText;
	private TextView mInterestTaxText;
	private TextView mTotalAmountText;
	private Button mCalBtn;
	// 货币选择 事例
	private final static int CURRENCY_0 = 0;
	/**
	 * Currency constants are item positions in the currency spinner, counted from CURRENCY_0.
	 * refreshDateSelector treats any position above 0 as needing the foreign term list.
	 */
	private final static int CURRENCY_1 = 1;
	private final static int CURRENCY_2 = 2;
	private final static int CURRENCY_3 = 3;
	private final static int CURRENCY_4 = 4;
	private final static int CURRENCY_5 = 5;
	private final static int CURRENCY_6 = 6;
	private final static int CURRENCY_7 = 7;
	private final static int CURRENCY_8 = 8;
	private final static int CURRENCY_9 = 9;
	// 类型(日期)选择 事例
	private final static int TYPE_0 = 0;
	/**
	 * Type constants are item positions in the type spinner, counted from TYPE_0. They also index
	 * sDateSelectorValues, so the order of both must match.
	 */
	private final static int TYPE_1 = 1;
	private final static int TYPE_2 = 2;
	private final static int TYPE_3 = 3;
	private final static int TYPE_4 = 4;
	private final static int TYPE_5 = 5;
	private final static int TYPE_6 = 6;
	private final static int TYPE_7 = 7;
	// 默认(外币)日期选择 事例
	private final static int DATE_TYPE_FOREIGN_0 = 0;
	/**
	 * Foreign term positions index the depositcal_date_type_foreign list. Each DATE_TYPEn_* group
	 * below indexes the term list loaded for its type, so the same number means different terms
	 * under different types.
	 */
	private final static int DATE_TYPE_FOREIGN_1 = 1;
	private final static int DATE_TYPE_FOREIGN_2 = 2;
	private final static int DATE_TYPE_FOREIGN_3 = 3;
	private final static int DATE_TYPE_FOREIGN_4 = 4;
	// 默认有6个日期选择 事例
	private final static int DATE_TYPE1_0 = 0;
	private final static int DATE_TYPE1_1 = 1;
	private final static int DATE_TYPE1_2 = 2;
	private final static int DATE_TYPE1_3 = 3;
	private final static int DATE_TYPE1_4 = 4;
	private final static int DATE_TYPE1_5 = 5;
	// 默认有3个日期选择 事例
	private final static int DATE_TYPE2_0 = 0;
	private final static int DATE_TYPE2_1 = 1;
	private final static int DATE_TYPE2_2 = 2;
	// 默认有2个日期选择 事例
	private final static int DATE_TYPE6_0 = 0;
	private final static int DATE_TYPE6_1 = 1;
	// 默认有3个日期选择 事例
	private final static int DATE_TYPE7_0 = 0;
	private final static int DATE_TYPE7_1 = 1;
	private final static int DATE_TYPE7_2 = 2;

	/** 日期选择数据源 */
	private static ArrayList<Integer> sDateSelectorValues = new ArrayList<Integer>();
	/**
	 * Shared by every date read and write on this screen, so the button text, the picker seeding
	 * and the day counts all stay in one yyyy-MM-dd format.
	 */
	SimpleDateFormat mSDF = new SimpleDateFormat("yyyy-MM-dd");
	/** 存期字典 */
	private static HashMap<String, Integer> sTermMap = new HashMap<String, Integer>();
	/** 提现频率 字典 */
	private static HashMap<String, Integer> sFrequencyMap = new HashMap<String, Integer>();

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_depositcal);
	}

	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void init() {
		// The view lookups must finish before the spinner setup and listener registration below,
		// since those dereference these fields.
		getTitlebarView().setTitle(R.string.depositcal_title);
		getTitlebarView().initRightBtn(R.drawable.btn_title_right_year_rate,
				new YearRateClickListener(this));
		mTypeSelector = (Spinner) findViewById(R.id.sp_type);
		mCurrencySelector = (Spinner) findViewById(R.id.sp_currency);
		mDateGroup = (View) findViewById(R.id.ll_date);
		mDateSelector = (Spinner) findViewById(R.id.sp_date);
		mYearRateBox = (EditText) findViewById(R.id.et_year_rate);
		mInitAmountGroup = (View) findViewById(R.id.ll_init_amount);
		mInitAmountBox = (EditText) findViewById(R.id.et_init_amount);
		mStartDateGroup = (View) findViewById(R.id.ll_start_date);
		mStartDateSelector = (Button) findViewById(R.id.btn_start_date);
		mEndDateGroup = (View) findViewById(R.id.ll_end_date);
		mEndDateSelector = (Button) findViewById(R.id.btn_end_date);
		mWithDrawRateGroup = (View) findViewById(R.id.ll_withdraw_rate);
		mWithDrawRateSelector = (Spinner) findViewById(R.id.sp_withdraw_rate);
		mMonthAmountGroup = (View) findViewById(R.id.ll_month_amount);
		mMonthAmountBox = (EditText) findViewById(R.id.et_month_amount);
		mMonthWithDrawGroup = (View) findViewById(R.id.ll_month_withdraw);
		mMonthWithDrawText = (TextView) findViewById(R.id.tv_month_withdraw);
		mInterestText = (TextView) findViewById(R.id.tv_interest);
		mInterestTaxText = (TextView) findViewById(R.id.tv_interest_tax);
		mTotalAmountText = (TextView) findViewById(R.id.tv_total_amount);
		mCalBtn = (Button) findViewById(R.id.btn_cal);
		mResultGroup = (View) findViewById(R.id.ll_result_group);

		// TODO 初始化时间选择数据 要按照上面定义常量来（如：DATE_TYPE1_0，DATE_TYPE1_1）
		sDateSelectorValues.add(R.array.depositcal_date_type_0);
		// The list position equals the type position, so entry i is the term array for TYPE_i.
		// Types 2, 3 and 4 share one array, which is why refreshYearRateBox reads all three with
		// DATE_TYPE2_* positions. The list is static and appended on each init, and get(i) reads
		// from its start.
		sDateSelectorValues.add(R.array.depositcal_date_type_1);
		sDateSelectorValues.add(R.array.depositcal_date_type_2);
		sDateSelectorValues.add(R.array.depositcal_date_type_2);
		sDateSelectorValues.add(R.array.depositcal_date_type_2);
		sDateSelectorValues.add(R.array.depositcal_date_type_5);
		sDateSelectorValues.add(R.array.depositcal_date_type_6);
		sDateSelectorValues.add(R.array.depositcal_date_type_7);

		Resources res = this.getResources();
		String termKey[] = res.getStringArray(R.array.depositcal_term_key);
		int termValue[] = res.getIntArray(R.array.depositcal_term_value);
		// Pairs each displayed term label with a number by index. A label listed twice keeps the
		// later value. The value array must be at least as long as the key array, or the loop
		// throws.
		for (int i = 0; i < termKey.length; i++) {
			sTermMap.put(termKey[i], termValue[i]);
		}
		String frequencyKey[] = res
				.getStringArray(R.array.depositcal_withdraw_rate);
		int frequencyValue[] = res
				.getIntArray(R.array.depositcal_frequency_value);
		// The keys are the same string array that fills mWithDrawRateSelector, so every withdrawal
		// label the user can pick has an entry, provided the value array lines up.
		for (int i = 0; i < frequencyKey.length; i++) {
			sFrequencyMap.put(frequencyKey[i], frequencyValue[i]);
		}

		// 下拉框控件初始化
		initSpinner(mTypeSelector, R.array.depositcal_type);
		initSpinner(mCurrencySelector, R.array.depositcal_currency);
		initSpinner(mWithDrawRateSelector, R.array.depositcal_withdraw_rate);
		// The term spinner starts with TYPE_0's list because the type spinner starts at position
		// 0.
		initSpinner(mDateSelector, sDateSelectorValues.get(TYPE_0));

		// All three boxes recalculate on each edit. Any setText on them elsewhere, including
		// inside cal itself, also runs cal again through afterTextChanged.
		mYearRateBox.addTextChangedListener(this);
		mInitAmountBox.addTextChangedListener(this);
		mMonthAmountBox.addTextChangedListener(this);
	}

	/**
	 * Builds a fresh ColorSpinnerAdapter from a string-array resource and installs it on the
	 * spinner. The previous item list is replaced rather than merged.
	 */
	private void initSpinner(Spinner spinner, int strArrayID) {
		ColorSpinnerAdapter adapter = new ColorSpinnerAdapter(this, spinner,
				0xFF76B0E8);
		String[] stringList = getResources().getStringArray(strArrayID);
		adapter.setItems(stringList);
		spinner.setAdapter(adapter);
	}

	@Override
	public void setEventListener() {
		super.setEventListener();
		// mWithDrawRateSelector gets no listener, so its value is only read when cal runs for some
		// other event.
		mTypeSelector.setOnItemSelectedListener(this);
		mDateSelector.setOnItemSelectedListener(this);
		mCurrencySelector.setOnItemSelectedListener(this);
		mStartDateSelector.setOnClickListener(this);
		mEndDateSelector.setOnClickListener(this);
		mCalBtn.setOnClickListener(this);
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Fires after every change to a watched box, including programmatic ones. For example,
		// when refreshYearRateBox writes an empty rate, cal runs, fails to parse it, writes
		// "0.00", and runs once more with a rate of 0.
		cal();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void onClick(View v) {
		// The three clickable views are told apart by identity. The date buttons only open a
		// picker; recalculation for a new date depends on the listener classes the pickers
		// receive.
		if (v == mCalBtn) {
			cal();
		} else if (v == mStartDateSelector) {
			showStartDatePicker();
		} else if (v == mEndDateSelector) {
			showEndDatePicker();
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The order matters. The type layout and dates are reset first, then the term list is
		// rebuilt, and only then is the rate looked up, because refreshYearRateBox reads the term
		// spinner position from the list just loaded.
		clearResults();
		if (parent == mTypeSelector) {
			refreshTypeSelector();
			resetTimePicker();
		}
		// A pick in the term spinner itself must not rebuild that spinner's list. A type or
		// currency change must rebuild it, since TYPE_1 switches between the per-type list and the
		// foreign list by currency.
		if (parent != mDateSelector) {
			refreshDateSelector();
		}
		refreshYearRateBox();
		cal();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	private void resetTimePicker() {
		Date date = null;
		// Sets the start to today and the end to the same day with the year advanced by one. roll
		// changes only the YEAR field, so the month and day are kept.
		Calendar cal = Calendar.getInstance();
		date = cal.getTime();
		String d = mSDF.format(date);
		mStartDateSelector.setText(d);
		cal.roll(Calendar.YEAR, 1);
		date = cal.getTime();
		d = mSDF.format(date);
		mEndDateSelector.setText(d);
		cal();
	}

	private void refreshTypeSelector() {
		// Both spinners go back to their first item, so a type change always starts from currency
		// position 0 and the first term.
		mCurrencySelector.setSelection(0);
		mDateSelector.setSelection(0);
		int type = mTypeSelector.getSelectedItemPosition();
		// TYPE_0 and TYPE_5 use the start and end dates instead of a term list. TYPE_6 shows both
		// dates and a term list. The remaining listed types use only the term list, with principal
		// or monthly amount and the withdrawal group varying by type.
		switch (type) {
		case TYPE_0:
		case TYPE_5:
			mStartDateGroup.setVisibility(View.VISIBLE);
			mEndDateGroup.setVisibility(View.VISIBLE);
			mDateGroup.setVisibility(View.GONE);
			mInitAmountGroup.setVisibility(View.VISIBLE);
			mWithDrawRateGroup.setVisibility(View.GONE);
			mMonthAmountGroup.setVisibility(View.GONE);
			mMonthWithDrawGroup.setVisibility(View.GONE);
			break;
		case TYPE_1:
		case TYPE_4:
		case TYPE_3:
		case TYPE_2:
		case TYPE_7:
			mStartDateGroup.setVisibility(View.GONE);
			mEndDateGroup.setVisibility(View.GONE);
			mDateGroup.setVisibility(View.VISIBLE);
			// TYPE_2 and TYPE_7 take a monthly amount instead of a principal, which matches cal's
			// validation and total for those two types.
			mInitAmountGroup.setVisibility(type == TYPE_2 || type == TYPE_7 ? View.GONE
					: View.VISIBLE);
			mWithDrawRateGroup
					.setVisibility(type == TYPE_3 || type == TYPE_4 ? View.VISIBLE
							: View.GONE);
			mMonthAmountGroup
					.setVisibility(type == TYPE_2 || type == TYPE_7 ? View.VISIBLE
							: View.GONE);
			mMonthWithDrawGroup.setVisibility(View.GONE);
			break;
		case TYPE_6:
			mStartDateGroup.setVisibility(View.VISIBLE);
			mEndDateGroup.setVisibility(View.VISIBLE);
			mDateGroup.setVisibility(View.VISIBLE);
			mInitAmountGroup.setVisibility(View.VISIBLE);
			mWithDrawRateGroup.setVisibility(View.GONE);
			mMonthAmountGroup.setVisibility(View.GONE);
			mMonthWithDrawGroup.setVisibility(View.GONE);
			break;
		}
		// Currency can only be changed for TYPE_0 and TYPE_1. The adapter is then asked to redraw
		// its views after the enable change.
		mCurrencySelector
				.setEnabled(type == TYPE_0 || type == TYPE_1 ? true : false);
		ColorSpinnerAdapter adapter = (ColorSpinnerAdapter) mCurrencySelector
				.getAdapter();
		adapter.notifyDataSetChanged();

		cal();
	}

	/** 更新利率框 通过类型和货币代码获取到年利率并且填写到年利率框中 */
	private void refreshYearRateBox() {
		// The rate is chosen from three spinner positions: type first, then currency (for TYPE_0
		// and TYPE_1 only), then term position within the list currently loaded.
		int type = mTypeSelector.getSelectedItemPosition();
		int currency = mCurrencySelector.getSelectedItemPosition();
		int date = mDateSelector.getSelectedItemPosition();

		// Stays empty when no case matches, for example a type not listed below. Writing it then
		// makes cal parse fail and replace the box with "0.00".
		String year_rate = "";
		// TODO 填写活期利率和定期利率设置
		YearRateInfo yearRateInfo = new YearRateInfo();
		switch (type) {
		case TYPE_0:
			switch (currency) {
			case CURRENCY_0:
				year_rate = yearRateInfo.CURRENTDEPOSITRMB;
				break;
			case CURRENCY_1:
				year_rate = yearRateInfo.CURRENTDEPOSITUSD;
				break;
			case CURRENCY_2:
				year_rate = yearRateInfo.CURRENTDEPOSITHKD;
				break;
			case CURRENCY_3:
				year_rate = yearRateInfo.CURRENTDEPOSITEUR;
				break;
			case CURRENCY_4:
				year_rate = yearRateInfo.CURRENTDEPOSITGBP;
				break;
			case CURRENCY_5:
				year_rate = yearRateInfo.CURRENTDEPOSITAUD;
				break;
			case CURRENCY_6:
				year_rate = yearRateInfo.CURRENTDEPOSITJPY;
				break;
			case CURRENCY_7:
				year_rate = yearRateInfo.CURRENTDEPOSITCAD;
				break;
			case CURRENCY_8:
				year_rate = yearRateInfo.CURRENTDEPOSITCHF;
				break;
			case CURRENCY_9:
				year_rate = yearRateInfo.CURRENTDEPOSITSGD;
				break;
			default:
				break;
			}
			break;
		// ================================
		case TYPE_1:
			switch (currency) {
			case CURRENCY_0:
				// Renminbi (position 0) under TYPE_1 uses the six-entry per-type list, read with
				// the DATE_TYPE1_* positions.
				switch (date) {
				case DATE_TYPE1_0:
					year_rate = yearRateInfo.WITHDRAWDEPOSITRMB3M;
					break;
				case DATE_TYPE1_1:
					year_rate = yearRateInfo.WITHDRAWDEPOSITRMB6M;
					break;
				case DATE_TYPE1_2:
					year_rate = yearRateInfo.WITHDRAWDEPOSITRMB1Y;
					break;
				case DATE_TYPE1_3:
					year_rate = yearRateInfo.WITHDRAWDEPOSITRMB2Y;
					break;
				case DATE_TYPE1_4:
					year_rate = yearRateInfo.WITHDRAWDEPOSITRMB3Y;
					break;
				case DATE_TYPE1_5:
					year_rate = yearRateInfo.WITHDRAWDEPOSITRMB5Y;
					break;
				}

				break;

			case CURRENCY_1:
				// Every other currency under TYPE_1 is read with the five foreign positions,
				// because refreshDateSelector loads the foreign list when currency position is
				// above 0.
				switch (date) {
				case DATE_TYPE_FOREIGN_0:// 1个月
					year_rate = yearRateInfo.WITHDRAWDEPOSITUSD1M;
					break;
				case DATE_TYPE_FOREIGN_1:// 3个月
					year_rate = yearRateInfo.WITHDRAWDEPOSITUSD3M;
					break;
				case DATE_TYPE_FOREIGN_2:// 6个月
					year_rate = yearRateInfo.WITHDRAWDEPOSITUSD6M;
					break;
				case DATE_TYPE_FOREIGN_3:// 1年
					year_rate = yearRateInfo.WITHDRAWDEPOSITUSD1Y;
					break;
				case DATE_TYPE_FOREIGN_4:// 2年
					year_rate = yearRateInfo.WITHDRAWDEPOSITUSD2Y;
					break;
				}
				break;

			case CURRENCY_2:
				switch (date) {
				case DATE_TYPE_FOREIGN_0:// 1个月
					year_rate = yearRateInfo.WITHDRAWDEPOSITHKD1M;
					break;
				case DATE_TYPE_FOREIGN_1:// 3个月
					year_rate = yearRateInfo.WITHDRAWDEPOSITHKD3M;
					break;
				case DATE_TYPE_FOREIGN_2:// 6个月
					year_rate = yearRateInfo.WITHDRAWDEPOSITHKD6M;
					break;
				case DATE_TYPE_FOREIGN_3:// 1年
					year_rate = yearRateInfo.WITHDRAWDEPOSITHKD1Y;
					break;
				case DATE_TYPE_FOREIGN_4:// 2年
					year_rate = yearRateInfo.WITHDRAWDEPOSITHKD2Y;
					break;
				}
				break;
			case CURRENCY_3:
				switch (date) {
				case DATE_TYPE_FOREIGN_0:// 1个月
					year_rate = yearRateInfo.WITHDRAWDEPOSITEUR1M;
					break;
				case DATE_TYPE_FOREIGN_1:// 3个月
					year_rate = yearRateInfo.WITHDRAWDEPOSITEUR3M;
					break;
				case DATE_TYPE_FOREIGN_2:// 6个月
					year_rate = yearRateInfo.WITHDRAWDEPOSITEUR6M;
					break;
				case DATE_TYPE_FOREIGN_3:// 1年
					year_rate = yearRateInfo.WITHDRAWDEPOSITEUR1Y;
					break;
				case DATE_TYPE_FOREIGN_4:// 2年
					year_rate = yearRateInfo.WITHDRAWDEPOSITEUR2Y;
					break;
				}
				break;
			case CURRENCY_4:
				switch (date) {
				case DATE_TYPE_FOREIGN_0:// 1个月
					year_rate = yearRateInfo.WITHDRAWDEPOSITGBP1M;
					break;
				case DATE_TYPE_FOREIGN_1:// 3个月
					year_rate = yearRateInfo.WITHDRAWDEPOSITGBP3M;
					break;
				case DATE_TYPE_FOREIGN_2:// 6个月
					year_rate = yearRateInfo.WITHDRAWDEPOSITGBP6M;
					break;
				case DATE_TYPE_FOREIGN_3:// 1年
					year_rate = yearRateInfo.WITHDRAWDEPOSITGBP1Y;
					break;
				case DATE_TYPE_FOREIGN_4:// 2年
					year_rate = yearRateInfo.WITHDRAWDEPOSITGBP2Y;
					break;
				}
				break;
			case CURRENCY_5:
				switch (date) {
				case DATE_TYPE_FOREIGN_0:// 1个月
					year_rate = yearRateInfo.WITHDRAWDEPOSITAUD1M;
					break;
				case DATE_TYPE_FOREIGN_1:// 3个月
					year_rate = yearRateInfo.WITHDRAWDEPOSITAUD3M;
					break;
				case DATE_TYPE_FOREIGN_2:// 6个月
					year_rate = yearRateInfo.WITHDRAWDEPOSITAUD6M;
					break;
				case DATE_TYPE_FOREIGN_3:// 1年
					year_rate = yearRateInfo.WITHDRAWDEPOSITAUD1Y;
					break;
				case DATE_TYPE_FOREIGN_4:// 2年
					year_rate = yearRateInfo.WITHDRAWDEPOSITAUD2Y;
					break;
				}
				break;
			case CURRENCY_6:
				switch (date) {
				case DATE_TYPE_FOREIGN_0:// 1个月
					year_rate = yearRateInfo.WITHDRAWDEPOSITJPY1M;
					break;
				case DATE_TYPE_FOREIGN_1:// 3个月
					year_rate = yearRateInfo.WITHDRAWDEPOSITJPY3M;
					break;
				case DATE_TYPE_FOREIGN_2:// 6个月
					year_rate = yearRateInfo.WITHDRAWDEPOSITJPY6M;
					break;
				case DATE_TYPE_FOREIGN_3:// 1年
					year_rate = yearRateInfo.WITHDRAWDEPOSITJPY1Y;
					break;
				case DATE_TYPE_FOREIGN_4:// 2年
					year_rate = yearRateInfo.WITHDRAWDEPOSITJPY2Y;
					break;
				}
				break;
			case CURRENCY_7:
				switch (date) {
				case DATE_TYPE_FOREIGN_0:// 1个月
					year_rate = yearRateInfo.WITHDRAWDEPOSITCAD1M;
					break;
				case DATE_TYPE_FOREIGN_1:// 3个月
					year_rate = yearRateInfo.WITHDRAWDEPOSITCAD3M;
					break;
				case DATE_TYPE_FOREIGN_2:// 6个月
					year_rate = yearRateInfo.WITHDRAWDEPOSITCAD6M;
					break;
				case DATE_TYPE_FOREIGN_3:// 1年
					year_rate = yearRateInfo.WITHDRAWDEPOSITCAD1Y;
					break;
				case DATE_TYPE_FOREIGN_4:// 2年
					year_rate = yearRateInfo.WITHDRAWDEPOSITCAD2Y;
					break;
				}
				break;
			case CURRENCY_8:
				switch (date) {
				case DATE_TYPE_FOREIGN_0:// 1个月
					year_rate = yearRateInfo.WITHDRAWDEPOSITCHF1M;
					break;
				case DATE_TYPE_FOREIGN_1:// 3个月
					year_rate = yearRateInfo.WITHDRAWDEPOSITCHF3M;
					break;
				case DATE_TYPE_FOREIGN_2:// 6个月
					year_rate = yearRateInfo.WITHDRAWDEPOSITCHF6M;
					break;
				case DATE_TYPE_FOREIGN_3:// 1年
					year_rate = yearRateInfo.WITHDRAWDEPOSITCHF1Y;
					break;
				case DATE_TYPE_FOREIGN_4:// 2年
					year_rate = yearRateInfo.WITHDRAWDEPOSITCHF2Y;
					break;
				}
				break;
			case CURRENCY_9:
				switch (date) {
				case DATE_TYPE_FOREIGN_0:// 1个月
					year_rate = yearRateInfo.WITHDRAWDEPOSITSGD1M;
					break;
				case DATE_TYPE_FOREIGN_1:// 3个月
					year_rate = yearRateInfo.WITHDRAWDEPOSITSGD3M;
					break;
				case DATE_TYPE_FOREIGN_2:// 6个月
					year_rate = yearRateInfo.WITHDRAWDEPOSITSGD6M;
					break;
				case DATE_TYPE_FOREIGN_3:// 1年
					year_rate = yearRateInfo.WITHDRAWDEPOSITSGD1Y;
					break;
				case DATE_TYPE_FOREIGN_4:// 2年
					year_rate = yearRateInfo.WITHDRAWDEPOSITSGD2Y;
					break;
				}
				break;

			}
			break;
		// ================================
		case TYPE_2:
		case TYPE_3:
		case TYPE_4:
			// These three types ignore the currency spinner, which refreshTypeSelector disables
			// and resets to position 0 for them.
			switch (date) {
			case DATE_TYPE2_0:
				year_rate = yearRateInfo.DRAWDEPOSITRMB1Y;
				break;
			case DATE_TYPE2_1:
				year_rate = yearRateInfo.DRAWDEPOSITRMB3Y;
				break;
			case DATE_TYPE2_2:
				year_rate = yearRateInfo.DRAWDEPOSITRMB5Y;
				break;
			}
			break;
		// ================================
		case TYPE_5:
			// 利率按存期由 refreshInterest 计算
			year_rate = yearRateInfo.TWOWAYDEPOSITRMB;
			// For TYPE_5 the box is filled by refreshInterest from the span between the two dates.
			// The early return keeps the setText below from overwriting that value.
			refreshInterest();
			return;
		case TYPE_6:
			switch (date) {
			case DATE_TYPE6_0:
				year_rate = yearRateInfo.NOTICEDEPOSITRMB1D;
				break;
			case DATE_TYPE6_1:
				year_rate = yearRateInfo.NOTICEDEPOSITRMB7D;
				break;
			}
			break;
		// ================================
		case TYPE_7:
			switch (date) {
			case DATE_TYPE7_0:
				year_rate = yearRateInfo.EDUDEPOSITRMB1Y;
				break;
			case DATE_TYPE7_1:
				year_rate = yearRateInfo.EDUDEPOSITRMB3Y;
				break;
			case DATE_TYPE7_2:
				year_rate = yearRateInfo.EDUDEPOSITRMB6Y;
				break;
			}
			break;
		}
		// This write runs cal through the text watcher, and the explicit cal after it runs the
		// calculation again.
		mYearRateBox.setText(String.valueOf(year_rate));
		cal();
	}

	private void refreshDateSelector() {

		// The TYPE_1 check together with a non-zero currency position picks the foreign term
		// array. Every other case takes the array stored at the type's position.
		int type = mTypeSelector.getSelectedItemPosition();
		int ref;
		// 当选择了自选存期之后并且不是人民币
		if (type == TYPE_1
				&& mCurrencySelector.getSelectedItemPosition() > 0) {
			ref = R.array.depositcal_date_type_foreign;
		} else {
			ref = sDateSelectorValues.get(mTypeSelector
					.getSelectedItemPosition());
		}
		// Rebuilds the spinner with a new adapter, then recalculates using whatever term is now
		// selected.
		initSpinner(mDateSelector, ref);
		cal();
	}

	/**
	 * 刷新两定利率，此方法只针对于两定有效
	 */
	final void refreshInterest() {
		// Does nothing unless TYPE_5 is selected. The rate depends only on the date span, not on
		// the term spinner.
		if (mTypeSelector.getSelectedItemPosition() == TYPE_5) {
			Date startDate = null;
			Date endDate = null;
			long diffTime = 0;
			try {
				startDate = mSDF.parse(mStartDateSelector.getText().toString());
				endDate = mSDF.parse(mEndDateSelector.getText().toString());
				// Whole days are divided by 30 with integer division, so months are rounded down.
				// If either date fails to parse, the count stays 0 and the lowest tier applies.
				diffTime = (endDate.getTime() - startDate.getTime()) / 1000
						/ 60 / 60 / 24 / 30;
			} catch (ParseException e) {
				e.printStackTrace();
			}
			double value;
			// Tiers are checked from the top down. For example, 200 days gives 200 / 30 = 6, which
			// picks 1.8480. 359 days gives 11, which still picks 1.8480 rather than 1.9800.
			if (diffTime >= 12) {
				value = 1.9800;
			} else if (diffTime >= 6) {
				value = 1.8480;
			} else if (diffTime >= 3) {
				value = 1.7160;
			} else {
				value = 0.3850;
			}
			mYearRateBox.setText(String.valueOf(value));
			cal();
		}
	}

	private void showStartDatePicker() {
		Calendar cal = Calendar.getInstance();
		try {
			// Seeds the dialog with the date on the button. If the text does not parse, the
			// calendar stays at the current time. Calendar.MONTH is zero-based, as
			// DatePickerDialog expects.
			cal.setTime(mSDF.parse(mStartDateSelector.getText().toString()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		new DatePickerDialog(this, new StartDateSetListener(this), cal
				.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal
				.get(Calendar.DAY_OF_MONTH)).show();
	}

	private void showEndDatePicker() {
		Calendar cal = Calendar.getInstance();
		try {
			cal.setTime(mSDF.parse(mEndDateSelector.getText().toString()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		new DatePickerDialog(this, new EndDateSetListener(this), cal
				.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal
				.get(Calendar.DAY_OF_MONTH)).show();
	}

	final void cal() {
		// Clears the old output first, so any early exit below (a validation toast) leaves the
		// result fields blank.
		clearResults();

		int type = mTypeSelector.getSelectedItemPosition();
		// The term and withdrawal values are taken as the displayed labels, then turned into
		// numbers through sTermMap and sFrequencyMap further down.
		String date = mDateSelector.getSelectedItem().toString();
		String withdrawRate = mWithDrawRateSelector.getSelectedItem()
				.toString();
		double month_amount = 0;// 每月定额
		double init_amount = 0;// 存入本金
		double year_rate = 0;// 年利率
		// Empty or non-numeric text makes Double.valueOf throw. The value then stays 0 and the box
		// is reset to "0.00", which runs cal once more through the text watcher.
		try {
			month_amount = Double.valueOf(mMonthAmountBox.getText().toString());
		} catch (Exception e) {
			mMonthAmountBox.setText("0.00");
		}
		try {
			init_amount = Double.valueOf(mInitAmountBox.getText().toString());
		} catch (Exception e) {
			mInitAmountBox.setText("0.00");
		}
		try {
			year_rate = Double.valueOf(mYearRateBox.getText().toString());
		} catch (Exception e) {
			mYearRateBox.setText("0.00");
		}

		// TYPE_2 and TYPE_7 need a positive monthly amount. The other types accept a principal of
		// zero but not a negative one. A negative rate is rejected for every type.
		if ((type == TYPE_2 || type == TYPE_7) && month_amount <= 0) {
			showShortToast(R.string.depositcal_toast_month_amount_error);
		} else if ((type != TYPE_2 && type != TYPE_7) && init_amount < 0) {
			showShortToast(R.string.depositcal_toast_init_error);
		} else if (year_rate < 0) {
			showShortToast(R.string.depositcal_toast_year_rate_error);
		} else {
			long diffDays = 0;
			int term;
			int withdrawFrequency;
			Date startDate;
			Date endDate;
			try {
				startDate = mSDF.parse(mStartDateSelector.getText().toString());
				endDate = mSDF.parse(mEndDateSelector.getText().toString());
				// Integer division by 86400000 ms per day gives whole days, rounded toward zero.
				// An end date before the start gives a negative count, and a parse failure leaves
				// it 0.
				diffDays = (endDate.getTime() - startDate.getTime()) / 86400000;
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// A label missing from the table gives a term of 0. The formulas treat the term as
			// months, since they apply the annual rate times term divided by 12.
			term = sTermMap.containsKey(date) ? sTermMap.get(date) : 0;
			withdrawFrequency = sFrequencyMap.containsKey(withdrawRate) ? sFrequencyMap
					.get(withdrawRate)
					: 0;

			double interest = 0;
			double interestTax = 0;
			double totalAmount = 0;
			switch (type) {
			case TYPE_0: {
				// Actual days over a 360-day year. For example, 10000 at 0.35 for 365 days gives
				// 365 × 3500 / 100 / 360 ≈ 35.49.
				interest = ((diffDays * (init_amount * year_rate)) / 100)
						/ (double) 360;
				break;
			}
			case TYPE_1: {
				// For example, 10000 at 1.75 for a term of 12 gives 10000 × 1.75 × 12 / 12 / 100 =
				// 175.
				interest = (init_amount * year_rate * term) / 12 / 100;
				break;
			}
			case TYPE_2:
			case TYPE_7: {
				// Sums the month-count over the term as an arithmetic series. For example, 1000
				// monthly, term 12, rate 1.35: (13 × 1000 / 2) × 12 × 1.35 × 0.01 / 12 = 87.75,
				// and the total is 12000 + 87.75.
				interest = ((term + 1) * month_amount / 2) * term * year_rate
						* 0.01 / 12;
				break;
			}
			case TYPE_3: {
				interest = ((init_amount * year_rate) / 100) * term / 12;
				// The periodic payout is the average monthly interest times the frequency. With a
				// term of 0 both the interest and this division are 0 / 0, so the payout shown is
				// NaN.
				double average = interest / term;
				double withdraw = average * withdrawFrequency;
				mMonthWithDrawText.setText(AmountFormatter.formatCurrencyString(String
						.valueOf(withdraw)));
				break;
			}
			case TYPE_4: {
				// The payout is an equal share of principal per month times the frequency. For
				// example, 12000, term 12, frequency 1 gives 1000. At 1.35 the interest is (13000
				// / 2) × 12 × 1.35 / 100 / 12 = 87.75.
				double withdraw = withdrawFrequency * (init_amount / term);
				mMonthWithDrawText.setText(AmountFormatter.formatCurrencyString(String
						.valueOf(withdraw)));

				interest = ((init_amount + withdraw) / 2 * term
						/ (double) withdrawFrequency * withdrawFrequency
						* year_rate / 100 / 12);
				break;
			}
			case TYPE_5:
			case TYPE_6: {
				// Same day-count basis as TYPE_0: days × rate / 100 / 360 × principal. The rate
				// here comes from refreshInterest for TYPE_5, or from the notice-term lookup for
				// TYPE_6.
				interest = diffDays * year_rate / 100 / 360
						* init_amount;
				break;
			}
			default:
				break;
			}
			// The principal for the monthly types is the monthly amount times the term.
			// interestTax is never set above 0 in this method, so the total is principal plus
			// interest.
			if (type == TYPE_7 || type == TYPE_2) {
				totalAmount = month_amount * term + interest - interestTax;
			} else {
				totalAmount = init_amount + interest - interestTax;
			}
			// Values go through AmountFormatter as strings built from the double, and the result
			// group is made visible only on this successful path.
			mInterestText.setText(AmountFormatter
					.formatCurrencyString(String.valueOf(interest)));
			mTotalAmountText.setText(AmountFormatter.formatCurrencyString(String
					.valueOf(totalAmount)));
			mInterestTaxText.setText(AmountFormatter.formatCurrencyString(String
					.valueOf(interestTax)));
			mResultGroup.setVisibility(View.VISIBLE);
		}
	}

	final void clearResults() {
		// Blanks the four output texts but leaves mResultGroup's visibility unchanged.
		mMonthWithDrawText.setText("");
		mInterestText.setText("");
		mTotalAmountText.setText("");
		mInterestTaxText.setText("");
	}

}
