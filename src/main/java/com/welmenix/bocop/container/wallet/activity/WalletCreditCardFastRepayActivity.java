/*
 * A credit-card quick-repayment screen. It reads the target card, statement amounts and due date
 * from the launching Intent and displays them. The user picks full, minimum or a typed amount,
 * plus a paying card. init() makes full repayment the default and asks for the signed card list.
 * Handlers held in fields receive the card-list, balance and transfer responses, and
 * queryCardBalance() chooses a credit or debit balance request from the paying card's number.
 * Confirming runs confirmRepay, checkRepayAmount, buildSelfTransferRequest and submitSelfTransfer
 * in that order, so a transfer goes out only with a card, a non-zero amount and a balance not
 * below it.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.base.bean.cardinfo.CardListInfoCriteria;
import com.welmenix.bocop.base.bean.cardinfo.CardListInfoResponse;
import com.welmenix.bocop.base.bean.selftransfer.WalletAccountGuarantee;
import com.welmenix.bocop.base.bean.selftransfer.WalletAccountInfo;
import com.welmenix.bocop.base.bean.selftransfer.WalletSelfTransferCriteria;
import com.welmenix.bocop.base.bean.selftransfer.WalletSelfTransferResponse;
import com.welmenix.bocop.base.bean.selftransfer.WalletUserInfo;
import com.welmenix.bocop.base.bean.traderelated.CreditBalanceCriteria;
import com.welmenix.bocop.base.bean.traderelated.CreditBalanceResponse;
import com.welmenix.bocop.base.bean.traderelated.DebitBalanceCriteria;
import com.welmenix.bocop.base.bean.traderelated.DebitBalanceResponse;
import com.welmenix.bocop.base.bean.trans.DataEntity;
import com.welmenix.bocop.base.bean.trans.PasswordDTOEntity;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.manager.CardListManager;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.base.view.editText.AutoCheckCashEdit;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.CardNumberFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.wallet.R;
import com.welmenix.bocop.container.wallet.adapter.WalletCardAdapter;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.DateUtils;
import com.dratania.ofa.utils.SharedPreferenceUtils;
import com.dratania.ofa.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * 信用卡快速还款界面
 *
 */
