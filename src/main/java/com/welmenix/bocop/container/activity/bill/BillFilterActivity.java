/*
 * Lets the user pick one transaction mode, one time range and one income/expense type for
 * filtering bills, and keeps the picks as strings in the "spInfo" shared preferences. The saved
 * values are read once in initData, copied into working fields and into a snapshot, and pushed
 * onto the checkboxes through the switch helpers. Each click runs a check helper that sets the
 * working field and checks exactly one box in its group, so each group of checkboxes behaves like
 * a radio group. Leaving by the hardware back key or the title bar's left button goes through
 * saveFilter, which writes all three values, marks the result OK only when something changed, and
 * finishes.
 */
package com.welmenix.bocop.container.activity.bill;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.core.BaseActivity;
import com.dratania.ofa.utils.SharedPreferenceUtils;

/**
 * 部分账单筛选
 */
public class BillFilterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Mode codes are the values stored under "billTransMode" and the cases of switchMode; code 0
     * goes with the select-all box and each other code goes with exactly one mode checkbox.
     */
    public static final int MODE_VALUE_ALL = 0;
    public static final int MODE_VALUE_WAVE = 1;
    public static final int MODE_VALUE_QRCODE = 2;
    public static final int MODE_VALUE_NFC = 3;
    public static final int MODE_VALUE_SHAKE = 4;
    public static final int MODE_VALUE_BARCODE = 5;

    /**
     * Codes 6 to 10 continue the same sequence, so valid mode codes run from 0 to 10; anything
     * else is shown and kept as MODE_VALUE_ALL once switchMode has run.
     */
    public static final int MODE_VALUE_SELF_TRANS = 6;
    public static final int MODE_VALUE_ONLINE = 7;
    public static final int MODE_VALUE_CHINE_BANK_TRANS = 8;
    public static final int MODE_VALUE_OTHER_BANK_TRANS = 9;
    public static final int MODE_VALUE_CREDIT_PAY = 10;
    /**
     * Date codes 0 to 3 are stored under "billTransTime"; switchDate maps any other value to
     * DATE_VALUE_ONE_MONTH, not to the three-month default declared below.
     */
    public static final int DATE_VALUE_ONE_MONTH = 0;
    public static final int DATE_VALUE_THREE_MONTH = 1;
    public static final int DATE_VALUE_SIX_MONTH = 2;
    public static final int DATE_VALUE_ONE_YEAR = 3;
    /**
     * Type codes 0 to 2 are stored under "billTransType"; out-of-range values fall back to
     * TYPE_VALUE_ALL in switchType.
     */
    public static final int TYPE_VALUE_ALL = 0;
    public static final int TYPE_VALUE_OUT = 1;
    public static final int TYPE_VALUE_IN = 2;
    /**
     * Defaults are kept as strings because the preferences hold every filter as text; with nothing
     * saved the screen opens on "0", "1", "0", that is all modes, three months and all types.
     */
    public static final String DEFAULT_VALUE_MODE = String.valueOf(MODE_VALUE_ALL);
    public static final String DEFAULT_VALUE_DATE = String.valueOf(DATE_VALUE_THREE_MONTH);
    public static final String DEFAULT_VALUE_TYPE = String.valueOf(TYPE_VALUE_ALL);
    /**
     * One checkbox per code; the boxes are bound in init and must exist before initData runs,
     * because initCheckedState calls setChecked on them.
     */
    private CheckBox mSelectAllMode,
            mModeWave, mModeQRCode, mModeNFC, mModeShake, mModeBarcode, mModeSelfTrans, mModeOnline, mModeChinaBankTrans, mModeOtherBankTrans, mModeCreditPay,
            mDateOneMonth, mDateThreeMonth, mDateSixMonth, mDateOneYear,
            mSelectAllType, mTypeOut, mTypeIn;
    /**
     * Current picks, reassigned by the check helpers on every click and written out by saveFilter.
     */
    private int mMode, mDate, mType;
    /**
     * Only initData assigns these, never the check helpers, so a stored out-of-range code such as
     * 15 stays 15 here while mMode becomes 0, and saving then sets RESULT_OK even though nothing
     * was clicked.
     */
    private int mOriMode, mOriDate, mOriType;//初始值

    @Override
    public void init() {
        // Each id has to exist in activity_bill_filter, the layout set in setLayout; findViewById
        // returns null for a missing id and the later setOnClickListener call on that field would
        // then throw.
        mSelectAllMode = (CheckBox) findViewById(R.id.select_all_mode);
        mModeWave = (CheckBox) findViewById(R.id.mode_wave);
        mModeQRCode = (CheckBox) findViewById(R.id.mode_qrcode);
        mModeNFC = (CheckBox) findViewById(R.id.mode_nfc);
        mModeShake = (CheckBox) findViewById(R.id.mode_shake);
        mModeBarcode = (CheckBox) findViewById(R.id.mode_barcode);
        mModeSelfTrans = (CheckBox) findViewById(R.id.mode_self_trans);
        mModeOnline = (CheckBox) findViewById(R.id.mode_online);
        mModeChinaBankTrans = (CheckBox) findViewById(R.id.mode_china_bank_trans);
        mModeOtherBankTrans = (CheckBox) findViewById(R.id.mode_other_bank_trans);
        mModeCreditPay = (CheckBox) findViewById(R.id.mode_credit_pay);
        mDateOneMonth = (CheckBox) findViewById(R.id.date_one_month);
        mDateThreeMonth = (CheckBox) findViewById(R.id.date_three_month);
        mDateSixMonth = (CheckBox) findViewById(R.id.date_six_month);
        mDateOneYear = (CheckBox) findViewById(R.id.date_one_year);
        mSelectAllType = (CheckBox) findViewById(R.id.select_all_type);
        mTypeOut = (CheckBox) findViewById(R.id.type_out);
        mTypeIn = (CheckBox) findViewById(R.id.type_in);
    }

    @Override
    public void setEventListener() {
        super.setEventListener();
        // Every box routes to this activity's onClick, which tells them apart by reference; a box
        // left out here would toggle on its own without changing the working fields.
        mSelectAllMode.setOnClickListener(this);
        mModeWave.setOnClickListener(this);
        mModeQRCode.setOnClickListener(this);
        mModeNFC.setOnClickListener(this);
        mModeShake.setOnClickListener(this);
        mModeBarcode.setOnClickListener(this);
        mModeSelfTrans.setOnClickListener(this);
        mModeOnline.setOnClickListener(this);
        mModeChinaBankTrans.setOnClickListener(this);
        mModeOtherBankTrans.setOnClickListener(this);
        mModeCreditPay.setOnClickListener(this);
        mDateOneMonth.setOnClickListener(this);
        mDateThreeMonth.setOnClickListener(this);
        mDateSixMonth.setOnClickListener(this);
        mDateOneYear.setOnClickListener(this);
        mSelectAllType.setOnClickListener(this);
        mTypeOut.setOnClickListener(this);
        mTypeIn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Each value is read as text and parsed with Integer.valueOf, so a saved entry must be a
        // decimal integer string; the chained assignment gives the working field and the snapshot
        // the same parsed value.
        mOriMode = mMode = Integer.valueOf(SharedPreferenceUtils.getStringValueFromSP("spInfo", "billTransMode", DEFAULT_VALUE_MODE));
        mOriDate = mDate = Integer.valueOf(SharedPreferenceUtils.getStringValueFromSP("spInfo", "billTransTime", DEFAULT_VALUE_DATE));
        mOriType = mType = Integer.valueOf(SharedPreferenceUtils.getStringValueFromSP("spInfo", "billTransType", DEFAULT_VALUE_TYPE));
        // Runs after the fields are filled so the switch helpers can check the matching boxes; the
        // helpers also rewrite mMode, mDate and mType, which turns unknown codes into their
        // fallbacks.
        initCheckedState();
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.activity_bill_filter);
        getTitlebarView().setTitle(R.string.wavepay_query_type_title);
        // 标题栏返回按钮：保存过滤项并关闭
        getTitlebarView().getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending the title bar button through saveFilter makes it behave like the
                // hardware back key: the picks are written and the activity closes.
                saveFilter();
            }
        });
    }

    @Override
    public int getPermission() {
        return 1;
    }

    @Override
    public void onClick(View v) {
        // Android toggles a CheckBox before calling its click listener, so clicking a box that is
        // already checked first unchecks it; the helper then forces it back on, which keeps
        // exactly one box checked per group.
        if (v == mSelectAllMode) {
            checkModeAll();
        } else if (v == mModeWave) {
            checkModeWave();
        } else if (v == mModeQRCode) {
            checkModeQRCode();
        } else if (v == mModeNFC) {
            checkModeNFC();
        } else if (v == mModeShake) {
            checkModeShake();
        } else if (v == mModeBarcode) {
            checkModeBarcode();
        } else if (v == mModeSelfTrans) {
            checkModeSelfTrans();
        } else if (v == mModeOnline) {
            checkModeOnline();
        } else if (v == mModeChinaBankTrans) {
            checkModeChinaBankTrans();
        } else if (v == mModeOtherBankTrans) {
            checkModeOtherBankTrans();
        } else if (v == mModeCreditPay) {
            checkModeCreditPay();
        } else if (v == mDateOneMonth) {
            checkDateOneMonth();
        } else if (v == mDateThreeMonth) {
            checkDateThreeMonth();
        } else if (v == mDateSixMonth) {
            checkDateSixMonth();
        } else if (v == mDateOneYear) {
            checkDateOneYear();
        } else if (v == mSelectAllType) {
            checkTypeAll();
        } else if (v == mTypeOut) {
            checkTypeOut();
        } else if (v == mTypeIn) {
            checkTypeIn();
        }
    }


    /**
     * 保存过滤项
     */
    final void saveFilter() {
        // All three values are written each time this runs, even when unchanged, so the
        // preferences always match what the screen last showed.
        SharedPreferenceUtils.setStringDataIntoSP("spInfo", "billTransMode", String.valueOf(mMode));
        SharedPreferenceUtils.setStringDataIntoSP("spInfo", "billTransTime", String.valueOf(mDate));
        SharedPreferenceUtils.setStringDataIntoSP("spInfo", "billTransType", String.valueOf(mType));
        // Only a real difference from the snapshot sets RESULT_OK; otherwise no result is set
        // here. Example: opening with mode 0, picking NFC and going back leaves mMode 3 against
        // mOriMode 0, so RESULT_OK is set.
        if (mOriMode != mMode || mOriDate != mDate || mOriType != mType) {
            setResult(RESULT_OK);
        }
        // setResult has to come before finish for the caller to receive the code set just above.
        finish();
    }

    /**
     * 初始化选中项
     */
    private void initCheckedState() {
        // Each helper both sets the checkboxes and reassigns its working field, so after these
        // three calls the fields hold only codes that the switch statements list.
        switchMode(mMode);
        switchDate(mDate);
        switchType(mType);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling does not close the
        // screen; saveFilter writes the picks and closes it instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveFilter();
            return true;
        }
        // Keys other than back are handed on to the superclass.
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 交易方式：全部
     */
    private void checkModeAll() {
        // Picking the select-all box clears all ten individual mode boxes and sets the working
        // mode to code 0.
        mMode = MODE_VALUE_ALL;
        mSelectAllMode.setChecked(true);
        mModeWave.setChecked(false);
        mModeQRCode.setChecked(false);
        mModeNFC.setChecked(false);
        mModeShake.setChecked(false);
        mModeBarcode.setChecked(false);
        mModeSelfTrans.setChecked(false);
        mModeOnline.setChecked(false);
        mModeChinaBankTrans.setChecked(false);
        mModeOtherBankTrans.setChecked(false);
        mModeCreditPay.setChecked(false);
    }

    /**
     * 交易方式：wave波
     */
    private void checkModeWave() {
        // Like every mode helper, this checks one of the eleven mode boxes and clears the other
        // ten; a new mode box needs its own helper plus a setChecked(false) line in each existing
        // helper.
        mMode = MODE_VALUE_WAVE;
        mSelectAllMode.setChecked(false);
        mModeWave.setChecked(true);
        mModeQRCode.setChecked(false);
        mModeNFC.setChecked(false);
        mModeShake.setChecked(false);
        mModeBarcode.setChecked(false);
        mModeSelfTrans.setChecked(false);
        mModeOnline.setChecked(false);
        mModeChinaBankTrans.setChecked(false);
        mModeOtherBankTrans.setChecked(false);
        mModeCreditPay.setChecked(false);
    }

    /**
     * 交易方式：二维码
     */
    private void checkModeQRCode() {
        mMode = MODE_VALUE_QRCODE;
        mSelectAllMode.setChecked(false);
        mModeWave.setChecked(false);
        mModeQRCode.setChecked(true);
        mModeNFC.setChecked(false);
        mModeShake.setChecked(false);
        mModeBarcode.setChecked(false);
        mModeSelfTrans.setChecked(false);
        mModeOnline.setChecked(false);
        mModeChinaBankTrans.setChecked(false);
        mModeOtherBankTrans.setChecked(false);
        mModeCreditPay.setChecked(false);
    }

    /**
     * 交易方式：NFC
     */
    private void checkModeNFC() {
        mMode = MODE_VALUE_NFC;
        mSelectAllMode.setChecked(false);
        mModeWave.setChecked(false);
        mModeQRCode.setChecked(false);
        mModeNFC.setChecked(true);
        mModeShake.setChecked(false);
        mModeBarcode.setChecked(false);
        mModeSelfTrans.setChecked(false);
        mModeOnline.setChecked(false);
        mModeChinaBankTrans.setChecked(false);
        mModeOtherBankTrans.setChecked(false);
        mModeCreditPay.setChecked(false);
    }

    /**
     * 交易方式：摇一摇
     */
    private void checkModeShake() {
        mMode = MODE_VALUE_SHAKE;
        mSelectAllMode.setChecked(false);
        mModeWave.setChecked(false);
        mModeQRCode.setChecked(false);
        mModeNFC.setChecked(false);
        mModeShake.setChecked(true);
        mModeBarcode.setChecked(false);
        mModeSelfTrans.setChecked(false);
        mModeOnline.setChecked(false);
        mModeChinaBankTrans.setChecked(false);
        mModeOtherBankTrans.setChecked(false);
        mModeCreditPay.setChecked(false);
    }

    /**
     * 交易方式：条形码
     */
    private void checkModeBarcode() {
        mMode = MODE_VALUE_BARCODE;
        mSelectAllMode.setChecked(false);
        mModeWave.setChecked(false);
        mModeQRCode.setChecked(false);
        mModeNFC.setChecked(false);
        mModeShake.setChecked(false);
        mModeBarcode.setChecked(true);
        mModeSelfTrans.setChecked(false);
        mModeOnline.setChecked(false);
        mModeChinaBankTrans.setChecked(false);
        mModeOtherBankTrans.setChecked(false);
        mModeCreditPay.setChecked(false);
    }

    /**
     * 交易方式：自助终端机
     */
    private void checkModeSelfTrans() {
        mMode = MODE_VALUE_SELF_TRANS;
        mSelectAllMode.setChecked(false);
        mModeWave.setChecked(false);
        mModeQRCode.setChecked(false);
        mModeNFC.setChecked(false);
        mModeShake.setChecked(false);
        mModeBarcode.setChecked(false);
        mModeSelfTrans.setChecked(true);
        mModeOnline.setChecked(false);
        mModeChinaBankTrans.setChecked(false);
        mModeOtherBankTrans.setChecked(false);
        mModeCreditPay.setChecked(false);
    }

    /**
     * 交易方式：网上支付
     */
    private void checkModeOnline() {
        mMode = MODE_VALUE_ONLINE;
        mSelectAllMode.setChecked(false);
        mModeWave.setChecked(false);
        mModeQRCode.setChecked(false);
        mModeNFC.setChecked(false);
        mModeShake.setChecked(false);
        mModeBarcode.setChecked(false);
        mModeSelfTrans.setChecked(false);
        mModeOnline.setChecked(true);
        mModeChinaBankTrans.setChecked(false);
        mModeOtherBankTrans.setChecked(false);
        mModeCreditPay.setChecked(false);
    }

    /**
     * 交易方式：中行转帐
     */
    private void checkModeChinaBankTrans() {
        mMode = MODE_VALUE_CHINE_BANK_TRANS;
        mSelectAllMode.setChecked(false);
        mModeWave.setChecked(false);
        mModeQRCode.setChecked(false);
        mModeNFC.setChecked(false);
        mModeShake.setChecked(false);
        mModeBarcode.setChecked(false);
        mModeSelfTrans.setChecked(false);
        mModeOnline.setChecked(false);
        mModeChinaBankTrans.setChecked(true);
        mModeOtherBankTrans.setChecked(false);
        mModeCreditPay.setChecked(false);
    }

    /**
     * 交易方式：他行转帐
     */
    private void checkModeOtherBankTrans() {
        mMode = MODE_VALUE_OTHER_BANK_TRANS;
        mSelectAllMode.setChecked(false);
        mModeWave.setChecked(false);
        mModeQRCode.setChecked(false);
        mModeNFC.setChecked(false);
        mModeShake.setChecked(false);
        mModeBarcode.setChecked(false);
        mModeSelfTrans.setChecked(false);
        mModeOnline.setChecked(false);
        mModeChinaBankTrans.setChecked(false);
        mModeOtherBankTrans.setChecked(true);
        mModeCreditPay.setChecked(false);
    }

    /**
     * 交易方式：信用卡还款
     */
    private void checkModeCreditPay() {
        mMode = MODE_VALUE_CREDIT_PAY;
        mSelectAllMode.setChecked(false);
        mModeWave.setChecked(false);
        mModeQRCode.setChecked(false);
        mModeNFC.setChecked(false);
        mModeShake.setChecked(false);
        mModeBarcode.setChecked(false);
        mModeSelfTrans.setChecked(false);
        mModeOnline.setChecked(false);
        mModeChinaBankTrans.setChecked(false);
        mModeOtherBankTrans.setChecked(false);
        mModeCreditPay.setChecked(true);
    }

    /**
     * 时间范围：1个月
     */
    private void checkDateOneMonth() {
        // Date helpers follow the same pattern over four boxes; there is no select-all entry, so
        // one range is always chosen.
        mDate = DATE_VALUE_ONE_MONTH;
        mDateOneMonth.setChecked(true);
        mDateThreeMonth.setChecked(false);
        mDateSixMonth.setChecked(false);
        mDateOneYear.setChecked(false);
    }

    /**
     * 时间范围：3个月
     */
    private void checkDateThreeMonth() {
        mDate = DATE_VALUE_THREE_MONTH;
        mDateOneMonth.setChecked(false);
        mDateThreeMonth.setChecked(true);
        mDateSixMonth.setChecked(false);
        mDateOneYear.setChecked(false);
    }

    /**
     * 时间范围：6个月
     */
    private void checkDateSixMonth() {
        mDate = DATE_VALUE_SIX_MONTH;
        mDateOneMonth.setChecked(false);
        mDateThreeMonth.setChecked(false);
        mDateSixMonth.setChecked(true);
        mDateOneYear.setChecked(false);
    }

    /**
     * 时间范围：1年
     */
    private void checkDateOneYear() {
        mDate = DATE_VALUE_ONE_YEAR;
        mDateOneMonth.setChecked(false);
        mDateThreeMonth.setChecked(false);
        mDateSixMonth.setChecked(false);
        mDateOneYear.setChecked(true);
    }

    /**
     * 收支类型：全部
     */
    private void checkTypeAll() {
        // Type helpers use three boxes, with the select-all box tied to code 0.
        mType = TYPE_VALUE_ALL;
        mSelectAllType.setChecked(true);
        mTypeOut.setChecked(false);
        mTypeIn.setChecked(false);
    }

    /**
     * 收支类型：支出
     */
    private void checkTypeOut() {
        mType = TYPE_VALUE_OUT;
        mSelectAllType.setChecked(false);
        mTypeOut.setChecked(true);
        mTypeIn.setChecked(false);
    }

    /**
     * 收支类型：收入
     */
    private void checkTypeIn() {
        mType = TYPE_VALUE_IN;
        mSelectAllType.setChecked(false);
        mTypeOut.setChecked(false);
        mTypeIn.setChecked(true);
    }

    /**
     * Maps a stored mode code to its helper; because each helper also assigns mMode, calling this
     * both refreshes the boxes and replaces an unknown code with a valid one.
     */
    private void switchMode(int mode) {
        switch (mode) {
            case MODE_VALUE_ALL:
                checkModeAll();
                break;
            case MODE_VALUE_WAVE:
                checkModeWave();
                break;
            case MODE_VALUE_QRCODE:
                checkModeQRCode();
                break;
            case MODE_VALUE_NFC:
                checkModeNFC();
                break;
            case MODE_VALUE_SHAKE:
                checkModeShake();
                break;
            case MODE_VALUE_BARCODE:
                checkModeBarcode();
                break;
            case MODE_VALUE_SELF_TRANS:
                checkModeSelfTrans();
                break;
            case MODE_VALUE_ONLINE:
                checkModeOnline();
                break;
            case MODE_VALUE_CHINE_BANK_TRANS:
                checkModeChinaBankTrans();
                break;
            case MODE_VALUE_OTHER_BANK_TRANS:
                checkModeOtherBankTrans();
                break;
            case MODE_VALUE_CREDIT_PAY:
                checkModeCreditPay();
                break;
            // Unknown codes, for example 11 or -1, fall back to checkModeAll, so mMode becomes 0.
            default:
                checkModeAll();
                break;
        }
    }

    private void switchDate(int date) {
        switch (date) {
            case DATE_VALUE_ONE_MONTH:
                checkDateOneMonth();
                break;
            case DATE_VALUE_THREE_MONTH:
                checkDateThreeMonth();
                break;
            case DATE_VALUE_SIX_MONTH:
                checkDateSixMonth();
                break;
            case DATE_VALUE_ONE_YEAR:
                checkDateOneYear();
                break;
            // The fallback is one month (code 0) even though DEFAULT_VALUE_DATE is three months; a
            // stored 7 is therefore shown and saved as 0.
            default:
                checkDateOneMonth();
                break;
        }
    }

    private void switchType(int type) {
        switch (type) {
            case TYPE_VALUE_ALL:
                checkTypeAll();
                break;
            case TYPE_VALUE_OUT:
                checkTypeOut();
                break;
            case TYPE_VALUE_IN:
                checkTypeIn();
                break;
            // Unknown type codes such as 3 become TYPE_VALUE_ALL, and mType is set to 0.
            default:
                checkTypeAll();
                break;
        }
    }
}
