/*
 * Lets the user pick one transaction mode (0 to 10), one time range (0 to 3) and one in/out type
 * (0 to 2) for the bill list, using check boxes that behave like radio groups. initData loads the
 * three codes from the 'spInfo' preferences, and applyState checks the matching boxes. Every click
 * goes through onClick to a handler that sets its code and rechecks its group. The back key saves
 * all three codes and finishes, setting RESULT_OK only if a code differs from what was loaded. The
 * mode codes match the trantype codes that WalletBillDetailFragment turns into labels.
 */
package com.welmenix.bocop.container.wallet.mvp.view;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.wallet.R;
import com.dratania.ofa.utils.SharedPreferenceUtils;

/**
 * @describe 交易筛选
 */
public class WalletBillFilterActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Fallbacks used when a key is missing from preferences: all modes, time code 1 (the
     * three-month box) and all types.
     */
    public static final String DEFAULT_MODE = String.valueOf(0);
    public static final String DEFAULT_TIME = String.valueOf(1);
    public static final String DEFAULT_TYPE = String.valueOf(0);
    private CheckBox selectAllModeBox;
    private CheckBox waveModeBox;
    private CheckBox qrcodeModeBox;
    private CheckBox nfcModeBox;
    private CheckBox shakeModeBox;

    private CheckBox onlineModeBox;
    private CheckBox selfTransModeBox;
    private CheckBox otherBankTransBox;
    private CheckBox chinaBankTransBox;
    private CheckBox barcodeModeBox;
    private CheckBox creditPayBox;
    private CheckBox oneMonthBox;
    private CheckBox threeMonthBox;
    private CheckBox sixMonthBox;
    private CheckBox oneYearBox;
    private CheckBox selectAllTypeBox;
    private CheckBox outTypeBox;
    private CheckBox inTypeBox;

    /**
     * The current selection codes, which saveAndExit writes back. Each group handler sets its code
     * to a fixed value.
     */
    private int mode;
    private int time;
    private int type;

    /**
     * The codes as loaded in initData. saveAndExit compares them with the current codes to decide
     * whether the caller gets RESULT_OK.
     */
    private int initialMode;
    private int initialType;
    private int initialTime;

    /**
     * Binds 11 mode boxes, 4 time boxes and 3 type boxes. Every group handler calls setChecked on
     * all boxes of its group, so none of them may be null.
     */
    @Override
    public void init() {
        selectAllModeBox = (CheckBox) findViewById(R.id.select_all_mode);
        waveModeBox = (CheckBox) findViewById(R.id.mode_wave);
        qrcodeModeBox = (CheckBox) findViewById(R.id.mode_qrcode);
        nfcModeBox = (CheckBox) findViewById(R.id.mode_nfc);
        shakeModeBox = (CheckBox) findViewById(R.id.mode_shake);
        barcodeModeBox = (CheckBox) findViewById(R.id.mode_barcode);
        selfTransModeBox = (CheckBox) findViewById(R.id.mode_self_trans);
        onlineModeBox = (CheckBox) findViewById(R.id.mode_online);
        chinaBankTransBox = (CheckBox) findViewById(R.id.mode_china_bank_trans);
        otherBankTransBox = (CheckBox) findViewById(R.id.mode_other_bank_trans);
        creditPayBox = (CheckBox) findViewById(R.id.mode_credit_pay);
        oneMonthBox = (CheckBox) findViewById(R.id.date_one_month);
        threeMonthBox = (CheckBox) findViewById(R.id.date_three_month);
        sixMonthBox = (CheckBox) findViewById(R.id.date_six_month);
        oneYearBox = (CheckBox) findViewById(R.id.date_one_year);
        selectAllTypeBox = (CheckBox) findViewById(R.id.select_all_type);
        outTypeBox = (CheckBox) findViewById(R.id.type_out);
        inTypeBox = (CheckBox) findViewById(R.id.type_in);
    }

    /**
     * Registers all 18 boxes with this activity, so onClick is the single entry point for the
     * user's choices.
     */
    @Override
    public void setEventListener() {
        super.setEventListener();
        selectAllModeBox.setOnClickListener(this);
        waveModeBox.setOnClickListener(this);
        qrcodeModeBox.setOnClickListener(this);
        nfcModeBox.setOnClickListener(this);
        shakeModeBox.setOnClickListener(this);
        barcodeModeBox.setOnClickListener(this);
        selfTransModeBox.setOnClickListener(this);
        onlineModeBox.setOnClickListener(this);
        chinaBankTransBox.setOnClickListener(this);
        otherBankTransBox.setOnClickListener(this);
        creditPayBox.setOnClickListener(this);
        oneMonthBox.setOnClickListener(this);
        threeMonthBox.setOnClickListener(this);
        sixMonthBox.setOnClickListener(this);
        oneYearBox.setOnClickListener(this);
        selectAllTypeBox.setOnClickListener(this);
        outTypeBox.setOnClickListener(this);
        inTypeBox.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Integer.valueOf parses the stored strings. Both copies are taken before applyState,
        // which can rewrite the current code (see applyMode).
        initialMode = mode = Integer.valueOf(SharedPreferenceUtils
                .getStringValueFromSP("spInfo", "billTransMode", DEFAULT_MODE));
        initialTime = time = Integer.valueOf(SharedPreferenceUtils
                .getStringValueFromSP("spInfo", "billTransTime", DEFAULT_TIME));
        initialType = type = Integer.valueOf(SharedPreferenceUtils
                .getStringValueFromSP("spInfo", "billTransType", DEFAULT_TYPE));
        // Needs the boxes bound by init, because each handler it reaches calls setChecked on every
        // box of its group.
        applyState();
    }

    @Override
    public int getPermission() {
        return 1;
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.wallet_activity_bill_filter);
        getTitlebarView().setTitle(R.string.wallet_query_type_title);
        getTitlebarView().getLeftBtn().setOnClickListener(new BackClickListener2(this));
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity. A click on any other view does nothing.
        if (v == selectAllModeBox) {
            selectAllMode();
        } else if (v == waveModeBox) {
            waveMode();
        } else if (v == qrcodeModeBox) {
            qrcodeMode();
        } else if (v == nfcModeBox) {
            nfcMode();
        } else if (v == shakeModeBox) {
            shakeMode();
        } else if (v == barcodeModeBox) {
            barcodeMode();
        } else if (v == selfTransModeBox) {
            selfTransMode();
        } else if (v == onlineModeBox) {
            onlineMode();
        } else if (v == chinaBankTransBox) {
            chinaBankTrans();
        } else if (v == otherBankTransBox) {
            otherBankTrans();
        } else if (v == creditPayBox) {
            creditPay();
        } else if (v == oneMonthBox) {
            oneMonth();
        } else if (v == threeMonthBox) {
            threeMonth();
        } else if (v == sixMonthBox) {
            sixMonth();
        } else if (v == oneYearBox) {
            oneYear();
        } else if (v == selectAllTypeBox) {
            selectAllType();
        } else if (v == outTypeBox) {
            outType();
        } else if (v == inTypeBox) {
            inType();
        }
    }

    /**
     * All three codes are written even when unchanged. RESULT_OK is set only on a change;
     * otherwise the caller gets the activity's default result, RESULT_CANCELED.
     */
    final void saveAndExit() {
        SharedPreferenceUtils.setStringDataIntoSP("spInfo", "billTransMode",
                String.valueOf(mode));
        SharedPreferenceUtils.setStringDataIntoSP("spInfo", "billTransTime",
                String.valueOf(time));
        SharedPreferenceUtils.setStringDataIntoSP("spInfo", "billTransType",
                String.valueOf(type));
        // Example: mode 2 is loaded, the user taps the wave box and then the QR box again. mode is
        // back to 2, so with time and type unchanged no RESULT_OK is set.
        if (initialMode != mode || initialTime != time || initialType != type) {
            setResult(RESULT_OK);
        }
        finish();
    }

    private void applyState() {
        applyMode(mode);
        applyTime(time);
        applyType(type);
    }

    /*******************交易选项************************/

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here by returning true, so the save runs and the activity finishes
        // through saveAndExit. Other keys are handed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveAndExit();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 选择全部交易
     */
    private void selectAllMode() {
        // Each mode handler sets its code, checks only its own box and clears the other ten.
        // Clicking a CheckBox toggles it before the listener runs, so setChecked(true) here
        // re-checks a box the user just unchecked, and the group never ends up empty.
        mode = 0;
        selectAllModeBox.setChecked(true);
        waveModeBox.setChecked(false);
        qrcodeModeBox.setChecked(false);
        nfcModeBox.setChecked(false);
        shakeModeBox.setChecked(false);
        barcodeModeBox.setChecked(false);
        selfTransModeBox.setChecked(false);
        onlineModeBox.setChecked(false);
        chinaBankTransBox.setChecked(false);
        otherBankTransBox.setChecked(false);//9
        creditPayBox.setChecked(false);
    }

    /**
     * 钱包交易
     */
    private void waveMode() {
        // Code 1. A new mode box has to be cleared in every handler of this group; otherwise its
        // check would remain next to another selection.
        mode = 1;
        selectAllModeBox.setChecked(false);
        waveModeBox.setChecked(true);
        qrcodeModeBox.setChecked(false);
        nfcModeBox.setChecked(false);
        shakeModeBox.setChecked(false);
        barcodeModeBox.setChecked(false);
        selfTransModeBox.setChecked(false);
        onlineModeBox.setChecked(false);
        chinaBankTransBox.setChecked(false);
        otherBankTransBox.setChecked(false);//9
        creditPayBox.setChecked(false);
    }

    /**
     * 二维码交易
     */
    private void qrcodeMode() {
        // Code 2, which the detail page shows with its QR-code label.
        mode = 2;
        selectAllModeBox.setChecked(false);
        waveModeBox.setChecked(false);
        qrcodeModeBox.setChecked(true);
        nfcModeBox.setChecked(false);
        shakeModeBox.setChecked(false);
        barcodeModeBox.setChecked(false);
        selfTransModeBox.setChecked(false);
        onlineModeBox.setChecked(false);
        chinaBankTransBox.setChecked(false);
        otherBankTransBox.setChecked(false);//9
        creditPayBox.setChecked(false);
    }

    /**
     * NFC交易
     */
    private void nfcMode() {
        // Code 3, the NFC label in the detail page.
        mode = 3;
        selectAllModeBox.setChecked(false);
        waveModeBox.setChecked(false);
        qrcodeModeBox.setChecked(false);
        nfcModeBox.setChecked(true);
        shakeModeBox.setChecked(false);
        barcodeModeBox.setChecked(false);
        selfTransModeBox.setChecked(false);
        onlineModeBox.setChecked(false);
        chinaBankTransBox.setChecked(false);
        otherBankTransBox.setChecked(false);//9
        creditPayBox.setChecked(false);
    }

    /**
     * 摇一摇
     */
    private void shakeMode() {
        mode = 4;
        selectAllModeBox.setChecked(false);
        waveModeBox.setChecked(false);
        qrcodeModeBox.setChecked(false);
        nfcModeBox.setChecked(false);
        shakeModeBox.setChecked(true);
        barcodeModeBox.setChecked(false);
        selfTransModeBox.setChecked(false);
        onlineModeBox.setChecked(false);
        chinaBankTransBox.setChecked(false);
        otherBankTransBox.setChecked(false);//9
        creditPayBox.setChecked(false);
    }

    /**
     * 二维码交易
     */
    private void barcodeMode() {
        // Code 5. The detail page labels code 5 with wallet_pay_twodimencode.
        mode = 5;
        selectAllModeBox.setChecked(false);
        waveModeBox.setChecked(false);
        qrcodeModeBox.setChecked(false);
        nfcModeBox.setChecked(false);
        shakeModeBox.setChecked(false);
        barcodeModeBox.setChecked(true);
        selfTransModeBox.setChecked(false);
        onlineModeBox.setChecked(false);
        chinaBankTransBox.setChecked(false);
        otherBankTransBox.setChecked(false);//9
        creditPayBox.setChecked(false);
    }

    /**
     * Code 6, which the detail page shows with the wallet_bill_query_mode_trans label.
     */
    private void selfTransMode() {
        mode = 6;
        selectAllModeBox.setChecked(false);
        waveModeBox.setChecked(false);
        qrcodeModeBox.setChecked(false);
        nfcModeBox.setChecked(false);
        shakeModeBox.setChecked(false);
        barcodeModeBox.setChecked(false);
        selfTransModeBox.setChecked(true);
        onlineModeBox.setChecked(false);
        chinaBankTransBox.setChecked(false);
        otherBankTransBox.setChecked(false);//9
        creditPayBox.setChecked(false);
    }

    /**
     * 网上支付
     */
    private void onlineMode() {
        mode = 7;
        selectAllModeBox.setChecked(false);
        waveModeBox.setChecked(false);
        qrcodeModeBox.setChecked(false);
        nfcModeBox.setChecked(false);
        shakeModeBox.setChecked(false);
        barcodeModeBox.setChecked(false);
        selfTransModeBox.setChecked(false);
        onlineModeBox.setChecked(true);
        chinaBankTransBox.setChecked(false);
        otherBankTransBox.setChecked(false);//9
        creditPayBox.setChecked(false);
    }

    /**
     * 本行转账
     */
    private void chinaBankTrans() {
        // Code 8, matching the detail page's wallet_bill_query_mode_china_bank_trans label.
        mode = 8;
        selectAllModeBox.setChecked(false);
        waveModeBox.setChecked(false);
        qrcodeModeBox.setChecked(false);
        nfcModeBox.setChecked(false);
        shakeModeBox.setChecked(false);
        barcodeModeBox.setChecked(false);
        selfTransModeBox.setChecked(false);
        onlineModeBox.setChecked(false);
        chinaBankTransBox.setChecked(true);
        otherBankTransBox.setChecked(false);//9
        creditPayBox.setChecked(false);
    }

    /**
     * 他行转账
     */
    private void otherBankTrans() {
        // Code 9, the same trantype code that makes the detail page offer its status query button.
        mode = 9;
        selectAllModeBox.setChecked(false);
        waveModeBox.setChecked(false);
        qrcodeModeBox.setChecked(false);
        nfcModeBox.setChecked(false);
        shakeModeBox.setChecked(false);
        barcodeModeBox.setChecked(false);
        selfTransModeBox.setChecked(false);
        onlineModeBox.setChecked(false);
        chinaBankTransBox.setChecked(false);
        otherBankTransBox.setChecked(true);//9
        creditPayBox.setChecked(false);
    }

    /**
     * 信用卡还款
     */
    private void creditPay() {
        // Code 10, the highest mode code. applyMode maps anything above it to selectAllMode.
        mode = 10;
        selectAllModeBox.setChecked(false);
        waveModeBox.setChecked(false);
        qrcodeModeBox.setChecked(false);
        nfcModeBox.setChecked(false);
        shakeModeBox.setChecked(false);
        barcodeModeBox.setChecked(false);
        selfTransModeBox.setChecked(false);
        onlineModeBox.setChecked(false);
        chinaBankTransBox.setChecked(false);
        otherBankTransBox.setChecked(false);//9
        creditPayBox.setChecked(true);
    }

    /*******************交易时限选项************************/

    /**
     * 上一月
     */
    private void oneMonth() {
        // Time codes run 0 to 3 in the order of the boxes. Each handler checks one of the four
        // boxes and clears the rest.
        time = 0;
        oneMonthBox.setChecked(true);
        threeMonthBox.setChecked(false);
        sixMonthBox.setChecked(false);
        oneYearBox.setChecked(false);
    }

    /**
     * 上三月
     */
    private void threeMonth() {
        // Code 1 is DEFAULT_TIME, so this box is checked when no time has been stored.
        time = 1;
        oneMonthBox.setChecked(false);
        threeMonthBox.setChecked(true);
        sixMonthBox.setChecked(false);
        oneYearBox.setChecked(false);
    }

    /**
     * 上半年
     */
    private void sixMonth() {
        time = 2;
        oneMonthBox.setChecked(false);
        threeMonthBox.setChecked(false);
        sixMonthBox.setChecked(true);
        oneYearBox.setChecked(false);
    }

    /**
     * 上一年
     */
    private void oneYear() {
        time = 3;
        oneMonthBox.setChecked(false);
        threeMonthBox.setChecked(false);
        sixMonthBox.setChecked(false);
        oneYearBox.setChecked(true);
    }

    /*******************交易类型选项************************/

    /**
     * 全部
     */
    private void selectAllType() {
        // Type codes are 0 for all, 1 for out and 2 for in. They are kept exclusive the same way
        // as the mode group.
        type = 0;
        selectAllTypeBox.setChecked(true);
        outTypeBox.setChecked(false);
        inTypeBox.setChecked(false);
    }

    /**
     * 支出
     */
    private void outType() {
        type = 1;
        selectAllTypeBox.setChecked(false);
        outTypeBox.setChecked(true);
        inTypeBox.setChecked(false);
    }

    /**
     * 收入
     */
    private void inType() {
        type = 2;
        selectAllTypeBox.setChecked(false);
        outTypeBox.setChecked(false);
        inTypeBox.setChecked(true);
    }

    /*******************应用设置************************/
    /**
     * 应用交易方式配置
     *
     * @param mode
     */
    private void applyMode(int mode) {
        // The parameter shadows the field, but for codes 0 to 10 the handler writes the same value
        // back. Any other code, for example a stored 12, falls to selectAllMode, which sets mode
        // to 0. initialMode is still 12, so saveAndExit returns RESULT_OK even if the user changed
        // nothing.
        switch (mode) {
            case 1:
                waveMode();
                break;
            case 2:
                qrcodeMode();
                break;
            case 3:
                nfcMode();
                break;
            case 4:
                shakeMode();
                break;
            case 5:
                barcodeMode();
                break;
            case 6:
                selfTransMode();
                break;
            case 7:
                onlineMode();
                break;
            case 8:
                chinaBankTrans();
                break;
            case 9:
                otherBankTrans();
                break;
            case 10:
                creditPay();
                break;
            case 0:
            default:
                selectAllMode();
                break;
        }
    }

    private void applyTime(int time) {
        // Unknown codes fall to oneMonth and become 0, not DEFAULT_TIME. For example, a stored 5
        // shows the one-month box checked and saves 0.
        switch (time) {
            case 1:
                threeMonth();
                break;
            case 2:
                sixMonth();
                break;
            case 3:
                oneYear();
                break;
            case 0:
            default:
                oneMonth();
                break;
        }
    }

    /**
     * 应用收支配置
     *
     * @param type
     */
    private void applyType(int type) {
        // Any code other than 1 or 2 selects all types and resets type to 0, which likewise makes
        // saveAndExit report a change.
        switch (type) {
            case 1:
                outType();
                break;
            case 2:
                inType();
                break;
            case 0:
            default:
                selectAllType();
                break;
        }
    }

}
