/*
 * Lets the user choose or type an amount, confirm it through an SMS-code screen, and then write it
 * onto an NFC card when the card is tapped. init reads the launch "type" and query info, or starts
 * a network query for that info when the extra is absent, and builds the preset amount buttons
 * capped by a maximum. Confirming stores the amount in the static ICardPara.moneyCash and opens
 * NfcMsgCodeActivity; an OK result calls readyToPay, which sets payFlag and locks the inputs. The
 * next NFC intent reaches onNewIntent, which calls nfc.writeCard with a Page. Intents sent back by
 * Page are caught in setIntent and dispatched by loadNfcPage to the result screen, a toast or a
 * dialog.
 */
package com.welmenix.bocop.container.nfc.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.bean.traderelated.NormCheckCriteria;
import com.welmenix.bocop.base.bean.traderelated.NormCheckResponse;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.view.editText.AutoCheckCashEdit;
import com.welmenix.bocop.base.view.dialog.MessageDialog;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.CardNumberFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.container.nfc.JniPlugin;
import com.welmenix.bocop.container.nfc.NfcNet;
import com.welmenix.bocop.container.nfc.R;
import com.welmenix.bocop.container.nfc.bean.NfcCardBalanceInfo;
import com.welmenix.bocop.container.nfc.bean.NfcReplQueryCriteria;
import com.welmenix.bocop.container.nfc.bean.NfcReplQueryInfo;
import com.welmenix.bocop.container.nfc.cmd.NfcCardInfoManager;
import com.welmenix.bocop.container.nfc.cmd.NfcCmdPara;
import com.welmenix.bocop.container.nfc.cmd.NfcManager;
import com.welmenix.bocop.container.nfc.common.ICardPara;
import com.welmenix.bocop.container.nfc.common.Page;
import com.welmenix.bocop.container.nfc.utils.Conver;
import com.welmenix.bocop.container.nfc.utils.NfcUtil;
import com.bocop.gopushlibrary.utils.DateFormatUtil;
import com.dratania.ofa.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint({"SimpleDateFormat", "NewApi"})
public class NfcWriteActivity extends BaseActivity implements View.OnClickListener {
    static final int REQUEST_CODE_WRITE_RESULT = 1;// 写卡后写卡结果页
    static final int REQUEST_CODE_WAVEPAYMSGCODE = 2;// 写卡前短信验证
    // Four preset-amount buttons with their labels; initCountCash fills them in ascending order:
    // One, Two, Five, then Cash.
    private ImageView iv_countCash, iv_countOne, iv_countTwo, iv_countFive;
    private TextView tv_countCash, tv_countOne, tv_countTwo, tv_countFive;
    private ScrollView sv_nfcwrite;
    private ImageView iv_balance_bg;
    private TextView tv_balance_quancun, tv_balance_budeng;
    private TextView tv_balance_quancun_hint, tv_balance_budeng_hint;
    private TextView tv_budeng_count, tv_budeng_count_hint;
    private LinearLayout ll_readcard_bg;
    private Button btn_confirmPay;
    // Amount entry field, limited to 10 integer digits in initViews and to the computed maximum in
    // initCountCash.
    private AutoCheckCashEdit etTransferAccount;
    private String transferAccount;
    private NfcManager nfc;
    // Gate for writing: only readyToPay sets it, and onNewIntent writes the card only while it is
    // true. A failed write and most of the result dialogs clear it again.
    boolean payFlag = false;

    int replenishFlag = 0;// 写卡类型，取自 intent 的 "type"

    // Copy of the launch "type" taken in getValueFromIntent, kept apart from replenishFlag, which
    // loadNfcPage reassigns.
    int replenishFlagTmp = 0;
    // Source of the limits used by initCountCash; it comes from the "positionObj" extra or, when
    // that is absent, from queryICCardReplenishing.
    NfcReplQueryInfo replQueryInfo;

