/*
 * Runs the transfer-entry screen: the user chooses a paying card and a payee, types an amount and
 * starts a transfer, while TransPresenter does the requests and reports back through the
 * TransAccountView callbacks. getDataFromBefore creates the presenter and gives it the card from
 * the launching intent. refreshCardInfo, called from initData, reads that card, so it relies on
 * getDataFromBefore having run first. A payee can arrive through request 200 in onActivityResult
 * or through the "AddNewLinkman" broadcast, and both paths fill the same receiver fields. The
 * callbacks put extras into the shared transferIntent, which is launched with request 222, and a
 * result code of 222 from any child closes this screen with the same code.
 */
package com.welmenix.bocop.container.trans.mvp.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.bean.cardinfo.DefaultCardInfo;
import com.welmenix.bocop.base.bean.traderelated.DebitBalanceCriteria;
import com.welmenix.bocop.base.bean.traderelated.NormCheckResponse;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.base.receiver.AppReceivers;
import com.welmenix.bocop.base.view.dialog.DialogFactory;
import com.welmenix.bocop.base.view.editText.AutoCheckCashEdit;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.CardNumberFormatter;
import com.welmenix.bocop.container.trans.R;
import com.welmenix.bocop.container.trans.TransCardNoUtils;
import com.welmenix.bocop.container.trans.bean.AccountDTO;
import com.welmenix.bocop.container.trans.bean.AcrossBankAccountDTO;
import com.welmenix.bocop.container.trans.bean.TransBankDetail;
import com.welmenix.bocop.container.trans.bean.TransContactsInfo;
import com.welmenix.bocop.container.trans.bean.TransInnerCriteria;
import com.welmenix.bocop.container.trans.bean.TransOutterCriteria;
import com.welmenix.bocop.container.trans.bean.TransQueryLimitCriteria;
import com.welmenix.bocop.container.trans.bean.TransQueryVCPsafeCriteria;
import com.welmenix.bocop.container.trans.bean.TransSMSCriteria;
import com.welmenix.bocop.container.trans.bean.UserInfoDTO;
import com.welmenix.bocop.container.trans.mvp.presenter.TransPresenter;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.DateUtils;
import com.dratania.ofa.utils.StringUtils;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class TransAccountActivity extends BaseActivity implements View.OnClickListener, TransAccountView {
    private ImageView electronSignView,recBankIcon;
    private TextView recBankNameText, recCardNameText, recCardNumberText, cardNumberText, cardNameText, cardTypeText, moneyText, normPromptText;
    Button payButton;
    private ImageView normPromptClose;
    private AutoCheckCashEdit moneyInput;
    RelativeLayout normPromptLayout;
    private EditText remarkInput;
    private FrameLayout payerLayout;
    private FrameLayout receiverCardLayout;
    private LinearLayout addContactLayout, contentPayLayout;
    /**
     * Only rcvBankNo starts as an empty string. The other four stay null until a card or payee is
     * chosen. rcvBankNo holds the bank id of the chosen payee.
     */
    private String outCardNo, rcvRealName, rcvCardNo, rcvBankName, rcvBankNo = "";//存的是银行id
    private String custNo;
    private String extraTextOne = "", extraTextTwo = "", extraTextThree = "";
    private String contactCardNo;
    private TransContactsInfo contactsInfo;
    private Intent contactsIntent;
    private boolean normChecked;
    private boolean firstLoad = true;
    /**
     * Set to true whenever a payee is picked, on either the activity-result path or the broadcast
     * path.
     */
    private Boolean isOtherBank = false;
    private String dealTime;
    /**
     * Static map from localized bank-name strings to logo drawable ids. It is rebuilt on each
     * initData and read by getBankLogoResId and ContactReceiver.
     */
    public static Map<String, Integer> bankLogos;
    /**
     * Created once in init. showDialog, dismissDialog, showPhone and showName add extras to it
     * before it is launched, so an extra from an earlier attempt stays unless a later put replaces
     * it.
     */
    private Intent transferIntent;
    private String custType;
    private String fee;
    private NormCheckResponse normCheckResponse;

    /**
     * Set to this activity in init and passed as the Context to most presenter requests.
     */
    private static Context appContext;
    protected ContactReceiver contactReceiver;

    TransPresenter presenter;

    @Override
    public int getPermission() {
        return 3;
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.trans_activity_account);
    }

    @Override
    public void init() {
        appContext = this;
        payerLayout = (FrameLayout) findViewById(R.id.trans_layout_payer);
        getTitlebarView().setTitle(R.string.trans_account);
        cardNumberText = (TextView) findViewById(R.id.tv_card_number);
        cardNameText = (TextView) findViewById(R.id.tv_card_name);
        cardTypeText = (TextView) findViewById(R.id.tv_card_type);
        moneyText = (TextView) findViewById(R.id.iv_money);
        addContactLayout = (LinearLayout) findViewById(R.id.trans_ll_add_trans_account);
        receiverCardLayout = (FrameLayout) findViewById(R.id.trans_carditem_receiver);
        recBankIcon = (ImageView) findViewById(R.id.recbank_icon);
        electronSignView = (ImageView) findViewById(R.id.electron_sign_view);
        recBankNameText = (TextView) findViewById(R.id.recbank_name);
        recCardNameText = (TextView) findViewById(R.id.tv_card_recname);
        recCardNumberText = (TextView) findViewById(R.id.tv_reccard_number);
        contentPayLayout = (LinearLayout) findViewById(R.id.content_pay);
        moneyInput = (AutoCheckCashEdit) findViewById(R.id.trans_et_input_money);
        remarkInput = (EditText) findViewById(R.id.trans_et_input_remark);
        payButton = (Button) findViewById(R.id.trans_btn_to_pay);
        normPromptLayout = (RelativeLayout) findViewById(R.id.trans_rl_norm_prompt);
        normPromptText = (TextView) findViewById(R.id.trans_tv_norm_prompt);
        normPromptClose = (ImageView) findViewById(R.id.trans_iv_norm_cancel);
        moneyInput = (AutoCheckCashEdit) findViewById(R.id.trans_et_input_money);
        moneyInput.setMaxIntegerLength(10);
        // This customer number feeds the VCP safety check, the cross-bank request, the SMS
        // request, the limit query and the status screen.
        setCustNo(SessionStore.getCurrentEasyPayUserId(this));
        transferIntent = new Intent(TransAccountActivity.this, TransMsgCodeActivity.class);
    }

    @Override
    public void getDataFromBefore() {
        super.getDataFromBefore();
        presenter = new TransPresenter(this);
        Intent intent = getIntent();
        // The card sent by the launching screen under "defaultCardInfo". refreshCardInfo reads it
        // back through the presenter.
        DefaultCardInfo defaultCardInfo = (DefaultCardInfo) intent.getSerializableExtra("defaultCardInfo");
        presenter.setCardInfo(defaultCardInfo);
    }

    @Override
    public void initData() {
        super.initData();
        //接收广播 添加新联系人
        contactReceiver = new ContactReceiver();
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with this action reach ContactReceiver. onDestroy unregisters it.
        filter.addAction("AddNewLinkman");
        // Not exported, so only this app's broadcasts reach it.
        AppReceivers.registerNotExported(this, contactReceiver, filter);

        initBankLogos();
        refreshCardInfo();
    }

    private void initBankLogos() {
        // A new map replaces the static one on every call, so the last activity to run initData
        // owns it.
        bankLogos = new HashMap<>();

        bankLogos.put(getResources().getString(R.string.trans_str_zhonghang), R.drawable.icon_logo_zhonghang);
        bankLogos.put(getResources().getString(R.string.trans_str_gongshang), R.drawable.trans_ic_logo_gongshang);
        bankLogos.put(getResources().getString(R.string.trans_str_jianshe), R.drawable.trans_ic_logo_jianhang);
        bankLogos.put(getResources().getString(R.string.trans_str_nongye), R.drawable.trans_ic_logo_nonghang);
        bankLogos.put(getResources().getString(R.string.trans_str_zhaoshang), R.drawable.trans_ic_logo_zhaoshang);
        bankLogos.put(getResources().getString(R.string.trans_str_jiaotong), R.drawable.trans_ic_logo_jiaotong);
        bankLogos.put(getResources().getString(R.string.trans_str_youzheng), R.drawable.trans_ic_logo_youzheng);
        bankLogos.put(getResources().getString(R.string.trans_str_xingye), R.drawable.trans_ic_logo_xingye);

        bankLogos.put(getResources().getString(R.string.trans_str_zhongxin), R.drawable.trans_ic_logo_zhongxin);
        bankLogos.put(getResources().getString(R.string.trans_str_minsheng), R.drawable.trans_ic_logo_minsheng);

        bankLogos.put(getResources().getString(R.string.trans_str_pufa), R.drawable.trans_ic_logo_pufa);
        bankLogos.put(getResources().getString(R.string.trans_str_huaxia), R.drawable.trans_ic_logo_huaxia);
        bankLogos.put(getResources().getString(R.string.trans_str_guangda), R.drawable.trans_ic_logo_guangda);
        bankLogos.put(getResources().getString(R.string.trans_str_pingan), R.drawable.trans_ic_logo_pingan);
        bankLogos.put(getResources().getString(R.string.trans_str_guangfa), R.drawable.trans_ic_logo_guangfa);
    }

    private void refreshCardInfo() {
        // The payer card number stays in this activity. The card sequence is kept in the presenter
        // through setOutLmtamt and read back by getCardSeq4.
        setOutCardNo(presenter.getCardInfo().getCardinfo().getScreenCardNo());
        setOutLmtamt(presenter.getCardInfo().getCardinfo().getCardSeq());
        String elecCardType = presenter.getCardInfo().getCardinfo().getElecCardType();
        // Runs only when both the card sequence and the payee card number are non-empty. On first
        // display no payee has been chosen yet, so this step is skipped.
        if (!StringUtils.isEmpty(getCardSeq4()) && !StringUtils.isEmpty(getContactCardNo2())) {
            TransCardNoUtils.transformCardNo(getCardSeq4(), getContactCardNo2());
        }

        // Credit card numbers get the red background and all others the blue one. onActivityResult
        // repeats this choice for a newly picked card.
        contentPayLayout.setBackgroundDrawable(CardNumberFormatter.isCreditCardNumber(outCardNo) ? getResources()
                .getDrawable(R.drawable.trans_flat_bg_credit_red) : getResources()
                .getDrawable(R.drawable.trans_flat_bg_debit_blue));
        // Keeps the last four characters, so a number such as "6217000000001234" shows as "****
        // **** **** 1234". A number shorter than four characters throws here.
        String end4Str = outCardNo.substring(outCardNo.length() - 4, outCardNo.length());
        cardNumberText.setText("**** **** **** " + end4Str);//显示后四位
        String fixName = "";
        // Names longer than five characters are hidden. A shorter name such as "张三" is shown as
        // "张三 | ".
        if (presenter.getCardInfo().getCardinfo().getActName() != null && presenter.getCardInfo().getCardinfo().getActName().length() > 5) {//太长
            fixName = "";
        } else {
            fixName = presenter.getCardInfo().getCardinfo().getActName() + " | ";
        }
        cardNameText.setText(fixName);
        presenter.checkAmount(getOutCardNo());
        // Credit cards show no balance. For debit cards the balance is looked up by card sequence,
        // and the reply arrives through showBankName.
        if (CardNumberFormatter.isCreditCardNumber(outCardNo)) {//信用卡
            moneyText.setText("");
        } else {//借记卡 根据outLmtamt查余额
            queryDebitBalance(getCardSeq4());
        }
        // The electronic-card icon stays hidden unless the type contains "02" or "03". Each of
        // those picks its own logo and forces the debit label.
        electronSignView.setVisibility(View.INVISIBLE);
        if (elecCardType.contains("02")) {//电子卡
            cardTypeText.setText("借记卡");
            electronSignView.setVisibility(View.VISIBLE);
            electronSignView.setBackgroundResource(R.drawable.wealth_electron_logo);
        } else if (elecCardType.contains("03")) {
            cardTypeText.setText("借记卡");
            electronSignView.setVisibility(View.VISIBLE);
            electronSignView.setBackgroundResource(R.drawable.shortcut_electron_logo);
        }
    }

    /**
     * This presenter callback only changes the card-type label, here to the credit-card text.
     */
    @Override
    public void showLoading() {
        cardTypeText.setText("信用卡");
    }

    @Override
    public void hideLoading() {
        // This callback sets the card-type label back to the debit-card text.
        cardTypeText.setText("借记卡");
    }

    @Override
    public void showCardNo(String cardNo) {
        // Shows the given text in a prompt dialog whose buttons are handled by
        // TransAccountDialogListener.
        showPromptDialog(this, "提示", cardNo);
    }

    @Override
    public void clearInput() {
        showShortToast(getString(R.string.trans_amount_tip));
    }

    @Override
    public void showAccountList() {
        showShortToast(getString(R.string.trans_pay_input_tip));
    }

    /**
     * 开始转账
     */
    public void startTransfer() {
        // The trimmed amount text is stored in the presenter. The presenter then shows the
        // confirmation using that amount and the payee name.
        moneyInput.clearFocus();
        presenter.setAmount(getAmountText());
        presenter.showConfirmPrompt(presenter.getAmount(), getRcvRealName(), appContext);
    }

    private void showPromptDialog(Context context, String title, String msg) {
        Dialog dialog = DialogFactory.createDialog(context, title, msg, new TransAccountDialogListener(this));
        dialog.show();
    }

    /**
     * 检查能否转账
     */
    final void queryVcpSafe(String amt) {
        Logger.w("queryVCPsafequeryVCPsafequeryVCPsafequeryVCPsafequeryVCPsafe");
        TransQueryVCPsafeCriteria criteria = new TransQueryVCPsafeCriteria();
        criteria.setCustNo(getCustNo());
        criteria.setChannelFlag("1");
        Double moneyValue = Double.parseDouble(getAmountText());
        BigDecimal moneyDecimal = new BigDecimal(AmountFormatter.toPaddedAmount(moneyValue));
        // The amount is sent as typed, in yuan: for example "12.50" becomes 12.50.
        criteria.setTranAmt(new BigDecimal(getAmountText()));//转账金额 单位元
        criteria.setSystemFlag("vcp");
        criteria.setTrsType(presenter.getTransType());//(他行/行内)转账标志（行内：0110；他行：0111）
        criteria.setBusType("03");
        presenter.queryVcpSafe(TransAccountActivity.this, criteria);//查验额度
    }

    /**
     * Returns the trimmed amount text, which is empty when nothing has been typed.
     */
    private String getAmountText() {
        return moneyInput.getText().toString().trim();
    }

    @Override
    public void enableNext() {
        // Shows the pay-password tip. Confirming it opens the route named "MoreSetPayPwdActivity".
        showDialogAndGo(this, "提示", getResources().getString(R.string.pay_pwd_tip), "MoreSetPayPwdActivity");
    }

    private static void showDialogAndGo(final Context context, String title, String msg, final String clsName) {
        Dialog dialog = DialogFactory.createDialog(context, title, msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // The context is cast to Activity, so callers must pass an Activity. The route is
                // opened with no parameters and request code 0.
                ProtocolRouter.navigateWithParamsForResult((Activity) context, clsName, new HashMap<String, String>(), 0);
            }
        });
        dialog.show();
    }

    @Override
    public void disableNext() {
        // Shows the token-binding tip. Confirming it opens the route named "MoreQuataActivity".
        showDialogAndGo(this, "提示", getResources().getString(R.string.bind_etoken_tip), "MoreQuataActivity");
    }

    @Override
    public void showKeyboard() {
        // Builds the cross-bank transfer request. It has the same account block as hideKeyboard,
        // plus an AcrossBankAccountDTO carrying dates and the payee's bank id, and it is sent
        // through queryOutter.
        TransOutterCriteria criteria = new TransOutterCriteria();
        UserInfoDTO userInfo = new UserInfoDTO();
        userInfo.setUserid_uid(getCustNo());
        userInfo.setInCustName(getRcvRealName());

        AccountDTO account = new AccountDTO();
        // A random UUID with its dashes removed gives a new 32-character serial for every request.
        account.setSystemUuid(UUID.randomUUID().toString().replaceAll("-", ""));//全局交易流水号
        account.setSystemFlag("vcp");//电子渠道代码
        account.setChannelFlag("1");//渠道标志
        account.setClientId(ServerConfig.containerAppId);//AppID
        account.setTrsSubType("07");//转账交易子类型
        account.setOutCardNo(getOutCardNo());//交易账号一
        account.setOutCardSeq(getCardSeq4());//交易账号一全局顺序号
        account.setInCardNo(getContactCardNo2());//交易账号二
        account.setTrsAmt(presenter.getFormattedAmount());//交易金额
        account.setCcy("CNY");//货币

        AcrossBankAccountDTO acrossBankAccount = new AcrossBankAccountDTO();
        // The same formatted timestamp is used as both the transaction date and the value date.
        String currentTime = DateUtils.datetoString(new Date(), DateUtils.YMD_FORMAT_SEVEN);//当前时间
        acrossBankAccount.setTxnDate(currentTime);
        acrossBankAccount.setValDate(currentTime);
        acrossBankAccount.setCshType("");
        acrossBankAccount.setBenName(getRcvRealName());//收款人姓名
        acrossBankAccount.setBenaNo(getRcvBankNo());//收款人行号

        account.setAcrossBankAccountDTO(acrossBankAccount);
        criteria.setAccountDTO(account);
        criteria.setUserInfoDTO(userInfo);
        presenter.queryOutter(appContext, criteria);
    }

    @Override
    public void hideKeyboard() {
        // Builds the same-bank transfer request without the cross-bank block and sends it through
        // queryInner. The user id is read from the session directly, the same source init uses for
        // custNo.
        TransInnerCriteria criteria = new TransInnerCriteria();
        UserInfoDTO userInfo = new UserInfoDTO();
        userInfo.setUserid_uid(SessionStore.getCurrentEasyPayUserId(this));
        userInfo.setInCustName(getRcvRealName());
        Logger.w(SessionStore.getUid(this));
        userInfo.setInCustName(getRcvRealName());//收款人姓名

        AccountDTO account = new AccountDTO();
        account.setSystemUuid(UUID.randomUUID().toString().replaceAll("-", ""));//全局交易流水号
        account.setSystemFlag("vcp");//电子渠道代码
        account.setChannelFlag("1");//渠道标志
        account.setClientId(ServerConfig.containerAppId);//AppID
        account.setTrsSubType("07");//转账交易子类型
        account.setOutCardNo(getOutCardNo());//交易账号一
        account.setOutCardSeq(getCardSeq4());//交易账号一全局顺序号
        account.setInCardNo(getContactCardNo2());//交易账号二
        account.setTrsAmt(presenter.getFormattedAmount());//交易金额
        account.setCcy("CNY");//货币

        criteria.setAccountDTO(account);
        criteria.setUserInfoDTO(userInfo);
        presenter.queryInner(appContext, criteria);
    }

    @Override
    public void showPhone(String uItype) {
        // money carries the formatted amount for display, while SMSmoney carries the raw amount
        // that the SMS screen needs.
        transferIntent.putExtra("rcvCardNumber", getContactCardNo2());
        transferIntent.putExtra("outLmtamt", getCardSeq4());
        transferIntent.putExtra("outCardNumber", getOutCardNo());
        transferIntent.putExtra("money", presenter.getFormattedAmount());
        transferIntent.putExtra("outRealName", getPayName());
        transferIntent.putExtra("rcvRealName", getRcvRealName());
        transferIntent.putExtra("uItype", uItype);
        transferIntent.putExtra("SMSmoney", presenter.getAmount());//SMSACTION用未格式化的
        // The presenter decides from the payee's bank name whether this is an other-bank transfer.
        // That choice also sets the SMS transaction type.
        boolean isOther = presenter.selectBank(getRcvBankName());
        transferIntent.putExtra("isOther", isOther);

        //uItype 为 2 时先请求短信验证码
        if (uItype.equals("2")) {
            requestSmsCode(isOther);
        } else {
            startActivityForResult(transferIntent, 222);
        }
    }

    /**
     * 请求短信
     */
    private void requestSmsCode(boolean isOther) {
        TransSMSCriteria criteria = new TransSMSCriteria();
        criteria.setCardSeq(getCardSeq4());
        criteria.setCardNoIn(getContactCardNo2());
        criteria.setTransAmt(presenter.getAmount());
        criteria.setTransCur("CNY");//货币代码
        criteria.setSystemFlag("vcp");
        criteria.setCustNo(getCustNo());//客户号
        // "0111" marks another bank and "0110" a same-bank transfer, matching the codes used in
        // queryVcpSafe.
        criteria.setTransType(isOther ? "0111" : "0110");
        presenter.sendSms(appContext, criteria);
    }

    @Override
    public void showDialog() {
        // Both this method and dismissDialog write "codeType", so whichever runs last before the
        // launch decides the value.
        transferIntent.putExtra("codeType", "transfer");
    }

    @Override
    public void dismissDialog() {
        transferIntent.putExtra("rcvBankId", getRcvBankNo());
        transferIntent.putExtra("rcvBankName", getRcvBankName());
        transferIntent.putExtra("codeType", "otherBankTrans");
    }


    @Override
    public void showFullInfo(String fee, String refNum, String dealTime) {
        // Stores the fee and time, then opens the status screen with the full transfer details. It
        // is started without a result, so this screen stays below it.
        setFee(fee);
        setDealTime(dealTime);
        Intent intent = new Intent(getApplicationContext(), TransStatusActivity.class);
        intent.putExtra("userId", getCustNo());
        intent.putExtra("money", presenter.getFormattedAmount());

        intent.putExtra("dealTime", dealTime);
        intent.putExtra("fee", fee);
        intent.putExtra("refNum", refNum);

        intent.putExtra("outCardNumber", getOutCardNo());
        intent.putExtra("outRealName", getPayName());
        intent.putExtra("rcvRealName", getRcvRealName());
        intent.putExtra("rcvCardNumber", getContactCardNo2());
        intent.putExtra("rcvBankId", getRcvBankNo());
        intent.putExtra("rcvBankName", getRcvBankName());
        startActivity(intent);
    }

    /**
     * 转账成功(行内)
     */
    @Override
    public void showBankInfo(String tranDate, String tranFee) {
        Logger.w("jumpInnerTransSuccessjumpInnerTransSuccessjumpInnerTransSuccessjumpInnerTransSuccess");
        setDealTime(tranDate);
        // The success data is sent to the success route as Gson JSON under "transferinfo", with a
        // fixed bank name and from set to "innertrade". Request 222 lets onActivityResult close
        // this screen when that route answers 222.
        TransferInfo ti = new TransferInfo();
        ti.setInCardNum(getContactCardNo2());
        ti.setTargetName(getRcvRealName());
        ti.setOutCardNum(getOutCardNo());
        ti.setPayName(getPayName());
        ti.setTrandate(tranDate);
        ti.setTransferAccount(presenter.getFormattedAmount());
        ti.setTracfee(tranFee);
        ti.setContacts(true);
        ti.setBankname("中国银行");
        ti.setBankid(getRcvBankNo());
        ti.setFrom("innertrade");
        HashMap<String, String> params = new HashMap<>();
        Gson gson = new Gson();
        params.put("transferinfo", gson.toJson(ti));
        ProtocolRouter.navigateWithParamsForResult(this, "TransferSuccessActivity", params, 222);
    }

    /**
     * @return 出账人姓名
     */
    private String getPayName() {
        // The payer's real name comes from the card info held by the presenter.
        return presenter.getCardInfo().getRealname();
    }

    @Override
    public void showName(String smsNum) {
        // The SMS number from the presenter is added before the verification screen opens, which
        // completes the uItype "2" path started in showPhone.
        transferIntent.putExtra("SMSNum", smsNum);
        startActivityForResult(transferIntent, 222);
    }


    @Override
    public void setEventListener() {
        super.setEventListener();
        // amountWatcher is a field initializer, so it already exists when this runs.
        moneyInput.addTextChangedListener(amountWatcher);
        normPromptClose.setOnClickListener(this);
        addContactLayout.setOnClickListener(this);
        receiverCardLayout.setOnClickListener(this);
        payerLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-shows the limit prompt on resume only when a limit response is held and normChecked
        // is false.
        if (normCheckResponse != null && !isNormChecked()) {
            showNormCheck(normCheckResponse);
        }
    }

    private void showNormCheck(NormCheckResponse response) {
        // Each figure is converted from cents to yuan before the subtraction. For example, a daily
        // limit of 50000 with 12000 used shows 38000 remaining.
        Double dayLimitYuan = Double.parseDouble(AmountFormatter.centsToYuan(response.getUsrdamt()));
        Double monthLimitYuan = Double.parseDouble(AmountFormatter.centsToYuan(response.getUsrmamt()));
        Double dayUsedYuan = Double.parseDouble(AmountFormatter.centsToYuan(response.getUsrdamtal()));
        Double monthUsedYuan = Double.parseDouble(AmountFormatter.centsToYuan(response.getUsrmamtal()));
        Double dayRemainYuan = dayLimitYuan - dayUsedYuan;
        Double monthRimainYuan = monthLimitYuan - monthUsedYuan;
        String dayUnit = AmountFormatter.formatDecimal(dayRemainYuan);
        String monthUnit = AmountFormatter.formatDecimal(monthRimainYuan);

        normPromptText.setText(String.format(getString(R.string.trans_str_norm_message), dayUnit, monthUnit));
        normPromptLayout.setVisibility(View.VISIBLE);
        // The prompt fades in over 2 s. 4 s after posting, a 2 s fade-out starts and the layout is
        // set to GONE in the same step.
        AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
        aa.setDuration(2000);
        normPromptLayout.startAnimation(aa);
        Handler handler = new Handler();
        // The Handler is created on the UI thread, so the runnable also runs on the UI thread.
        handler.postDelayed(new Runnable() {
            public void run() {
                AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
                aa.setDuration(2000);
                normPromptLayout.startAnimation(aa);
                normPromptLayout.setVisibility(View.GONE);
            }
        }, 4000);
    }

    @Override
    public void onClick(View v) {
        // Both the add-payee row and the payee card open the contacts list with the current payee,
        // under request 200.
        if (v == addContactLayout) {//新建收款人,点击进入联系人页面
            contactsIntent = new Intent(this, TransContactsListActivity.class);
            contactsIntent.putExtra("receiverInfo", getContactsInfo());
            startActivityForResult(contactsIntent, 200);
        } else if (v == receiverCardLayout) {//换收款人
            contactsIntent = new Intent(this, TransContactsListActivity.class);
            contactsIntent.putExtra("receiverInfo", getContactsInfo());
            startActivityForResult(contactsIntent, 200);
        } else if (v == payerLayout) {//换付款人
            // The payer picker gets the payer's name and the current card sequence, and its result
            // comes back as request 100.
            contactsIntent = new Intent(this, TransSelectPayCardActivity.class);
            contactsIntent.putExtra("mUserName", getPayName());
            contactsIntent.putExtra("lmtamt", getCardSeq4());
            Logger.w("getOutLmtamt()getOutLmtamt()getOutLmtamt()getOutLmtamt()" + getCardSeq4());
            startActivityForResult(contactsIntent, 100);
        } else if (v == payButton) {
            // The other-bank flag is refreshed from the bank name currently shown before the
            // transfer starts.
            presenter.updateOtherBankFlag(recBankNameText.getText().toString());
            startTransfer();
        } else if (v == normPromptClose) {
            normPromptLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new paying card was picked. The extras "isEle", "cardNumber" and "lmtamt" must be
        // present, because each one is trimmed without a null check.
        if (requestCode == 100 && data != null) {

            electronSignView.setVisibility(View.INVISIBLE);
            String isEle = data.getStringExtra("isEle").trim();
            setOutCardNo(data.getStringExtra("cardNumber").trim());
            String tailCardNumber = CardNumberFormatter.tailNumberLabel(this, getOutCardNo());
            // Drops the first two characters of the label returned by tailNumberLabel before
            // adding the mask.
            cardNumberText.setText("**** **** **** " + tailCardNumber.substring(2, tailCardNumber.length()));
            String fixName = "";
            String cardOfName = data.getStringExtra("cardOfName");
            if (cardOfName != null && cardOfName.length() > 5) {//太长
                fixName = "";
            } else {
                fixName = cardOfName + " | ";
            }
            cardNameText.setText(fixName);
            // The label first follows the card number. The electronic types "02" and "03" then
            // override it to debit.
            cardTypeText.setText(CardNumberFormatter.isCreditCardNumber(getOutCardNo()) ? "信用卡" : "借记卡");
            if (isEle.contains("02")) {
                cardTypeText.setText("借记卡");
                electronSignView.setVisibility(View.VISIBLE);
                electronSignView.setBackgroundResource(R.drawable.wealth_electron_logo);
            } else if (isEle.contains("03")) {
                cardTypeText.setText("借记卡");
                electronSignView.setVisibility(View.VISIBLE);
                electronSignView.setBackgroundResource(R.drawable.shortcut_electron_logo);
            }
            contentPayLayout.setBackgroundDrawable(CardNumberFormatter.isCreditCardNumber(outCardNo) ? getResources()
                    .getDrawable(R.drawable.trans_flat_bg_credit_red) : getResources()
                    .getDrawable(R.drawable.trans_flat_bg_debit_blue));
            // The new card sequence replaces the old one in the presenter. The old balance is
            // cleared, and a new one is requested only for debit cards.
            setOutLmtamt(data.getStringExtra("lmtamt").trim());
            moneyText.setText("");
            if (!CardNumberFormatter.isCreditCardNumber(outCardNo)) {
                queryDebitBalance(data.getStringExtra("lmtamt").trim());
            }
        }
        // A payee was picked from the contacts list. The "CommonUserInfo" extra must be present,
        // because its fields are read at once.
        if (requestCode == 200 && data != null) {
            setContactsInfo((TransContactsInfo) data.getSerializableExtra("CommonUserInfo"));

            setRcvRealName(getContactsInfo().getContactName());
            setContactCardNo2(getContactsInfo().getContactCardNo());

            // This label is shown at the display step with its first two characters dropped.
            // ContactReceiver instead keeps the last four characters of the same label.
            setRcvCardNo(CardNumberFormatter.tailNumberLabel(null, getContactCardNo2()));
            setRcvBankNo(getContactsInfo().getContactBankNo());//设置银行id
            setRcvBankName(getContactsInfo().getContactBankName());
            addContactLayout.setVisibility(View.GONE);
            receiverCardLayout.setVisibility(View.VISIBLE);
            setOtherBank(true);
            // Pay is enabled only when an amount has been typed. Without one, the button keeps its
            // current state.
            if (getAmountText().length() > 0) {
                payButton.setEnabled(true);
            }

            recCardNumberText.setText("**** **** **** " + rcvCardNo.substring(2, rcvCardNo.length()));
            recCardNameText.setText(getRcvRealName());//显示设置后名
            // An empty bank name falls back to the R.string.boc name and its logo.
            if (!StringUtils.isEmpty(getRcvBankName())) {
                recBankNameText.setText(getRcvBankName());//显示设置后的
                Integer logoResId = getBankLogoResId();
                // When no logo matches, resource 0 leaves the icon without an image.
                recBankIcon.setImageResource(logoResId != null ? logoResId : 0);
            } else {
                setRcvBankName(getString(R.string.boc));
                recBankNameText.setText(getRcvBankName());//显示设置后的
                recBankIcon.setImageResource(R.drawable.icon_logo_zhonghang);
            }

            // The flag is updated from the new bank name before the limit query, because the query
            // reads the presenter's transfer type.
            presenter.updateOtherBankFlag(recBankNameText.getText().toString());
            queryLimit();
        }
        // This check ignores the request code, so a result code of 222 from any child screen is
        // passed back and closes this screen.
        if (resultCode == 222) {
            setResult(222);
            finish();
        }
    }

    /**
     * Returns the logo of a key that contains the receiver's bank name. With several matches,
     * HashMap order decides which one wins; with none, the name is looked up as is. A null result
     * means no logo is known for the bank.
     */
    private Integer getBankLogoResId() {
        String bankName = getRcvBankName();
        for (String sin : bankLogos.keySet()) {
            // A key wins when it contains the receiver's name, for example the short name "AB"
            // inside the key "AB Bank". A later match overwrites an earlier one.
            bankName = sin.contains(getRcvBankName()) ? sin : bankName;
        }
        return bankLogos.get(bankName);
    }

    /**
     * 查询限额
     */
    private void queryLimit() {
        presenter.getTransSubType();
        // The customer type is fixed at "01" and read back into the criteria.
        setCustType("01");//当前客户类型
        Logger.w("\u67e5\u9650\u989d\u4e86\u67e5\u9650\u989d\u4e86\u67e5\u9650\u989d\u4e86\u67e5\u9650\u989d\u4e86\u67e5\u9650\u989d\u4e86\u67e5\u9650\u989d\u4e86\u67e5\u9650\u989d\u4e86\u67e5\u9650\u989d\u4e86\u67e5\u9650\u989d\u4e86\u67e5\u9650\u989d\u4e86\u67e5\u9650\u989d\u4e86\u67e5\u9650\u989d\u4e86\u67e5\u9650\u989d\u4e86\u67e5\u9650\u989d\u4e86");
        TransQueryLimitCriteria criteria = new TransQueryLimitCriteria();
        criteria.setCustNo(getCustNo());
        criteria.setCustType(getCustType());//固定值
        criteria.setSystemFlag("vcp");
        criteria.setTranType(presenter.getTransSubType());//跟转账类型一致
        criteria.setChannelFlag("1");

        // All six customer, true-customer and account-type fields are sent with the fixed value
        // "E".
        criteria.setOutCustType("E");
        criteria.setInCustType("E");
        criteria.setOutTrueCust("E");
        criteria.setInTrueCust("E");
        criteria.setOutAcctType("E");
        criteria.setInAcctType("E");
        presenter.queryLimit(appContext, criteria);
    }

    @Override
    public void showAccountPair(String statusStr, String goodDianZi) {
        // Shows the two given strings in the limit prompt, using the same fade timing as
        // showNormCheck.
        normPromptText.setText(String.format(getString(R.string.trans_str_norm_message), statusStr, goodDianZi));
        normPromptLayout.setVisibility(View.VISIBLE);
        AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
        aa.setDuration(2000);
        normPromptLayout.startAnimation(aa);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
                aa.setDuration(2000);
                normPromptLayout.startAnimation(aa);
                normPromptLayout.setVisibility(View.GONE);
            }
        }, 4000);
    }

    /**
     * 查余额
     */
    private void queryDebitBalance(String lmtamt) {
        // The balance is queried by card sequence, with empty currency fields and the session user
        // id.
        DebitBalanceCriteria criteria = new DebitBalanceCriteria();
        criteria.setCardSeq(lmtamt);
        criteria.setCurrency("");
        criteria.setCustNo(SessionStore.getCurrentEasyPayUserId(this));
        criteria.setForCurrTran("");
        presenter.queryBalance(appContext, criteria);
    }

    @Override
    public void showBankName(String money) {
        // The text from the presenter is shown as it arrives in the balance field.
        moneyText.setText(money);
    }

    public String getCardSeq4() {
        // Returns the card sequence that setOutLmtamt stored in the presenter's payee-name slot.
        return presenter.getPayeeName();
    }

    public void setOutLmtamt(String outLmtamt) {
        presenter.setPayeeName(outLmtamt);
    }

    public String getOutCardNo() {
        return outCardNo;
    }

    public void setOutCardNo(String outCardNo) {
        this.outCardNo = outCardNo;
    }

    public String getRcvRealName() {
        return rcvRealName;
    }

    public void setRcvRealName(String rcvRealName) {
        this.rcvRealName = rcvRealName;
    }

    public String getContactCardNo2() {
        return contactCardNo;
    }

    public void setContactCardNo2(String contactCardNo2) {
        this.contactCardNo = contactCardNo2;
    }

    public void setRcvCardNo(String rcvCardNo) {
        this.rcvCardNo = rcvCardNo;
    }

    public String getRcvBankName() {
        return rcvBankName;
    }

    public void setRcvBankName(String rcvBankName) {
        this.rcvBankName = rcvBankName;
    }

    public String getRcvBankNo() {
        return rcvBankNo;
    }

    public void setRcvBankNo(String rcvBankNo) {
        this.rcvBankNo = rcvBankNo;
    }

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    public TransContactsInfo getContactsInfo() {
        return contactsInfo;
    }

    public void setContactsInfo(TransContactsInfo contactsInfo) {
        this.contactsInfo = contactsInfo;
    }

    /**
     * Created when the activity is constructed, with this activity passed to the watcher.
     */
    private TextWatcher amountWatcher = new TransAccountTextWatcher(this);

    public Boolean isOtherBank() {
        return isOtherBank;
    }

    public void setOtherBank(Boolean otherBank) {
        isOtherBank = otherBank;
    }

    public boolean isNormChecked() {
        return normChecked;
    }

    public String getCustType() {
        return custType;
    }

    public void setCustType(String custType) {
        this.custType = custType;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    /**
     * Handles "AddNewLinkman" broadcasts that carry a newly added payee. It fills the same fields
     * as request 200 and also rebuilds contactsInfo.
     */
    private class ContactReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            setRcvRealName(intent.getStringExtra("name"));
            setContactCardNo2(intent.getStringExtra("cardNumber"));
            setRcvCardNo(CardNumberFormatter.tailNumberLabel(null, getContactCardNo2()));

            // The extra "selected_bank_info" must be present, because its fields are read straight
            // away.
            TransBankDetail transBankDetail = ((TransBankDetail) intent.getSerializableExtra("selected_bank_info"));
            setRcvBankName(transBankDetail.getOrgName());//获取添加后的信息
            setRcvBankNo(transBankDetail.getOrgId());//获取添加后的信息

            // 设置选中联系人信息
            setContactsInfo(new TransContactsInfo());
            getContactsInfo().setContactCardNo(getContactCardNo2());
            getContactsInfo().setContactBankNo(getRcvBankNo());
            getContactsInfo().setContactBankName(getRcvBankName());
            getContactsInfo().setContactName(getRcvRealName());
            //界面改变
            addContactLayout.setVisibility(View.GONE);
            receiverCardLayout.setVisibility(View.VISIBLE);

            setOtherBank(Boolean.valueOf(true));

            if (getAmountText().length() > 0) {
                payButton.setEnabled(true);
            }
            recCardNameText.setText(getRcvRealName());//显示设置后名
            // Shows the last four characters of the card label.
            recCardNumberText.setText("**** **** **** " + rcvCardNo.substring(rcvCardNo.length() - 4));
            recBankNameText.setText(getRcvBankName());

            if (("other").equals(intent.getStringExtra("other"))) {//设置图标
                // When the sender marks the bank as "other", the bank detail's image string is
                // parsed as a drawable resource id.
                recBankIcon.setImageResource(Integer.parseInt(transBankDetail.getImgUri()));
            } else {
                // Requires an exact key match; a bank name missing from bankLogos is shown without
                // a logo.
                recBankIcon.setImageResource(bankLogos.containsKey(getRcvBankName()) ? bankLogos.get(getRcvBankName()) : 0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData. If that registration never happened,
        // unregisterReceiver throws IllegalArgumentException.
        unregisterReceiver(contactReceiver);
    }


}