@SuppressLint("StringFormatMatches")
public class WalletCreditCardFastRepayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * TAG log相关
     */
    public static final String TAG = WalletCreditCardFastRepayActivity.class.getSimpleName();

    /*************************
     * view 控件
     **************************/
    TextView payCardBalance;
    /**
     * Radio-style markers for the three repayment modes; onClick sets exactly one of them to the
     * checked drawable and the other two to unchecked, keeping the icons in step with repayMode.
     */
    private ImageView allRepaySelectIcon, blowRepaySelectIcon, otherRepaySelectIcon;
    private ListView popupCardList;
    AutoCheckCashEdit otherRepayInput;
    private Button popupCancelButton, confirmButton;
    private RelativeLayout repayCardLayout, changeCardLayout;
    private LinearLayout cardRepayContent;
    private ImageView cardTypeIcon;
    private TextView cardNumberText;
    private TextView repayAccountText, repayDateText, payCardTypeText, payCardNumberText, repayAllAmountText, repayBlowAmountText;
    TextView otherRepaySignText;

    TextView addPayCardText;
    LinearLayout repayCardInfoLayout;
    private RelativeLayout repayAllLayout;
    private RelativeLayout repayBlowLayout;
    private RelativeLayout repayOtherLayout;
    private ScrollView fastRepayScroll;

    /**********************
     * 页面数据
     ********************************/
    // 临时数据
    private String lastAccount, repayAllMoney, repayBlowMoney, repayDate;
    //选中的付款卡信息
    CardInfo outCardInfo;
    //转入卡可用限额
    String transferInLimitAmount;
    //转入卡卡号
    String transferInCardNo;
    /**
     * Read from the Intent with a default of false; when true, init adds a right-hand title button
     * with its own listener, otherwise the title bar has no right button set here.
     */
    private boolean isTurnToTransfer = false;

    // 支付金额
    String repayMoney;
    // 付款账户余额
    String balanceAmount;

    // 还款方式，全部还款，最低还款金额，其他金额
    private int repayMode;
    /**
     * Values of repayMode. For REPAY_ALL and REPAY_BLOW the amount is fixed into repayMoney when
     * the row is tapped; only REPAY_OTHERS makes confirmRepay re-read the amount from the input
     * box at confirm time.
     */
    private static final int REPAY_ALL = 0;
    private static final int REPAY_BLOW = 1;
    private static final int REPAY_OTHERS = 2;

    // 付款账户弹出窗体
    PopupWindow cardPopupWindow;


    /**
     * Built once, on the first showCardPopup call, around the same cardList instance this activity
     * keeps, so the popup lists whatever that list holds.
     */
    WalletCardAdapter cardListAdapter;

    @Override
    public int getPermission() {
        return 3;
    }

    @Override
    public void setLayout() {
        // Places the repayment layout under the base class's title bar, whose left and right
        // buttons init configures later.
        setTitleContentView(R.layout.wallet_activity_acc_credit_card_fast_pay);
    }

    /* 初始化界面处理 */
    @Override
    public void getDataFromBefore() {
        // 获取Intent对象，也就是传进来的Intent
        Intent intent = getIntent();

        // With no Intent every data field stays null; init then throws on repayDate inside its try
        // block, shows the "bad input" toast and finishes.
        if (intent == null) {
            Logger.d(TAG, "传送过来数据据为空");
        } else {
            lastAccount = intent.getStringExtra("lastAccount");

            repayAllMoney = intent.getStringExtra("repayAllMoney");
            // Keeps only the rightmost 12 characters, so a 13-character value such as
            // "0000000012345" becomes "000000012345"; shorter values and null pass through
            // unchanged.
            if (repayAllMoney != null && repayAllMoney.length() > 12) {
                repayAllMoney = repayAllMoney.substring(repayAllMoney.length() - 12);
            }

            repayBlowMoney = intent.getStringExtra("repayBlowMoney");
            if (repayBlowMoney != null && repayBlowMoney.length() > 12) {
                repayBlowMoney = repayBlowMoney.substring(repayBlowMoney.length() - 12);
            }

            Logger.w(repayAllMoney + "repayAll" + " repayBlow" + repayBlowMoney);
            Logger.w(repayAllMoney + "repayAll hahaha" + " repayBlow" + repayBlowMoney);


            repayDate = intent.getStringExtra("repayDate");
            
            /*轉帳信息*/
            transferInLimitAmount = intent.getStringExtra("transferInLmtamt");
            transferInCardNo = intent.getStringExtra("transferInCardNo");
            // The caller may pass a paying card already chosen, which lets confirmRepay proceed
            // without the popup; if absent it stays null until a card is picked or signed.
            outCardInfo = (CardInfo) intent.getSerializableExtra("outCardInfo");
            isTurnToTransfer = intent.getBooleanExtra("isTurnToTransfer", false);

            Logger.d(TAG, "repayAll------>" + repayAllMoney + "\nrepayBlow------>" + repayBlowMoney + "\ndate------>" + repayDate + "\nlmtamtin------>" + transferInLimitAmount + "\ncardno------>" + transferInCardNo);
        }
    }

    /* 初始化Views */
    private void initViews() {

        /* 绑定控件 */
        cardRepayContent = (LinearLayout) findViewById(R.id.ll_card_repay_content);
        // Looked up inside the card-repay container rather than the whole window, so these ids
        // resolve to the views within that block.
        cardTypeIcon = (ImageView) cardRepayContent.findViewById(R.id.card_type);
        cardNumberText = (TextView) cardRepayContent.findViewById(R.id.card_num);

        repayAccountText = (TextView) findViewById(R.id.credit_repay_rmb_account);
        repayDateText = (TextView) findViewById(R.id.credit_repay_date);

        // 付款卡信息layout
        repayCardInfoLayout = (LinearLayout) findViewById(R.id.ll_repay_card_info);
        payCardTypeText = (TextView) findViewById(R.id.tv_pay_card_type);
        payCardNumberText = (TextView) findViewById(R.id.tv_pay_card_number);
        payCardBalance = (TextView) findViewById(R.id.tv_pay_card_balance);

        // 全部还款
        repayAllLayout = (RelativeLayout) findViewById(R.id.credit_repay_change_all);
        allRepaySelectIcon = (ImageView) findViewById(R.id.iv_repay_all_select);
        repayAllAmountText = (TextView) findViewById(R.id.credit_repay_rmb_all);

        // 最低还款
        repayBlowLayout = (RelativeLayout) findViewById(R.id.credit_repay_change_blow);
        blowRepaySelectIcon = (ImageView) findViewById(R.id.iv_repay_blow_select);
        repayBlowAmountText = (TextView) findViewById(R.id.credit_repay_rmb_blow);

        // 其他金额
        repayOtherLayout = (RelativeLayout) findViewById(R.id.credit_repay_change_other);
        otherRepaySelectIcon = (ImageView) findViewById(R.id.iv_repay_other_select);
        otherRepayInput = (AutoCheckCashEdit) findViewById(R.id.credit_repay_rmb_other);
        otherRepaySignText = (TextView) findViewById(R.id.credit_repay_rmb_other_sign);
        addPayCardText = (TextView) findViewById(R.id.tv_add_pay_card);

        // 确定按钮
        confirmButton = (Button) findViewById(R.id.credit_repay_btn_ture);

        repayCardLayout = (RelativeLayout) findViewById(R.id.rl_repay_card);
        changeCardLayout = (RelativeLayout) findViewById(R.id.rl_change_card);
        fastRepayScroll = (ScrollView) findViewById(R.id.sl_fast_repay);

    }

    /* 业务处理 */
    @Override
    public void init() {

        // The left title button gets this screen's own listener instead of the base class default.
        getTitlebarView().getLeftBtn().setOnClickListener(new FastRepayPopupClickListener(WalletCreditCardFastRepayActivity.this));
        if (isTurnToTransfer) {
            getTitlebarView().initRightBtn(R.drawable.walelt_flat_btn_title_right_transfer, new FastRepayClickListener(WalletCreditCardFastRepayActivity.this));
        }

        getTitlebarView().setTitle(R.string.wallet_quick_refund);

        initViews();

        // Any exception while formatting the date or amounts closes the screen; the early return
        // also skips setting the default mode and the card-list query.
        try {
            // A date that already contains '-' is shown as given; otherwise it is parsed with
            // DEFAULT_FORMAT and re-rendered with COMPLETE_FORMAT_ONE, and a parse failure lands
            // in the catch below.
            if (repayDate.contains("-")) {
                repayDateText.setText(repayDate);
            } else {
                repayDateText.setText(DateUtils.datetoString(DateUtils.stringToDate(repayDate, DateUtils.DEFAULT_FORMAT), DateUtils.COMPLETE_FORMAT_ONE));
            }

            cardTypeIcon.setImageResource(R.drawable.flat_credit_card);
            cardNumberText.setText(CardNumberFormatter.maskCardNumber(transferInCardNo));
            repayAccountText.setText(getString(R.string.flat_doller_sign) + TextHelper.formatAmount(repayAllMoney));
            repayAllAmountText.setText(getString(R.string.flat_doller_sign) + TextHelper.formatAmount(repayAllMoney));
            repayBlowAmountText.setText(getString(R.string.flat_doller_sign) + TextHelper.formatAmount(repayBlowMoney));
        } catch (Exception e) {
            Logger.d(TAG, "初始化信息异常" + e.toString() + e.getMessage());
            showShortToast("传入数据异常");
            finish();
            return;
        }

        // set default repay mode
        repayMode = REPAY_ALL;
        // Amounts travel as padded strings; confirmRepay's empty-amount test compares against
        // twelve zeros, and checkRepayAmount parses this string as a number.
        repayMoney = AmountFormatter.padToTwelveDigits(TextHelper.formatAmount(repayAllMoney));

        // 查询可用卡列表
        queryCardList();

    }

    /* 设置监听事件 */
    @Override
    public void setEventListener() {
        // The watcher follows edits in the "other amount" box and the focus listener reacts to it
        // gaining or losing focus; both are bound once here.
        otherRepayInput.addTextChangedListener(amountWatcher);
        otherRepayInput.setOnFocusChangeListener(new FastRepayFocusListener(WalletCreditCardFastRepayActivity.this));
        // 切换付款卡
        repayCardInfoLayout.setOnClickListener(this);
        repayAllLayout.setOnClickListener(this);
        repayBlowLayout.setOnClickListener(this);
        repayOtherLayout.setOnClickListener(this);
        // 确定还款
        confirmButton.setOnClickListener(this);

        // 签约新卡
        addPayCardText.setOnClickListener(this);

        // Tapping the change-card overlay dismisses it for good, because onClick stores the flag
        // that refreshChangeCardView reads.
        changeCardLayout.setOnClickListener(this);


    }

    /**
     * Hands the flag and this activity to the card list manager, which decides whether the user
     * may go on to card selection.
     */
    void openCardSelectPage(int flag) {
        CardListManager.getInstance().checkPermissionAndGo(this, flag);
    }

    /**
     * Starts a card-list query through the manager; FastRepayCardCallback receives the result with
     * a reference to this activity.
     */
    final void startCardSelectWithCallback() {
        CardListManager.getInstance().queryCardList(WalletCreditCardFastRepayActivity.this, new FastRepayCardCallback(this));
    }

    @Override
    public void onClick(View v) {
        // The same listener serves every row and button registered in setEventListener; the view
        // id picks the branch.
        if (v.getId() == R.id.ll_repay_card_info) {
            Logger.d(TAG, "切换还款银行卡");
            // 切换付款卡
            showCardPopup();
        } else if (v.getId() == R.id.credit_repay_change_all) {
            Logger.d(TAG, "全部偿还");
            repayMode = REPAY_ALL;
            // 改变全额还款图标，其他图标为空
            allRepaySelectIcon.setImageDrawable(getResources().getDrawable(R.drawable.wallet_flat_ic_circle_checked));
            blowRepaySelectIcon.setImageDrawable(getResources().getDrawable(R.drawable.wallet_flat_ic_circle_unchecked));
            otherRepaySelectIcon.setImageDrawable(getResources().getDrawable(R.drawable.wallet_flat_ic_circle_unchecked));
            // Focus is taken off the custom amount box so the fixed-amount mode is not left with
            // an active input.
            otherRepayInput.clearFocus();
            repayMoney = AmountFormatter.padToTwelveDigits(TextHelper.formatAmount(repayAllMoney));
        } else if (v.getId() == R.id.credit_repay_change_blow) {
            Logger.d(TAG, "最低还款金额");
            repayMode = REPAY_BLOW;
            // 改变最低还款图标，其他图标为空
            allRepaySelectIcon.setImageDrawable(getResources().getDrawable(R.drawable.wallet_flat_ic_circle_unchecked));
            blowRepaySelectIcon.setImageDrawable(getResources().getDrawable(R.drawable.wallet_flat_ic_circle_checked));
            otherRepaySelectIcon.setImageDrawable(getResources().getDrawable(R.drawable.wallet_flat_ic_circle_unchecked));
            otherRepayInput.clearFocus();
            repayMoney = AmountFormatter.padToTwelveDigits(TextHelper.formatAmount(repayBlowMoney));
        } else if (v.getId() == R.id.credit_repay_change_other) {
            Logger.d(TAG, "其他还款金额");
            repayMode = REPAY_OTHERS;
            // 改变全额还款图标，最低还款图标
            allRepaySelectIcon.setImageDrawable(getResources().getDrawable(R.drawable.wallet_flat_ic_circle_unchecked));
            blowRepaySelectIcon.setImageDrawable(getResources().getDrawable(R.drawable.wallet_flat_ic_circle_unchecked));
            otherRepaySelectIcon.setImageDrawable(getResources().getDrawable(R.drawable.wallet_flat_ic_circle_checked));
            // No amount is stored here; the typed value is read only when the confirm button is
            // pressed.
            otherRepayInput.requestFocus();
        } else if (v.getId() == R.id.credit_repay_btn_ture) {
            // 检查余额，金额是否合法，填充请求数据
            Logger.d(TAG, "确认还款");
            confirmRepay();
        } else if (v.getId() == R.id.tv_add_pay_card) {
            Logger.d(TAG, "签约新卡");
            HashMap<String, String> map = new HashMap<String, String>();
            // The flag value 2 goes to the password-check page as a string, and the outcome
            // returns through onActivityResult under signNewCardRequestCode.
            map.put("FLAG_FROM_SIGN_NEW_CARD", Integer.toString(2));
            ProtocolRouter.navigateWithParamsForResult(this, "MoreCheckPasswordActivityFromWallet", map, signNewCardRequestCode);
        } else if (v.getId() == R.id.rl_change_card) {
            // Saving true means later calls to refreshChangeCardView keep the overlay hidden and
            // the scroll view enabled.
            SharedPreferenceUtils.setBooleanDataIntoSP("spInfo", "showChangeCard", true);
            changeCardLayout.setVisibility(View.GONE);
            fastRepayScroll.setEnabled(true);
        }
    }

    /**
     * cardType is 0 until queryCardBalance matches a number, then 1 for credit or 2 for debit,
     * matching the case labels in its switch; signNewCardRequestCode is the request code for the
     * new-card flow.
     */
    private int cardType = 0, creditCardType = 1, debitCardType = 2, signNewCardRequestCode = 3;

    // 可选付款卡列表
    List<CardInfo> cardList = new ArrayList<CardInfo>();

    // 手动输入金额
    private TextWatcher amountWatcher = new AmountTextWatcher(this);

    //查询卡列表 回调
    private JsonResponseHandler<CardListInfoResponse> cardListCallback = new CreditCardListCallback(this, CardListInfoResponse.class);
    // 查询卡余额 回调
    private JsonResponseHandler<CreditBalanceResponse> creditBalanceCallback = new CreditBalanceQueryCallback(this, CreditBalanceResponse.class);
    /**
     * Each handler is built with this activity and the response class it parses, and is reused for
     * every request of its kind.
     */
    private JsonResponseHandler<DebitBalanceResponse> debitBalanceCallback = new DebitBalanceQueryCallback(this, DebitBalanceResponse.class);
    // 转账回调
    private JsonResponseHandler<WalletSelfTransferResponse> selfTransferCallback = new FastRepayTransferCallback(this, WalletSelfTransferResponse.class);

    /**
     * 查询卡列表
     */

    private void queryCardList() {
        // 判断session是否失效
        if (SessionStore.isLoggedIn(this) && SessionStore.isRealName()) {
            CardListInfoCriteria criteria = new CardListInfoCriteria();
            // 登录用户自己的客户号
            criteria.setCustNo(SessionStore.getCurrentEasyPayUserId(this));
            // The other filters are sent as empty strings; only the customer number and bank id
            // carry values.
            criteria.setBindType("");
            criteria.setBankId("BOC");
            criteria.setDefCard("");
            criteria.setFastPay("");
            criteria.setAuthOrg("");
            criteria.setOrderType("");
            criteria.setElecCardFlag("");
            criteria.setOrderFlag("");

            BocApiRequests.queryCardListInfo(this, criteria, cardListCallback, true, true);
        }
    }

    void showPayCardInfo(String cardNo) {

        // A number that is 19 digits after trimming counts as debit and any other length as
        // credit; for example a 16-digit number gets the credit label and the red background.
        String payCardType = cardNo.trim().length() == 19 ? getString(R.string.card_debit) : getString(R.string.card_credit);
        if (payCardType.equals(getString(R.string.card_debit))) {
            repayCardInfoLayout.setBackgroundResource(R.drawable.wallet_flat_bg_debit_blue);
        } else {
            repayCardInfoLayout.setBackgroundResource(R.drawable.wallet_flat_bg_credit_red);
        }
        payCardTypeText.setText(payCardType);
        // Only the last four digits are shown in masked form.
        payCardNumberText.setText(CardNumberFormatter.maskCardLast4(cardNo));
    }

    /**
     * 选择卡信息
     */

    private void showCardPopup() {
        // The popup is inflated once and reused; later calls only show it again.
        if (cardPopupWindow == null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View popuView = inflater.inflate(R.layout.activity_credit_card_repay_popuw, null);
            popupCardList = ((ListView) popuView.findViewById(R.id.credit_repay_popu_card_list));
            popupCancelButton = ((Button) popuView.findViewById(R.id.credit_repay_popu_cancel));
            cardListAdapter = new WalletCardAdapter(this, cardList);
            popupCardList.setAdapter(cardListAdapter);
            // The popup fills the screen and is focusable, so it takes key and touch input while
            // it is open.
            cardPopupWindow = new PopupWindow(popuView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
            // 获取焦点
            cardPopupWindow.setFocusable(true);
            // 点击外部消失
            cardPopupWindow.setBackgroundDrawable(new PaintDrawable(0xB2000000));
            // Without touch-mode focus the popup view would not receive key events, and the
            // back-key listener could not close it.
            popuView.setFocusableInTouchMode(true);
            popuView.setOnKeyListener(new RepayBackKeyListener(WalletCreditCardFastRepayActivity.this));

        }
        // Shown directly below the title bar; the item and cancel listeners are set again on every
        // show, replacing the previous ones.
        cardPopupWindow.showAsDropDown(getTitlebarView(), 0, 0);
        // 切换选择卡片事件
        popupCardList.setOnItemClickListener(new CardItemClickListener(WalletCreditCardFastRepayActivity.this));
        // 取消选择卡
        popupCancelButton.setOnClickListener(new RepayClickListener(WalletCreditCardFastRepayActivity.this));
    }

    /**
     * Null-checked because the popup exists only after the first showCardPopup call.
     */
    final void dismissCardPopup() {
        if (cardPopupWindow != null) {
            cardPopupWindow.dismiss();
        }
    }

    /**
     * 确认还款
     */
    private void confirmRepay() {

        // Without a paying card nothing is validated or sent; the user only gets a prompt.
        if (outCardInfo == null) {
            showShortToast("请选择支付银行卡");
        } else {

            // 获取输入框金额
            if (repayMode == REPAY_OTHERS) {
                // An empty or zero entry pads to twelve zeros and is rejected here before any
                // balance check.
                repayMoney = AmountFormatter.padToTwelveDigits(otherRepayInput.getText().toString());
                if ("000000000000".equals(repayMoney)) {
                    showShortToast("请输入还款金额");
                    return;
                }
            }
            // 检查余额后发起转账
            checkRepayAmount();
        }

    }

    final void refreshChangeCardView() {
        if (outCardInfo != null) {

            // When the stored flag is false, the overlay is shown and scrolling is blocked until
            // the user taps it away in onClick.
            if (!SharedPreferenceUtils.getBooleanValueFromSP("spInfo", "showChangeCard")) {
                changeCardLayout.setVisibility(View.VISIBLE);
                fastRepayScroll.setEnabled(false);
            } else {
                changeCardLayout.setVisibility(View.GONE);
                fastRepayScroll.setEnabled(true);
            }

        } else {
            changeCardLayout.setVisibility(View.GONE);
            fastRepayScroll.setEnabled(true);
        }
    }

    /**
     * Swaps the "add card" prompt for the card info block, then chooses the balance request by
     * what the card number looks like.
     */
    final void queryCardBalance() {
        addPayCardText.setVisibility(View.GONE);
        repayCardInfoLayout.setVisibility(View.VISIBLE);
        // A null card or empty number matches neither branch, so no request is sent and cardType
        // keeps its earlier value.
        if (!TextUtils.isEmpty(outCardInfo != null ? outCardInfo.getCardNo() : "") && CardNumberFormatter.isCreditCardNumber(outCardInfo != null ? outCardInfo.getCardNo() : "")) {
            // 信用卡，查询可用余额，信用卡只有可用余额
            cardType = creditCardType;
            //  可用余额查询
            CreditBalanceCriteria criteria = new CreditBalanceCriteria();
            criteria.setCustNo(SessionStore.getCurrentEasyPayUserId(this)); // 客户号
            criteria.setCardSeq(outCardInfo != null ? outCardInfo.getCardSeq() : "");
            Logger.d("Logger", outCardInfo != null ? outCardInfo.getCardSeq() : null);
            BocApiRequests.getCreditBalance(this, criteria, creditBalanceCallback);

        } else if (!TextUtils.isEmpty(outCardInfo != null ? outCardInfo.getCardNo() : "") && CardNumberFormatter.isDebitCardNumber(outCardInfo != null ? outCardInfo.getCardNo() : "")) {
            // 借记卡，查询账户余额
            cardType = debitCardType;
            // 余额查询请求
            DebitBalanceCriteria criteria = new DebitBalanceCriteria();
            criteria.setCardSeq(outCardInfo != null ? outCardInfo.getCardSeq() : "");
            criteria.setCurrency("");
            criteria.setCustNo(SessionStore.getCurrentEasyPayUserId(this));
            criteria.setForCurrTran("");
            BocApiRequests.getDebitBalance(this, criteria, debitBalanceCallback);
        }
        // The switch reads the field, not a local value, so when neither branch matched it
        // repaints using the type from an earlier call, or leaves the views as they are if
        // cardType is still 0.
        switch (cardType) {
            case 1:
                repayCardInfoLayout.setBackgroundResource(R.drawable.wallet_flat_bg_credit_red);
                payCardTypeText.setText(R.string.card_credit);
                break;
            case 2:
                repayCardInfoLayout.setBackgroundResource(R.drawable.wallet_flat_bg_debit_blue);
                payCardTypeText.setText(R.string.card_debit);
                break;
            default:
                break;
        }
    }

    // 检查余额是否足够
    private void checkRepayAmount() {
        // 输入金额是否大于余额
        if (StringUtils.isEmpty(repayMoney)) {
            showShortToast(R.string.wallet_str_transfer_not_null);
            return;
        } else if (StringUtils.isEmpty(balanceAmount)) {
            showShortToast("余额为空,不能支付！");
            return;
        } else if (Double.parseDouble(repayMoney) > Double.parseDouble(balanceAmount)) { // both in fen: the balance answer is fen, as payCardBalance shows it
            showShortToast(getResources().getString(R.string.wallet_str_transfer_not_enough));
            return;
        }
        // 转账请求
        buildSelfTransferRequest();
    }

    // 转账请求
    private void buildSelfTransferRequest() {
        // 转账请求
        WalletSelfTransferCriteria criteria = new WalletSelfTransferCriteria();
        WalletUserInfo userInfo = new WalletUserInfo();
        criteria.setUserInfoDTO(userInfo);
        // 客户Id
        userInfo.setUserid_uid(SessionStore.getCurrentEasyPayUserId(this));

        WalletAccountInfo accountInfo = new WalletAccountInfo();
        criteria.setAccountDTO(accountInfo);
        // A random UUID with its dashes removed gives a fresh 32-character id for each transfer
        // request.
        accountInfo.setSystemUuid(UUID.randomUUID().toString().replaceAll("-", ""));
        accountInfo.setClientId(ServerConfig.containerAppId);
        // 交易子类型
        accountInfo.setTrsSubType("08");
        // 转出账户
        accountInfo.setOutCardSeq(outCardInfo.getCardSeq());
        // 转入账户
        accountInfo.setInCardSeq(transferInLimitAmount);
        accountInfo.setInCardNo(transferInCardNo);

        // 金额
        accountInfo.setTrsAmt(repayMoney);
        Logger.w("repayMoney " + repayMoney);
        // The transfer amount is sent as repayMoney with currency CNY.
        accountInfo.setCcy("CNY");
        // 担保信息
        WalletAccountGuarantee accountGuaranteeDTO = new WalletAccountGuarantee();
        criteria.setAccountGuaranteeDTO(accountGuaranteeDTO);

        // The guarantee object nests a password DTO, which in turn holds an empty DataEntity; all
        // three are created new for each request.
        PasswordDTOEntity passwordDTO = new PasswordDTOEntity();
        accountGuaranteeDTO.setPasswordDTO(passwordDTO);
        DataEntity data = new DataEntity();
        passwordDTO.setData(data);

        submitSelfTransfer(criteria);
    }

    // 发送转账请求
    private void submitSelfTransfer(WalletSelfTransferCriteria criteria) {
        // The response goes to selfTransferCallback, the handler built once in the field
        // declaration.
        BocApiRequests.selfTrandfer(this, criteria, selfTransferCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The branch depends only on resultCode. RESULT_OK treats the manager's selected card as
        // the new paying card, and 222 closes this screen.
        if (resultCode == RESULT_OK) {
            // 添加签约新卡 设置新绑定的卡默认选中卡
            addPayCardText.setVisibility(View.GONE);
            repayCardInfoLayout.setVisibility(View.VISIBLE);
            outCardInfo = CardListManager.getInstance().getSelectedCard();
            showPayCardInfo(outCardInfo.getCardNo());
            // Refreshing the balance means checkRepayAmount compares against the newly chosen card
            // rather than the previous one.
            queryCardBalance(); // 查询该卡余额
        } else if (resultCode == 222) {
            finish();
        }
    }

}