    @Override
    public int getPermission() {
        return 1;
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.nfc_activity_write);
        getTitlebarView().initLeft(R.drawable.nfc_btn_back_selector,
                new NfcWriteFinishClickListener(this));
    }

    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.nfc_quancun_card);
        if (Build.VERSION.SDK_INT >= 9) {
            StrictMode
                    .setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                            .detectNetwork().build());
        }
        // Order matters: replQueryInfo must be read before initViews passes it to initCountCash,
        // and nfc must exist before onNewIntent can call writeCard on it.
        getValueFromIntent();
        initViews();
        nfc = new NfcManager(this);
        // Runs the launching intent through the same checks as a tapped card; payFlag is still
        // false here, so no write can happen on this call.
        onNewIntent(getIntent());
    }

    private void initViews() {
            // Starts every screen build unarmed, so a card tap does nothing until verification
            // succeeds.
            payFlag = false;
            sv_nfcwrite = (ScrollView) findViewById(R.id.nfc_write_layout);
            iv_balance_bg = (ImageView) findViewById(R.id.img_balance_bg);
            // view_balance
            tv_balance_quancun = (TextView) findViewById(R.id.tv_balance_quancun);
            tv_balance_quancun_hint = (TextView) findViewById(R.id.tv_balance_quancun_hint);
            tv_balance_budeng = (TextView) findViewById(R.id.tv_balance_budeng);
            tv_balance_budeng_hint = (TextView) findViewById(R.id.tv_balance_budeng_hint);
            tv_budeng_count = (TextView) findViewById(R.id.tv_budeng_count);
            tv_budeng_count_hint = (TextView) findViewById(R.id.tv_budeng_count_hint);

            // view_readcard_bg
            iv_countCash = (ImageView) findViewById(R.id.img_count_cash);
            iv_countOne = (ImageView) findViewById(R.id.img_count_one);
            iv_countTwo = (ImageView) findViewById(R.id.img_count_two);
            iv_countFive = (ImageView) findViewById(R.id.img_count_five);
            ll_readcard_bg = (LinearLayout) findViewById(R.id.ll_nfc_read_bg);
            iv_countCash.setOnClickListener(this);
            iv_countOne.setOnClickListener(this);
            iv_countTwo.setOnClickListener(this);
            iv_countFive.setOnClickListener(this);

            tv_countCash = (TextView) findViewById(R.id.tv_count_cash);
            tv_countOne = (TextView) findViewById(R.id.tv_count_one);
            tv_countTwo = (TextView) findViewById(R.id.tv_count_two);
            tv_countFive = (TextView) findViewById(R.id.tv_count_five);

            /* view_etoken_address */
            btn_confirmPay = (Button) findViewById(R.id.btn_pay_sure);
            btn_confirmPay.setOnClickListener(this);

            etTransferAccount = (AutoCheckCashEdit) findViewById(R.id.et_pay_input);
            etTransferAccount.setMaxIntegerLength(10);
            // Focus handling for the field is delegated to a listener that holds this activity.
            etTransferAccount.setOnClickListener(new NfcWriteRequestFocusClickListener(this));
            // Needs replQueryInfo already set by getValueFromIntent, because both branches read
            // its amounts.
            initCountCash(replQueryInfo);
    }

    // Both branches parse AmountFormatter.centsToYuan output as doubles. For the 4 branch the cap
    // is the smaller of the gordanamt and boardamt values; for 2 or 7 it is tranmaxamt. Any other
    // flag leaves the cap at 0 and moneyCount null, so the field's maximum becomes 0 and the
    // buttons keep their layout state.
    private void initCountCash(NfcReplQueryInfo info) {
        double maxamt = 0;
        double[] moneyCount = null;
        if (4 == replenishFlag) {
            // 补登
            double quancunAmt = Double.parseDouble(AmountFormatter.centsToYuan(
                    info.getGordanamt()));
            double budengAmt = Double.parseDouble(AmountFormatter.centsToYuan(
                    info.getBoardamt()));
            setBudengVisibility(View.VISIBLE);
            setQuancunVisibility(View.INVISIBLE);
            iv_balance_bg.setBackground(getResources().getDrawable(
                    R.drawable.nfc_balance_budeng_bg));
            // Each amount is formatted with a trailing space; onClick strips the last character
            // when copying a label into the field.
            tv_balance_budeng.setText(String.format("%.2f ", quancunAmt));
            tv_budeng_count.setText(String.format("%.2f ", budengAmt));
            if (quancunAmt > budengAmt)
                maxamt = budengAmt;
            else
                maxamt = quancunAmt;
            // Example: with the two values at 300.00 and 150.00 the cap is 150.0, and getMoney
            // returns {100, 150, 200, 500}.
            moneyCount = getMoney(maxamt);
        } else if (2 == replenishFlag || 7 == replenishFlag) {
            // 圈存
            maxamt = Double.parseDouble(AmountFormatter.centsToYuan(info.getTranmaxamt()));
            setBudengVisibility(View.INVISIBLE);
            setQuancunVisibility(View.VISIBLE);
            iv_balance_bg.setBackground(getResources().getDrawable(
                    R.drawable.nfc_balance_quancun_bg));
            tv_balance_quancun.setText(String.format("%.2f ", maxamt));
            moneyCount = getMoney(maxamt);
        }

        // Set before the null check, so the field is capped even when no buttons are configured.
        etTransferAccount.setMaxValue(maxamt);
        if (moneyCount == null) {
            return;
        }
        // Continuing the 150.0 example: One shows 100.00 and Two shows 150.00, and both become
        // clickable with the selector background. Five (200.00) and Cash (500.00) become
        // unclickable and keep their previous background.
        tv_countOne.setText(String.format("%.2f ", moneyCount[0]));
        // A preset is clickable only when it does not exceed the cap; equal to the cap is allowed.
        iv_countOne.setClickable(moneyCount[0] > maxamt ? false : true);
        if (moneyCount[0] <= maxamt)
            iv_countOne.setBackgroundResource(R.drawable.nfc_btn_quancun_amt_selector);
        tv_countTwo.setText(String.format("%.2f ", moneyCount[1]));
        iv_countTwo.setClickable(moneyCount[1] > maxamt ? false : true);
        if (moneyCount[1] <= maxamt)
            iv_countTwo.setBackgroundResource(R.drawable.nfc_btn_quancun_amt_selector);
        tv_countFive.setText(String.format("%.2f ", moneyCount[2]));
        iv_countFive.setClickable(moneyCount[2] > maxamt ? false : true);
        if (moneyCount[2] <= maxamt)
            iv_countFive.setBackgroundResource(R.drawable.nfc_btn_quancun_amt_selector);
        tv_countCash.setText(String.format("%.2f ", moneyCount[3]));
        iv_countCash.setClickable(moneyCount[3] > maxamt ? false : true);
        if (moneyCount[3] <= maxamt)
            iv_countCash.setBackgroundResource(R.drawable.nfc_btn_quancun_amt_selector);
    }

    // Shows or hides the two views that display the tranmaxamt cap.
    private void setQuancunVisibility(int v) {
        tv_balance_quancun.setVisibility(v);
        tv_balance_quancun_hint.setVisibility(v);
    }

    // Shows or hides the four views used by the 4 branch.
    private void setBudengVisibility(int v) {
        tv_balance_budeng.setVisibility(v);
        tv_balance_budeng_hint.setVisibility(v);
        tv_budeng_count.setVisibility(v);
        tv_budeng_count_hint.setVisibility(v);
    }

    private void getValueFromIntent() {
        // A missing "type" extra gives 0, which neither branch of initCountCash handles.
        replenishFlagTmp = getIntent().getIntExtra("type", 0);
        replenishFlag = replenishFlagTmp;
        replQueryInfo = (NfcReplQueryInfo) getIntent().getSerializableExtra(
                "positionObj");
        if (replQueryInfo == null) {
            // Asynchronous; the result arrives through NfcWriteReplQueryCallback, so replQueryInfo
            // is still null when initViews runs right after.
            queryICCardReplenishing();
        }
    }

    @Override
    public void setIntent(Intent intent) {
        // Intents produced by Page are handled here and are never stored as the activity's intent.
        // getIntent() therefore keeps returning the launch intent, which loadNfcPage relies on
        // when it re-reads "type".
        if (Page.isSendByMe(intent)) {
            loadNfcPage(intent);
        } else {
            super.setIntent(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The NFC manager is paused and resumed in step with the activity lifecycle.
        nfc.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        nfc.onResume();
    }

    // Runs once from init with the launching intent, and again for each intent the activity
    // receives. A card is written only when the amount is not blank and not "0", and payFlag has
    // been set by readyToPay after SMS verification. If writeCard returns false, payFlag is
    // cleared and the amount and confirm button are enabled again.
    @Override
    public void onNewIntent(Intent intent) {
        // Hides the tap-card overlay and restores full opacity before any check, so a rejected tap
        // leaves the normal form visible.
        setNfcWriteNormalBg();
        String val = etTransferAccount.getText().toString().trim();
        if (TextHelper.isBlank(val)) {
            ToastUtil.showShortToast(this, R.string.nfc_please_input_money);
        } else if ("0".equals(val)) {
            ToastUtil.showShortToast(this, R.string.nfc_amount_no_zero);
        } else {
            if (payFlag) {
                // This static flag is cleared before every write started from this screen.
                ICardPara.CZFromCZlst = false;
                if (!nfc.writeCard(intent, this, replenishFlag, new Page(
                        NfcWriteActivity.this))) {
                    // Undoes the locks set by readyToPay. initCountCash then re-enables only those
                    // presets that do not exceed the cap, since readyToPay had disabled all four.
                    payFlag = false;
                    btn_confirmPay.setClickable(true);
                    etTransferAccount.setEnabled(true);
                    initCountCash(replQueryInfo);
                }
            } else {
                ToastUtil.showShortToast(this, R.string.nfc_please_input_confirm);
            }
        }
    }

    // Successful writes go to a confirmation dialog for types 6, 5 or 8, or to
    // NfcWriteResultActivity otherwise. Failures are matched against fixed content codes, and any
    // other content is shown as a long toast.
    private void loadNfcPage(Intent intent) {
        CharSequence content = Page.getContent(this, intent);
        NfcCardBalanceInfo cardBalanceInfo = Page.getCardBalanceInfo(this,
                intent);
        boolean isNormalInfo = Page.isNormalInfo(intent);
        if (isNormalInfo) {
            if (replenishFlag == 6
                    || replenishFlag == 5
                    || replenishFlag == 8) {
                transCZSuccess();
            } else {
                // The two JNI values are hex-encoded and then formatted by DateFormatUtil into
                // date and time strings for the result page.
                String loadTime = Conver.BinToHex(JniPlugin.jniCmdParaGetLoadDate());
                String loadDate = Conver.BinToHex(JniPlugin.jniCmdParaGetLoadTime());
                String date = DateFormatUtil.changeNfcDate(loadTime);
                String time = DateFormatUtil.changeNfcTime(loadDate);
                Intent intent2 = new Intent(this,
                        NfcWriteResultActivity.class);
                // Reads the launch intent, because setIntent never replaces it with Page intents;
                // this also resets replenishFlag to the launch type.
                replenishFlag = getIntent().getIntExtra("type", 0);
                intent2.putExtra("type", replenishFlag);
                // The amount shown is the one onClick stored in ICardPara.moneyCash before
                // verification.
                intent2.putExtra("quancunAmt",
                        AmountFormatter.centsToYuan(ICardPara.moneyCash));
                intent2.putExtra("balanceAmt", cardBalanceInfo.getCardEcash1());
                intent2.putExtra("date", date);
                intent2.putExtra("time", time);
                // An OK result from this page finishes this activity with RESULT_OK as well (see
                // onActivityResult).
                startActivityForResult(intent2, REQUEST_CODE_WRITE_RESULT);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        } else if (content.toString().equals("CARD_NO_COMPARE")) {
            // 与锁定卡不一致
            setNfcWriteCardTipBg();
            ToastUtil.showShortToast(this, R.string.nfc_card_no_same);
        } else if (content.toString().equals("CARD_NO_TRACE")) {
            ToastUtil.showShortToast(this, R.string.nfc_cz_notrace);
        } else if (content.toString().equals("CARD_CHONGZHENG")) {
            transCZFirst();
        } else if (content.toString().equals("CARD_QC_FAILURE")) {
            // 圈存失败
            transQCAgain();
        } else if (content.toString().equals("CARD_CZ_NO_COMPARE")) {
            // 与锁定卡不一致
            setNfcWriteCardTipBg();
            ToastUtil.showShortToast(this, R.string.nfc_card_cz_no_same);
        } else if (content.toString().equals(
                "CARD_CZ_FAILURE_NO_ARQC")) {// 充正失败_未取得ARQC
            transCZFailure();
        }
        else if (content.toString().equals("CARD_CZ_FAILURE_GOT_ARQC")) {
            transCZFailureGotARQC();
        } else if (content.toString().equals("CARD_CZ_FAILURE_WRONG_ATC")) {
            // The wrong-ATC case uses the generic error dialog, whose confirm listener differs
            // from the other dialogs.
            transQCErrorTip(getString(R.string.nfc_czwrite_failure_got_arqc_title), getString(R.string.nfc_card_cz_wrong_atc));
        } else if (content.toString().equals("CARD_NOT_SUFFICIENT_FUNDS")) {
            ToastUtil.showShortToast(NfcWriteActivity.this, R.string.nfc_card_qc_not_sufficient_funds);
        } else if (content.toString().equals("CARD_ACCOUNT_SUSPENDED")) {
            ToastUtil.showShortToast(NfcWriteActivity.this, R.string.nfc_card_qc_account_suspended);
        } else {
            ToastUtil.showLongToast(this, content.toString());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监控/拦截/屏蔽返回键
        if (4 == keyCode) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        if (v == btn_confirmPay) {
            // The amount is parsed twice: first to reject zero, then to build the long-string form
            // that is stored for the write.
            transferAccount = etTransferAccount.getText().toString().trim();
            if (TextHelper.isBlank(transferAccount)) {
                ToastUtil.showShortToast(this, R.string.nfc_please_input_money);
            } else if (Double.parseDouble(transferAccount) == 0) {
                ToastUtil.showShortToast(NfcWriteActivity.this, R.string.nfc_amount_no_zero);
            } else {
                String longAmount = Conver.formatToLongString(Double
                        .valueOf(transferAccount));
                // If formatting yields a blank string, nothing happens and no message is shown.
                if (TextHelper.isBlank(longAmount))
                    return;
                // Static storage shared with the write and result steps; it must be set before
                // verification starts.
                ICardPara.moneyCash = longAmount;
                Intent intent = new Intent(NfcWriteActivity.this,
                        NfcMsgCodeActivity.class);
                // Relies on card info already cached in NfcCardInfoManager by an earlier read.
                NfcCardBalanceInfo card = NfcCardInfoManager.getInstance().getCardInfo();
                intent.putExtra("outCardnum", card.getCardSn());
                intent.putExtra("codeType", "nfcLoad");
                intent.putExtra("showEtoken", false);
                // Only an OK result from this screen arms the write (see onActivityResult).
                startActivityForResult(intent, REQUEST_CODE_WAVEPAYMSGCODE);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }

        } else if (v == iv_countCash) {
            String cashAmt = tv_countCash.getText().toString();
            // Strips the trailing space added when the label was formatted, so "200.00 " becomes
            // "200.00".
            etTransferAccount
                    .setText(cashAmt.substring(0, cashAmt.length() - 1));
            v.requestFocus();
        } else if (v == iv_countOne) {
            String oneAmt = tv_countOne.getText().toString();
            etTransferAccount
                    .setText(oneAmt.substring(0, oneAmt.length() - 1));
            v.requestFocus();
        } else if (v == iv_countTwo) {
            String twoAmt = tv_countTwo.getText().toString();
            etTransferAccount
                    .setText(twoAmt.substring(0, twoAmt.length() - 1));
            v.requestFocus();
        } else if (v == iv_countFive) {
            String fiveAmt = tv_countFive.getText().toString();
            etTransferAccount.setText(fiveAmt.substring(0,
                    fiveAmt.length() - 1));
            v.requestFocus();
        }
    }

    // Always returns four ascending values from 100, 200 and 500 plus one extra. The extra is 1000
    // when money equals one of them, otherwise money itself. Examples: 200.0 gives {100, 200, 500,
    // 1000}; 300.0 gives {100, 200, 300, 500}; 0 gives {0, 100, 200, 500}.
    private static double[] getMoney(double money) {
        double[] moneyMess = new double[]{0, 0, 0, 0};
        List<Double> moneyList = new ArrayList<Double>();
        moneyList.add(100.0);
        moneyList.add(200.0);
        moneyList.add(500.0);
        for (Double item : moneyList) {
            // Compares the unboxed double by exact equality, so 200.0 matches but 199.99 does not.
            if (money == item) {
                moneyList.add(1000.0);
                break;
            }
        }
        // The list has only three entries when no match was found, so the cap itself fills the
        // fourth slot.
        if (moneyList.size() == 3)
            moneyList.add(money);
        Collections.sort(moneyList);
        for (int i = 0; i < moneyList.size(); i++) {
            moneyMess[i] = moneyList.get(i);
        }
        return moneyMess;
    }

    // 当前未被调用
    private JsonResponseHandler<NormCheckResponse> normPayResponseHandler = new NfcWriteNormCheckCallback(
            NfcWriteActivity.this, NormCheckResponse.class);

    // Sends the current user id and the amount to the norm-check service; the response goes to
    // normPayResponseHandler.
    private void queryNormCheckInfo(String tranamt) {
        NormCheckCriteria criteria = new NormCheckCriteria();
        criteria.setUserid(SessionStore.getCurrentEasyPayUserId(this));
        criteria.setTranamt(tranamt);
        NfcNet.queryNormCheckInfo(NfcWriteActivity.this, criteria,
                normPayResponseHandler, false);
    }

    // A judge of "0" arms the write directly, without the SMS screen. A judge of "1" or "2" opens
    // the SMS screen only when the matching sub-judge is "0", and shows the e-token option only
    // for "2"; other sub-judge values only show a toast. Any other judge value does nothing.
    final void afterCheckNorm(String judge, String limitJudge, String eTokenJudge) {
        if ("0".equals(judge)) {
            readyToPay();
        } else if (("1".equals(judge) && "0".equals(limitJudge))
                || ("2".equals(judge) && "0".equals(eTokenJudge))) {
            // 短信交易密码界面
            Intent intent = new Intent(NfcWriteActivity.this,
                    NfcMsgCodeActivity.class);
            NfcCardBalanceInfo card = NfcCardInfoManager.getInstance().getCardInfo();
            intent.putExtra("outCardnum", card.getCardSn());
            intent.putExtra("codeType", "nfcLoad");
            intent.putExtra("showEtoken", !"1".equals(judge));
            startActivityForResult(intent, REQUEST_CODE_WAVEPAYMSGCODE);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else if ("1".equals(judge) && !limitJudge.equals("0")) {
            // 走大额or超限处理
            ToastUtil.showShortToast(this, R.string.wavepay_limitmiddle_alert);
        } else if ("2".equals(judge) && !eTokenJudge.equals("0")) {
            // 走etoken处理
            ToastUtil.showShortToast(this, R.string.wavepay_etoken_alert);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and results other than OK, are ignored; cancelling verification
        // leaves payFlag false.
        switch (requestCode) {
            case REQUEST_CODE_WRITE_RESULT:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case REQUEST_CODE_WAVEPAYMSGCODE:
                if (resultCode == RESULT_OK) {
                    readyToPay();
                }
                break;
        }
    }

    // Locks every input so the amount cannot change between verification and the card tap, then
    // shows the tap-card overlay; the next NFC intent performs the write.
    private void readyToPay() {
        payFlag = true;
        setNfcWriteCardTipBg();
        iv_countCash.setClickable(false);
        iv_countOne.setClickable(false);
        iv_countTwo.setClickable(false);
        iv_countFive.setClickable(false);
        btn_confirmPay.setClickable(false);
        etTransferAccount.setEnabled(false);
        ToastUtil.showShortToast(NfcWriteActivity.this, R.string.nfc_writecard_tip);
    }

    private void queryICCardReplenishing() {
        // All fields come from the cached card info. The three amounts are padded to twelve digits
        // and the expiry goes through NfcUtil.formatCadexp.
        NfcReplQueryCriteria criteria = new NfcReplQueryCriteria();
        NfcCardBalanceInfo cardInfo = NfcCardInfoManager.getInstance()
                .getCardInfo();
        Logger.e(cardInfo.toString());
        criteria.setTrnpan(cardInfo.getCardSn());
        criteria.setPansqn(cardInfo.getCardIdx());
        criteria.setCadamt(AmountFormatter
                .padToTwelveDigits(cardInfo.getCardEcash1()));
        criteria.setCadlmt(AmountFormatter
                .padToTwelveDigits(cardInfo.getCardDlimit1()));
        criteria.setTrnlmt(AmountFormatter
                .padToTwelveDigits(cardInfo.getCardTlimit1()));
        criteria.setCadexp(NfcUtil.formatCadexp(cardInfo.getCardDate()));
        criteria.setOrigdtcode(ICardPara.origdtcode);
        // The callback receives the response as NfcReplQueryInfo.
        NfcNet.queryICCardReplenishing(NfcWriteActivity.this, criteria,
                new NfcWriteReplQueryCallback(NfcWriteActivity.this,
                        NfcReplQueryInfo.class));
    }

    /**
     * 圈存失败提示
     */
    private void transQCAgain() {
        // Each failure or success dialog below clears payFlag first (transQCErrorTip does not), so
        // another tap cannot write until verification is repeated. They differ mainly in text and
        // confirm listener.
        payFlag = false;
        MessageDialog dialog = new MessageDialog(NfcWriteActivity.this,
                R.string.nfc_qcfail_dlg_text, R.string.nfc_qcfail_dlg_info,
                1);
        dialog.showConfirmOnly();
        dialog.setMessageGravity(7);
        dialog.setConfirmListener(new NfcWritePayFlagDialogListener(this));
        dialog.show();
    }

    /**
     * 充正提示
     */
    private void transCZFirst() {
        payFlag = false;
        MessageDialog dialog = new MessageDialog(NfcWriteActivity.this,
                R.string.nfc_qcfail_got_arqc_dlg_text,
                R.string.nfc_qcfail_got_arqc_dlg_info,
                1);
        dialog.showConfirmOnly();
        dialog.setMessageGravity(7);
        dialog.setConfirmListener(new NfcWriteReplenishFlagDialogListener(this));
        dialog.show();
    }

    /**
     * 充正冲正成功提示
     */
    private void transCZSuccess() {
            payFlag = false;
            // The message joins the card-number tail label and the balance from NfcCmdPara between
            // three string resources.
            String cardSn = CardNumberFormatter.tailNumberLabel(this, NfcCardInfoManager
                    .getInstance().getCardInfo()
                    .getCardSn());
            String cardEcashBalance = ""
                    + NfcCmdPara.getInstance().getCardBal();
            String transInfo = getString(R.string.nfc_czwrite_success_info1)
                    + cardSn
                    + getString(R.string.nfc_czwrite_success_info2)
                    + cardEcashBalance
                    + getString(R.string.nfc_czwrite_success_info3);
            MessageDialog dialog = new MessageDialog(this,
                    getString(R.string.nfc_czwrite_success_title), transInfo,
                    1);
            dialog.showConfirmOnly();
            dialog.setMessageGravity(7);
            dialog.setConfirmListener(new NfcWriteReplenishFlagTmpDialogListener(this));
            dialog.show();
    }

    /**
     * 充正失败（已取得ARQC）提示
     */
    private void transCZFailureGotARQC() {
        payFlag = false;
        MessageDialog dialog = new MessageDialog(this,
                R.string.nfc_czwrite_failure_got_arqc_title,
                R.string.nfc_czwrite_failure_got_arqc_info,
                1);
        dialog.setMessageGravity(7);
        dialog.showConfirmOnly();
        dialog.setConfirmListener(new NfcWriteReturnToListDialogListener(this));
        dialog.show();
    }

    // Shows a confirm-only dialog with the given title and text, whose confirm listener is
    // GoNfcReadClickListener.
    private void transQCErrorTip(String title, String msg) {
        MessageDialog dialog = new MessageDialog(NfcWriteActivity.this,
                title, msg, 1);
        dialog.setMessageGravity(7);
        dialog.showConfirmOnly();
        dialog.setConfirmListener(new GoNfcReadClickListener(this));
        dialog.show();
    }

    /**
     * 充正冲正失败提示
     */
    private void transCZFailure() {
        payFlag = false;
        MessageDialog dialog = new MessageDialog(NfcWriteActivity.this,
                R.string.nfc_czwrite_failure_title,
                R.string.nfc_czwrite_failure_info,
                1);
        dialog.setMessageGravity(7);
        dialog.showConfirmOnly();
        dialog.setConfirmListener(new NfcWriteSetPayFlagDialogListener(this));
        dialog.show();
    }

    private void setNfcWriteNormalBg() {
        ll_readcard_bg.setVisibility(LinearLayout.INVISIBLE);
        sv_nfcwrite.setAlpha(1.0f);
    }

    // Package-visible so helper classes can show the overlay; alpha 100/255 (about 0.39) dims the
    // form behind it.
    final void setNfcWriteCardTipBg() {
        ll_readcard_bg.setVisibility(LinearLayout.VISIBLE);
        // View alpha ranges from 0 to 1
        sv_nfcwrite.setAlpha(100 / 255f);
    }

    // Closes three screens by name through the application's activity manager, including this one.
    final void goNfcReadActivity() {
        // -----去掉每个页面记录，直接全部清掉
        BaseApplication.getInstance().getActivityManager().finishActivity("NfcWriteActivity");
        BaseApplication.getInstance().getActivityManager().finishActivity("NfcWriteSelectActivity");
        BaseApplication.getInstance().getActivityManager().finishActivity("NfcQuancunSuccessActivity");
    }
}
