/*
 * Filter screen for the bill list, with three single-choice groups drawn as check boxes:
 * transaction mode, time range, and income or expense. initData loads the three stored indices
 * from shared preferences, keeps copies as the originals, and applySelections checks the matching
 * boxes. Each box click goes through onClick to a select method that sets its group's index,
 * checks its own box and unchecks the rest of the group, so each group behaves like a radio group.
 * The back key calls saveFilters, which writes all three indices back, sets RESULT_OK only when
 * one differs from its original, and finishes.
 */
package com.welmenix.bocop.container.wallet.activity.bill;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.wallet.R;
import com.dratania.ofa.utils.SharedPreferenceUtils;

public class WalletBillFilterActivity extends BaseActivity implements
		View.OnClickListener {

	// 检索条件默认值
	public static final String DEFAULT_MODE = String.valueOf(0);// 所有类型
	/**
	 * Defaults are kept as strings because the preferences store strings; WalletBillDetailActivity
	 * reads the same keys with these same defaults when it requests further pages.
	 */
	public static final String DEFAULT_TIME = String.valueOf(1);// 近三个月
	public static final String DEFAULT_TYPE = String.valueOf(0);// 所有收支

	// 交易方式
	private CheckBox selectAllModeBox;
	/**
	 * Each mode box maps to one modeIndex value from 0 for all modes up to 10, set by its select
	 * method.
	 */
	private CheckBox modeWaveBox;
	private CheckBox modeQrcodeBox;
	private CheckBox modeNfcBox;
	private CheckBox modeShakeBox;
	private CheckBox modeBarcodeBox;
	private CheckBox modeSelfTransBox;
	private CheckBox modeOnlineBox;
	private CheckBox modeChinaBankTransBox;
	private CheckBox modeOtherBankTransBox;
	private CheckBox modeCreditPayBox;

	// 交易时间
	private CheckBox dateOneMonthBox;
	private CheckBox dateThreeMonthBox;
	private CheckBox dateSixMonthBox;
	private CheckBox dateOneYearBox;

	// 交易类型
	private CheckBox selectAllTypeBox;
	private CheckBox typeOutBox;
	private CheckBox typeInBox;

	// 原始检索条件
	private int originalMode;
	/**
	 * Values read in initData, compared in saveFilters to decide whether the caller is told that
	 * the filters changed.
	 */
	private int originalTime;
	private int originalType;

	// 当前检索条件
	private int modeIndex;
	/**
	 * Live selections; each is the value written to preferences on back, as its decimal string.
	 */
	private int timeIndex;
	private int typeIndex;

	/**
	 * setEventListener and initData dereference these fields, so they must run only after this
	 * lookup.
	 */
	@Override
	public void init() {

		selectAllModeBox = (CheckBox) findViewById(R.id.select_all_mode);
		modeWaveBox = (CheckBox) findViewById(R.id.mode_wave);
		modeQrcodeBox = (CheckBox) findViewById(R.id.mode_qrcode);
		modeNfcBox = (CheckBox) findViewById(R.id.mode_nfc);
		modeShakeBox = (CheckBox) findViewById(R.id.mode_shake);
		modeBarcodeBox = (CheckBox) findViewById(R.id.mode_barcode);
		modeSelfTransBox = (CheckBox) findViewById(R.id.mode_self_trans);
		modeOnlineBox = (CheckBox) findViewById(R.id.mode_online);
		modeChinaBankTransBox = (CheckBox) findViewById(R.id.mode_china_bank_trans);
		modeOtherBankTransBox = (CheckBox) findViewById(R.id.mode_other_bank_trans);
		modeCreditPayBox = (CheckBox) findViewById(R.id.mode_credit_pay);

		dateOneMonthBox = (CheckBox) findViewById(R.id.date_one_month);
		dateThreeMonthBox = (CheckBox) findViewById(R.id.date_three_month);
		dateSixMonthBox = (CheckBox) findViewById(R.id.date_six_month);
		dateOneYearBox = (CheckBox) findViewById(R.id.date_one_year);

		selectAllTypeBox = (CheckBox) findViewById(R.id.select_all_type);
		typeOutBox = (CheckBox) findViewById(R.id.type_out);
		typeInBox = (CheckBox) findViewById(R.id.type_in);
	}

	@Override
	public void setEventListener() {
		super.setEventListener();

		// Every box shares this activity as its listener; onClick tells them apart by identity.
		selectAllModeBox.setOnClickListener(this);
		modeWaveBox.setOnClickListener(this);
		modeQrcodeBox.setOnClickListener(this);
		modeNfcBox.setOnClickListener(this);
		modeShakeBox.setOnClickListener(this);
		modeBarcodeBox.setOnClickListener(this);
		modeSelfTransBox.setOnClickListener(this);
		modeOnlineBox.setOnClickListener(this);
		modeChinaBankTransBox.setOnClickListener(this);
		modeOtherBankTransBox.setOnClickListener(this);
		modeCreditPayBox.setOnClickListener(this);

		dateOneMonthBox.setOnClickListener(this);
		dateThreeMonthBox.setOnClickListener(this);
		dateSixMonthBox.setOnClickListener(this);
		dateOneYearBox.setOnClickListener(this);

		selectAllTypeBox.setOnClickListener(this);
		typeOutBox.setOnClickListener(this);
		typeInBox.setOnClickListener(this);
	}

	@Override
	public void initData() {
		super.initData();

		/**
		 * 检索条件
		 */
		originalMode = modeIndex = Integer.valueOf(SharedPreferenceUtils
				.getStringValueFromSP("spInfo",
						"billTransMode", DEFAULT_MODE));

		// Integer.valueOf throws NumberFormatException if a stored value is not a decimal integer.
		// A stored "2" gives timeIndex 2, which checks the six-month box.
		originalTime = timeIndex = Integer.valueOf(SharedPreferenceUtils
				.getStringValueFromSP("spInfo",
						"billTransTime", DEFAULT_TIME));

		originalType = typeIndex = Integer.valueOf(SharedPreferenceUtils
				.getStringValueFromSP("spInfo",
						"billTransType", DEFAULT_TYPE));

		// An out-of-range stored index falls to a switch's default branch, which also overwrites
		// the current index: a stored mode of 15 leaves originalMode 15 but sets modeIndex to 0,
		// so saveFilters then reports a change.
		applySelections();
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.wallet_activity_bill_filter);
		getTitlebarView().setTitle(R.string.wallet_query_type_title);
		// The title bar's back button gets its own handler, separate from the hardware back key
		// handled in onKeyDown.
		getTitlebarView().getLeftBtn().setOnClickListener(
				new FilterClickListener(this));
	}

	@Override
	public int getPermission() {
		return 1;
	}

	@Override
	public void onClick(View v) {
		// A CheckBox toggles itself before its click listener runs, so the select method re-checks
		// a box the user just tapped off, keeping exactly one box checked per group.
		if (v == selectAllModeBox) {
			selectAllModes();
		} else if (v == modeWaveBox) {
			selectModeWave();
		} else if (v == modeQrcodeBox) {
			selectModeQrcode();
		} else if (v == modeNfcBox) {
			selectModeNfc();
		} else if (v == modeShakeBox) {
			selectModeShake();
		} else if (v == modeBarcodeBox) {
			selectModeBarcode();
		} else if (v == modeSelfTransBox) {
			selectModeSelfTrans();
		} else if (v == modeOnlineBox) {
			selectModeOnline();
		} else if (v == modeChinaBankTransBox) {
			selectModeChinaBankTrans();
		} else if (v == modeOtherBankTransBox) {
			selectModeOtherBankTrans();
		} else if (v == modeCreditPayBox) {
			selectModeCreditPay();
		} else if (v == dateOneMonthBox) {
			selectDateOneMonth();
		} else if (v == dateThreeMonthBox) {
			selectDateThreeMonth();
		} else if (v == dateSixMonthBox) {
			selectDateSixMonth();
		} else if (v == dateOneYearBox) {
			selectDateOneYear();
		} else if (v == selectAllTypeBox) {
			selectAllTypes();
		} else if (v == typeOutBox) {
			selectTypeOut();
		} else if (v == typeInBox) {
			selectTypeIn();
		}
	}

	final void saveFilters() {
		// All three values are written on every exit, changed or not.
		SharedPreferenceUtils.setStringDataIntoSP(
				"spInfo",
				"billTransMode",
				String.valueOf(modeIndex));
		SharedPreferenceUtils.setStringDataIntoSP(
				"spInfo",
				"billTransTime",
				String.valueOf(timeIndex));
		SharedPreferenceUtils.setStringDataIntoSP(
				"spInfo",
				"billTransType",
				String.valueOf(typeIndex));

		// Example: originalTime 1 and timeIndex 3 differ, so the caller receives RESULT_OK; if all
		// three match, no result code is set here.
		if (originalMode != modeIndex || originalTime != timeIndex
				|| originalType != typeIndex) {
			setResult(RESULT_OK);
		}

		// The screen closes whether or not anything changed.
		finish();
	}

	private void applySelections() {
		// Each group is applied independently, so the order of these calls does not affect the
		// result.
		applyModeSelection(modeIndex);
		applyDateSelection(timeIndex);
		applyTypeSelection(typeIndex);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the activity closes only through saveFilters
		// after the filters are written.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			saveFilters();
			return true;
		} else
			return super.onKeyUp(keyCode, event);
	}

	/**
	 * 勾选交易方式:全部
	 */
	private void selectAllModes() {
		// Selecting "all" sets index 0 and clears every specific mode box.
		modeIndex = 0;

		selectAllModeBox.setChecked(true);
		modeWaveBox.setChecked(false);
		modeQrcodeBox.setChecked(false);
		modeNfcBox.setChecked(false);
		modeShakeBox.setChecked(false);

		modeBarcodeBox.setChecked(false);
		modeSelfTransBox.setChecked(false);
		modeOnlineBox.setChecked(false);

		modeChinaBankTransBox.setChecked(false);
		modeOtherBankTransBox.setChecked(false);
		modeCreditPayBox.setChecked(false);
	}

	/**
	 * 勾选交易方式:声波
	 */
	private void selectModeWave() {
		// Each mode select method follows the same pattern: set modeIndex to its own value, check
		// its own box and uncheck the other ten.
		modeIndex = 1;

		selectAllModeBox.setChecked(false);
		modeWaveBox.setChecked(true);
		modeQrcodeBox.setChecked(false);
		modeNfcBox.setChecked(false);
		modeShakeBox.setChecked(false);

		modeBarcodeBox.setChecked(false);
		modeSelfTransBox.setChecked(false);
		modeOnlineBox.setChecked(false);

		modeChinaBankTransBox.setChecked(false);
		modeOtherBankTransBox.setChecked(false);
		modeCreditPayBox.setChecked(false);
	}

	/**
	 * 勾选交易方式:二维码
	 */
	private void selectModeQrcode() {
		// Index 2 is also what applyModeSelection maps back to this method when the screen opens.
		modeIndex = 2;

		selectAllModeBox.setChecked(false);
		modeWaveBox.setChecked(false);
		modeQrcodeBox.setChecked(true);
		modeNfcBox.setChecked(false);
		modeShakeBox.setChecked(false);

		modeBarcodeBox.setChecked(false);
		modeSelfTransBox.setChecked(false);
		modeOnlineBox.setChecked(false);

		modeChinaBankTransBox.setChecked(false);
		modeOtherBankTransBox.setChecked(false);
		modeCreditPayBox.setChecked(false);
	}

	/**
	 * 勾选交易方式:近场通信
	 */
	private void selectModeNfc() {
		// Stored and sent to the server as the string "3" through the billTransMode preference.
		modeIndex = 3;

		selectAllModeBox.setChecked(false);
		modeWaveBox.setChecked(false);
		modeQrcodeBox.setChecked(false);
		modeNfcBox.setChecked(true);
		modeShakeBox.setChecked(false);

		modeBarcodeBox.setChecked(false);
		modeSelfTransBox.setChecked(false);
		modeOnlineBox.setChecked(false);

		modeChinaBankTransBox.setChecked(false);
		modeOtherBankTransBox.setChecked(false);
		modeCreditPayBox.setChecked(false);
	}

	/**
	 * 勾选交易方式:震动
	 */
	private void selectModeShake() {
		modeIndex = 4;

		selectAllModeBox.setChecked(false);
		modeWaveBox.setChecked(false);
		modeQrcodeBox.setChecked(false);
		modeNfcBox.setChecked(false);
		modeShakeBox.setChecked(true);

		modeBarcodeBox.setChecked(false);
		modeSelfTransBox.setChecked(false);
		modeOnlineBox.setChecked(false);

		modeChinaBankTransBox.setChecked(false);
		modeOtherBankTransBox.setChecked(false);
		modeCreditPayBox.setChecked(false);
	}

	/**
	 * 勾选交易方式:条码
	 */
	private void selectModeBarcode() {
		// Index 5; the boxes are grouped visually by blank lines, but each of the eleven is set
		// explicitly.
		modeIndex = 5;

		selectAllModeBox.setChecked(false);
		modeWaveBox.setChecked(false);
		modeQrcodeBox.setChecked(false);
		modeNfcBox.setChecked(false);
		modeShakeBox.setChecked(false);

		modeBarcodeBox.setChecked(true);
		modeSelfTransBox.setChecked(false);
		modeOnlineBox.setChecked(false);

		modeChinaBankTransBox.setChecked(false);
		modeOtherBankTransBox.setChecked(false);
		modeCreditPayBox.setChecked(false);
	}

	/**
	 * 勾选交易方式:本人转账
	 */
	private void selectModeSelfTrans() {
		modeIndex = 6;

		selectAllModeBox.setChecked(false);
		modeWaveBox.setChecked(false);
		modeQrcodeBox.setChecked(false);
		modeNfcBox.setChecked(false);
		modeShakeBox.setChecked(false);

		modeBarcodeBox.setChecked(false);
		modeSelfTransBox.setChecked(true);
		modeOnlineBox.setChecked(false);

		modeChinaBankTransBox.setChecked(false);
		modeOtherBankTransBox.setChecked(false);
		modeCreditPayBox.setChecked(false);
	}

	/**
	 * 勾选交易方式:线上支付
	 */
	private void selectModeOnline() {
		// Index 7; applyModeSelection maps 7 back to this method.
		modeIndex = 7;

		selectAllModeBox.setChecked(false);
		modeWaveBox.setChecked(false);
		modeQrcodeBox.setChecked(false);
		modeNfcBox.setChecked(false);
		modeShakeBox.setChecked(false);

		modeBarcodeBox.setChecked(false);
		modeSelfTransBox.setChecked(false);
		modeOnlineBox.setChecked(true);

		modeChinaBankTransBox.setChecked(false);
		modeOtherBankTransBox.setChecked(false);
		modeCreditPayBox.setChecked(false);
	}

	/**
	 * 勾选交易方式:中行转账
	 */
	private void selectModeChinaBankTrans() {
		// Index 8; applyModeSelection maps 8 back to this method.
		modeIndex = 8;

		selectAllModeBox.setChecked(false);
		modeWaveBox.setChecked(false);
		modeQrcodeBox.setChecked(false);
		modeNfcBox.setChecked(false);
		modeShakeBox.setChecked(false);

		modeBarcodeBox.setChecked(false);
		modeSelfTransBox.setChecked(false);
		modeOnlineBox.setChecked(false);

		modeChinaBankTransBox.setChecked(true);
		modeOtherBankTransBox.setChecked(false);
		modeCreditPayBox.setChecked(false);
	}

	/**
	 * 勾选交易方式:其他行转账
	 */
	private void selectModeOtherBankTrans() {
		// Index 9; applyModeSelection maps 9 back to this method.
		modeIndex = 9;

		selectAllModeBox.setChecked(false);
		modeWaveBox.setChecked(false);
		modeQrcodeBox.setChecked(false);
		modeNfcBox.setChecked(false);
		modeShakeBox.setChecked(false);

		modeBarcodeBox.setChecked(false);
		modeSelfTransBox.setChecked(false);
		modeOnlineBox.setChecked(false);

		modeChinaBankTransBox.setChecked(false);
		modeOtherBankTransBox.setChecked(true);
		modeCreditPayBox.setChecked(false);
	}

	/**
	 * 勾选交易方式:信用卡还款
	 */
	private void selectModeCreditPay() {
		// Index 10 is the highest mode value; anything larger falls to the "all" default when the
		// screen opens.
		modeIndex = 10;

		selectAllModeBox.setChecked(false);
		modeWaveBox.setChecked(false);
		modeQrcodeBox.setChecked(false);
		modeNfcBox.setChecked(false);
		modeShakeBox.setChecked(false);

		modeBarcodeBox.setChecked(false);
		modeSelfTransBox.setChecked(false);
		modeOnlineBox.setChecked(false);

		modeChinaBankTransBox.setChecked(false);
		modeOtherBankTransBox.setChecked(false);
		modeCreditPayBox.setChecked(true);
	}

	/**
	 * 勾选交易时间:近一个月
	 */
	private void selectDateOneMonth() {
		// Time values run from 0 to 3; 0 is the one-month range, which differs from the stored
		// default of 1.
		timeIndex = 0;

		dateOneMonthBox.setChecked(true);
		dateThreeMonthBox.setChecked(false);
		dateSixMonthBox.setChecked(false);
		dateOneYearBox.setChecked(false);
	}

	/**
	 * 勾选交易时间:近三个月
	 */
	private void selectDateThreeMonth() {
		// Index 1 matches DEFAULT_TIME, so this box is checked when no time filter has been saved.
		timeIndex = 1;

		dateOneMonthBox.setChecked(false);
		dateThreeMonthBox.setChecked(true);
		dateSixMonthBox.setChecked(false);
		dateOneYearBox.setChecked(false);
	}

	/**
	 * 勾选交易时间:近六个月
	 */
	private void selectDateSixMonth() {
		// Index 2; applyDateSelection maps 2 back to this method.
		timeIndex = 2;

		dateOneMonthBox.setChecked(false);
		dateThreeMonthBox.setChecked(false);
		dateSixMonthBox.setChecked(true);
		dateOneYearBox.setChecked(false);
	}

	/***
	 * 勾选交易时间:近一年
	 */
	private void selectDateOneYear() {
		// Index 3 is the highest time value.
		timeIndex = 3;

		dateOneMonthBox.setChecked(false);
		dateThreeMonthBox.setChecked(false);
		dateSixMonthBox.setChecked(false);
		dateOneYearBox.setChecked(true);
	}

	/**
	 * 勾选交易类型:全部
	 */
	private void selectAllTypes() {
		// Type values run from 0 to 2, with 0 matching DEFAULT_TYPE.
		typeIndex = 0;

		selectAllTypeBox.setChecked(true);
		typeOutBox.setChecked(false);
		typeInBox.setChecked(false);
	}

	/***
	 * 勾选交易类型:支出
	 */
	private void selectTypeOut() {
		// Index 1; applyTypeSelection maps 1 back to this method.
		typeIndex = 1;

		selectAllTypeBox.setChecked(false);
		typeOutBox.setChecked(true);
		typeInBox.setChecked(false);
	}

	/**
	 * 勾选交易类型:收入
	 */
	private void selectTypeIn() {
		// Index 2 is the highest type value; anything larger falls back to "all".
		typeIndex = 2;

		selectAllTypeBox.setChecked(false);
		typeOutBox.setChecked(false);
		typeInBox.setChecked(true);
	}

	private void applyModeSelection(int index) {
		// Turns a stored index back into checked boxes by calling the same method a click would,
		// so the index and the boxes cannot disagree.
		switch (index) {
		case 0:
			selectAllModes();
			break;
		case 1:
			selectModeWave();
			break;
		case 2:
			selectModeQrcode();
			break;
		case 3:
			selectModeNfc();
			break;
		case 4:
			selectModeShake();
			break;
		case 5:
			selectModeBarcode();
			break;
		case 6:
			selectModeSelfTrans();
			break;
		case 7:
			selectModeOnline();
			break;
		case 8:
			selectModeChinaBankTrans();
			break;
		case 9:
			selectModeOtherBankTrans();
			break;
		case 10:
			selectModeCreditPay();
			break;
		default:
			// Unknown values fall back to "all", which also resets modeIndex to 0.
			selectAllModes();
			break;
		}
	}

	private void applyDateSelection(int index) {
		switch (index) {
		case 0:
			selectDateOneMonth();
			break;
		case 1:
			selectDateThreeMonth();
			break;
		case 2:
			selectDateSixMonth();
			break;
		case 3:
			selectDateOneYear();
			break;
		default:
			// Unknown time values fall back to the one-month range, index 0, rather than to
			// DEFAULT_TIME: a stored "7" opens with one month checked and timeIndex 0.
			selectDateOneMonth();
			break;
		}
	}

	private void applyTypeSelection(int index) {
		switch (index) {
		case 0:
			selectAllTypes();
			break;
		case 1:
			selectTypeOut();
			break;
		case 2:
			selectTypeIn();
			break;
		default:
			// Unknown type values fall back to "all", resetting typeIndex to 0.
			selectAllTypes();
			break;
		}
	}
}
