/*
 * Runs the NFC transfer screen in one of two modes, chosen by the intent's boolean "flag". When
 * the flag is true, the user types an amount to pay the payee named in the intent. The sure button
 * checks the amount and a balance query leads to a confirm dialog. Confirming chains the
 * default-card query, the auth-type query and doPay, which posts the transfer, shows a tip or
 * hands off to ValidateActivity. When the flag is false no input is shown, and a PayNfcWaitHandler
 * waits for a trade-bill message whose income account is looked up before PayNfcPaySuccessActivity
 * opens. Callbacks write straight into this activity's package-level fields, and later steps read
 * what earlier ones stored.
 */
package com.welmenix.bocop.container.pay.activity.nfc;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.activity.TransferSuccessActivity;
import com.welmenix.bocop.base.activity.ValidateActivity;
import com.welmenix.bocop.base.bean.GetAvatarCriteria;
import com.welmenix.bocop.base.bean.NormGetAvatarResponse;
import com.welmenix.bocop.base.bean.QueryDefaultCardCriteria;
import com.welmenix.bocop.base.bean.QueryDefaultCardResponse;
import com.welmenix.bocop.base.bean.QuickpassAuthtypeCriteria;
import com.welmenix.bocop.base.bean.QuickpassAuthtypeResponse;
import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.bean.traderelated.CreditBalanceCriteria;
import com.welmenix.bocop.base.bean.traderelated.CreditBalanceResponse;
import com.welmenix.bocop.base.bean.traderelated.DebitBalanceCriteria;
import com.welmenix.bocop.base.bean.traderelated.DebitBalanceResponse;
import com.welmenix.bocop.base.bean.traderelated.QueryFullcardnoCriteria;
import com.welmenix.bocop.base.bean.traderelated.QueryFullcardnoResponse;
import com.welmenix.bocop.base.bean.trans.AccountDTOEntity;
import com.welmenix.bocop.base.bean.trans.AccountGuaranteeDTOEntity;
import com.welmenix.bocop.base.bean.trans.DataEntity;
import com.welmenix.bocop.base.bean.trans.PasswordDTOEntity;
import com.welmenix.bocop.base.bean.trans.QrcodeTransferCriteria;
import com.welmenix.bocop.base.bean.trans.QrcodeTransferResponse;
import com.welmenix.bocop.base.bean.trans.UserInfoDTOEntity;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.view.dialog.DialogFactory;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.CardNumberFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.pay.PayApi;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.bean.PayWaveTradeBillFields;
import com.welmenix.bocop.container.pay.ui.PayTipDialogs;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.lang.ref.WeakReference;
import java.util.UUID;

/**
 * @ClassName: PayNfcWaitActivity.java
 * @Description: 移动支付nfc转账界面(本端/对端等待)
 */
public class PayNfcWaitActivity extends BaseActivity {
    /**
     * PayNfcWaitDefaultCardCallback fills this and screenCardNo from the default card queried for
     * payeeUserId. Both stay null until that reply arrives and both go into the TransferInfo built
     * by doPay and openTransferSuccess.
     */
    String cardSeq;
    String screenCardNo;
    private TextView tipText;
    ImageView nfcIcon;
    /**
     * Starts as an empty bill in wait mode and is replaced by each bill the handler delivers.
     * openPaySuccess passes it on as the "xmppObj" extra.
     */
    private PayWaveTradeBillFields tradeBill;
    /** 是接受方 */
    boolean isReceiveMode = false;
    QrcodeTransferResponse transferResponse = null;
    /** 收款方用户ID */
    private String payeeUserId = "";
    /** 收款方姓名 */
    private String payeeName = "";
    /** 收款方卡号 */
    private String payeeAccount = "";
    /** 付方姓名 */
    private String payerName;
    /**
     * 格式化后金额
     */
    String formattedAmount;
    //付方客户id
    private String custNo;
    //付方账号
    private String payAccount;
    //付方卡序号
    private String payLimit;
    //付方userid
    private String payUserId;
    /**
     * tranAmount is the decimal form sent with the auth-type query. tracFee and tranDate come from
     * the transfer reply and go into the success screen's TransferInfo.
     */
    String tranAmount;
    String tracFee;
    String tranDate;
    /**
     * Created in init only when isReceiveMode is false, so in amount-entry mode it stays null.
     */
    private PayNfcWaitHandler waitHandler = null;
    /**
     * 金额输入框
     */
    EditText amountInput;
    /**
     * 确定按钮
     */
    private Button sureButton;
    /**
     * Trimmed text of the amount box as of the last sure click. Both queryAuthtype and
     * confirmPayDialog use it again, and the submit listener lets the flow continue only when it
     * parses to a nonzero number.
     */
    String amountText;
    String balance = "";
    /**
     * Cleared only when the full-card-number lookup fails with message code M391.
     * PayNfcPaySuccessActivity receives it as the "isContacts" extra.
     */
    boolean isContacts = true;
    private String extraText = "";
    
    //头像加载
    DisplayImageOptions avatarOptions;
    /**
     * 设置布局
     * 
     * @see com.welmenix.bocop.base.core.BaseActivity#setLayout()
     */
    
    @Override
    public void setLayout() {
        setTitleContentView(R.layout.pay_activity_nfcget_wait);
        // Keeps a static reference to the most recently laid-out instance; it is cleared when that
        // instance is destroyed.
        instance = this;

    }

    /**
     * 初始化
     * 
     * @see com.welmenix.bocop.base.core.BaseActivity#init()
     */
    
    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.pay_nfc);
        getTitlebarView().getLeftBtn().setOnClickListener(new PayNfcWaitBackListener(this));
        // Shows the default head drawable for an empty URI, while loading and on failure. Images
        // are cached on disk but not in memory. PayNfcWaitAvatarCallback reads these options when
        // it loads the payee avatar.
        avatarOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.flat_iv_default_head)
                .showImageOnLoading(R.drawable.flat_iv_default_head)
                .showImageOnFail(R.drawable.flat_iv_default_head).cacheInMemory(false)
                .cacheOnDisc(true).build();
        amountInput = (EditText) findViewById(R.id.et_nfcpay_input);
        sureButton = (Button) findViewById(R.id.btn_nfcpay_sure);
        nfcIcon = (ImageView) findViewById(R.id.iv_nfcicon);
        tipText = (TextView) findViewById(R.id.tv_nfc_paytip);
        // This branch depends on isReceiveMode, which getDataFromBefore sets. In amount-entry mode
        // the input and button appear, the tip names the masked payee, and the avatar request
        // starts. Otherwise init prepares only the empty bill and the message handler.
        if (isReceiveMode) {
            amountInput.setVisibility(View.VISIBLE);
            sureButton.setVisibility(View.VISIBLE);
            nfcIcon.setBackgroundResource(R.drawable.pay_iv_portrait);
            String text = "向" + TextHelper.maskName(this, payeeName) + "付款";
            tipText.setText(text);
            
            sureButton.setOnClickListener(sureClickListener);
            amountInput.addTextChangedListener(amountTextWatcher);
            loadAvatar();
        }
        else {
            tradeBill = new PayWaveTradeBillFields();
            waitHandler = new PayNfcWaitHandler(this);
        }
        // Payer details are read from the shared wavepay info in both modes. payAccount later
        // picks the credit or debit balance query, and payLimit is sent as the card sequence.
        custNo = SessionStore.getCurrentEasyPayUserId(this);
        payAccount = BaseApplication.getInstance().getWavepayInfo().getPayAccount();
        payLimit = BaseApplication.getInstance().getWavepayInfo().getPayLmt();
        payUserId = BaseApplication.getInstance().getWavepayInfo().getGetUserid();
        payerName =  BaseApplication.getInstance().getWavepayInfo().getPayRealname();
    }

    /**
     * 获取上个界面传来的数据
     * 
     * @see com.welmenix.bocop.base.core.BaseActivity#getDataFromBefore()
     */
    
    @Override
    public void getDataFromBefore() {
        super.getDataFromBefore();
        Intent intent = getIntent();
        // Only a true "flag" extra turns on amount entry; a missing extra counts as false. The
        // payee id, name and account are read only in that case, so in wait mode they keep their
        // empty-string defaults.
        isReceiveMode = intent.getBooleanExtra("flag", false);
        if (isReceiveMode) {
            payeeUserId = intent.getStringExtra("usrid");
            payeeName = intent.getStringExtra("realname");
            payeeAccount = intent.getStringExtra("accno");
        }
    }

    /**
     * @category 设置权限
     * 
     * @see com.welmenix.bocop.base.core.BaseActivity#getPermission()
     */
    
    @Override
    public int getPermission() {
        return 3;
    }

    /***************************************************** 界面特有处理 ****************************************************/
    // 当前activity对象引用
    public static PayNfcWaitActivity instance = null;

    /**
     * @category 获取收款方头像
     */
    private void loadAvatar() {
    	// The avatar is requested for the payee user id taken from the intent, and
    	// PayNfcWaitAvatarCallback handles the reply.
    	GetAvatarCriteria bean = new GetAvatarCriteria();
    	bean.setUid(payeeUserId);
    	PayApi.getAvatar(PayNfcWaitActivity.this, bean, avatarCallback);
    }
    private JsonResponseHandler<NormGetAvatarResponse> avatarCallback = new PayNfcWaitAvatarCallback(
            this, NormGetAvatarResponse.class);
    /**
     *提交按钮点击
     */
    private View.OnClickListener sureClickListener = new PayNfcWaitSubmitListener(this);

    /**
     * @category 显示对话框
     * @param context
     * @param title
     * @param message
     */
    private void showConfirmDialog(Context context, String title, String message) {
        // The listener given to the dialog starts the payment chain by calling queryDefaultCard.
        DialogInterface.OnClickListener listener = new PayNfcWaitRetryListener(this);

        DialogFactory.createDialog(context, title, message, listener).show();
    }

    /***************************************************** 获取卡片信息 ****************************************************/
    /** 默认卡信息 */
    private JsonResponseHandler<QueryDefaultCardResponse> defaultCardCallback = new PayNfcWaitDefaultCardCallback(
            this, QueryDefaultCardResponse.class);
    

    /**
     * First request of the confirmed payment chain; it asks for the default card of payeeUserId.
     * PayNfcWaitDefaultCardCallback stores screenCardNo and cardSeq and then calls queryAuthtype.
     */
    final void queryDefaultCard() {
        QueryDefaultCardCriteria param = new QueryDefaultCardCriteria();
        param.setCustNo(payeeUserId);
        BocApiRequests.QueryDefcardInfo(this, param, defaultCardCallback);
    }

    /***************************************************** 获取支付验证类型 ****************************************************/
    /**
     * @category 支付鉴权方式查询
     */
    private JsonResponseHandler<QuickpassAuthtypeResponse> authtypeCallback = new PayNfcWaitAuthtypeCallback(
            this, QuickpassAuthtypeResponse.class);

    final void queryAuthtype() {
        // Recomputes formattedAmount from the same amountText the submit listener used, so the
        // padded value matches. The query itself carries tranAmount. PayNfcWaitAuthtypeCallback
        // passes the reply to payWithAuthCode.
        formattedAmount = AmountFormatter.toPaddedAmount(Double.parseDouble(amountText));
        QuickpassAuthtypeCriteria bean = new QuickpassAuthtypeCriteria();
        bean.setCustNo(SessionStore.getCurrentEasyPayUserId(this));
        bean.setTranAmt(tranAmount);
        bean.setTrsType("13");
        bean.setBusType("03");
        BocApiRequests.getQuickpassAuthtype(this, bean, authtypeCallback);
    }

    /***************************************************** 执行转账 ****************************************************/
    private JsonResponseHandler<QrcodeTransferResponse> transferCallback = new PayNfcWaitTransferCallback(
            this, QrcodeTransferResponse.class);

    /** 供鉴权回调调用的支付入口 */
    static void payWithAuthCode(PayNfcWaitActivity activity, String authCode) {
        // Lets the auth-type callback reach the private doPay.
        activity.doPay(authCode);
    }

    /**
     * Builds the transfer request, then lets authCode decide the action. The position of its first
     * "2" takes precedence over every other rule. For example, "0200" has "2" at index 1 and shows
     * the pay-password tip, while "2000" sends the transfer at once. "0004" has no "2" and does
     * not start with "1", so it goes to ValidateActivity. A first "2" beyond index 3 does nothing.
     */
    private void doPay(final String authCode) {
        QrcodeTransferCriteria bean = new QrcodeTransferCriteria();
        AccountDTOEntity accountDTO = new AccountDTOEntity();
        bean.setAccountDTO(accountDTO);
        accountDTO.setCcy("CNY");
        accountDTO.setInCardNo(payeeAccount);
        accountDTO.setClientId(ServerConfig.containerAppId);
        accountDTO.setOutCardNo(BaseApplication.getInstance().getWavepayInfo().getPayAccount());
        accountDTO.setOutCardSeq(BaseApplication.getInstance().getWavepayInfo().getPayLmt());
        accountDTO.setTrsSubType("05");
        accountDTO.setTranType("3");
        accountDTO.setTrsAmt(formattedAmount);
        // Each call builds a fresh random UUID with its hyphens stripped, leaving 32 hex
        // characters, so a repeated doPay never reuses an id.
        accountDTO.setSystemUuid(UUID.randomUUID().toString().replaceAll("-", ""));
        UserInfoDTOEntity userInfoDTO = new UserInfoDTOEntity();
        bean.setUserInfoDTO(userInfoDTO);
        userInfoDTO.setOutCustNo(SessionStore.getCurrentEasyPayUserId(this));
        userInfoDTO.setInCustNo(payeeUserId);
        AccountGuaranteeDTOEntity accountGuaranteeDTO = new AccountGuaranteeDTOEntity();
        bean.setAccountGuaranteeDTO(accountGuaranteeDTO);
        PasswordDTOEntity passwordDTO = new PasswordDTOEntity();
        accountGuaranteeDTO.setPasswordDTO(passwordDTO);
        accountGuaranteeDTO.setVerifyType(authCode);
        passwordDTO.setData(new DataEntity());
        // The request object is built first. A blank authCode still returns here with no request,
        // tip or screen, and the flow stops.
        if(TextHelper.isBlank(authCode))return;
        if (authCode.contains("2")) {
            int index = authCode.indexOf("2");
            if (index == 0) {
                PayApi.queryTransfer(this, bean, transferCallback);
            }
            else if (index == 1) {
                PayTipDialogs.showPayPwdTip(this);
            }
            else if (index == 2) {
                showShortToast(R.string.pay_limitmiddle_alert);
            }
            else if (index == 3) {
                PayTipDialogs.showBindEtokenTip(this);
            }
            return;
        }
        else if ("1".equals(authCode.substring(0, 1))) {
            PayApi.queryTransfer(this, bean, transferCallback);
            return;
        }
        // Any other code passes the request, a TransferInfo and the code to ValidateActivity. If
        // that screen returns result code 222, onActivityResult handles it.
        Intent intent = new Intent(this, ValidateActivity.class);
        intent.putExtra("authCode", authCode);
        intent.putExtra("SelfTransfer", bean);
        TransferInfo transferInfo = new TransferInfo(payAccount, screenCardNo, payLimit, cardSeq, formattedAmount,
                payeeUserId);
        transferInfo.setTargetName(payeeName);
        transferInfo.setPayName(payerName);

        intent.putExtra("transferinfo", transferInfo);
        intent.setAction("PayShakePayActivity");
        startActivityForResult(intent, 0);
    }

    /***************************************************** 查余额 ****************************************************/

    /**
     * @category 查询余额
     */
    private JsonResponseHandler<DebitBalanceResponse> debitBalanceCallback = new PayNfcWaitDebitBalanceCallback(
            this, DebitBalanceResponse.class);
    /** 信用卡余额查询回调方法 */
    private JsonResponseHandler<CreditBalanceResponse> creditBalanceCallback = new CreditBalanceCallback(
            this, CreditBalanceResponse.class);

    /**
     * 查询余额
     */
    final void queryBalance() {
        // Credit is checked before debit. If custNo is empty, or payAccount passes neither card
        // check, no request is sent and no confirm dialog follows.
        if (!TextUtils.isEmpty(custNo) && CardNumberFormatter.isCreditCardNumber(payAccount)) {
            CreditBalanceCriteria param = new CreditBalanceCriteria();
            param.setCustNo(custNo);
            param.setCardSeq(payLimit);
            BocApiRequests.getCreditBalance(this, param, creditBalanceCallback);
        }
        else if (!TextUtils.isEmpty(custNo) && CardNumberFormatter.isDebitCardNumber(payAccount)) {
            DebitBalanceCriteria param = new DebitBalanceCriteria();
            param.setCardSeq(payLimit);
            // The debit query sends empty currency and foreign-currency fields and uses payLimit
            // as the card sequence.
            param.setCurrency("");
            param.setCustNo(custNo);
            param.setForCurrTran("");
            BocApiRequests.getDebitBalance(this, param, debitBalanceCallback);
        }
    }

    /** 金额输入框的事件监听 */
    private TextWatcher amountTextWatcher = new PayNfcWaitTextWatcher(this);
    
    /**
     * @category 展示确认对话框
     */
    final void confirmPayDialog() {
        // Payment continues only when AmountFormatter.isGreaterThan(balance, amountText) is true.
        // Otherwise a toast asks for a new amount and no dialog is shown.
        if (!AmountFormatter.isGreaterThan(balance, amountText)) {
            showShortToast("付款金额大于余额，请重新输入付款金额");
            return;
        }
        // With amountText "12.50" the message ends in "付款12.50元？". A blank payeeName uses "收款方"
        // instead of the masked name.
        String message = !TextHelper.isBlank(payeeName)
                ? "给" + TextHelper.maskName(this, payeeName) + "付款" + amountText + "元？"
                : "给收款方付款" + amountText + "元？";

        showConfirmDialog(this, "提示", message);
    }

    /***************************************************** 收款方交易完成 ****************************************************/
    /** 接收交易账单消息 */
    public static class PayNfcWaitHandler extends Handler {
        /**
         * The weak reference keeps a queued message from holding a destroyed activity in memory.
         * If the activity has been collected, the bill is dropped.
         */
        WeakReference<PayNfcWaitActivity> activityRef;

        public PayNfcWaitHandler(PayNfcWaitActivity instance) {
            activityRef = new WeakReference<PayNfcWaitActivity>(instance);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only what 151 is handled, and msg.obj must be a PayWaveTradeBillFields or the
                // cast throws. Every other value is ignored.
                case 151:
                    PayWaveTradeBillFields tradeBill = (PayWaveTradeBillFields) msg.obj;
                    PayNfcWaitActivity activity = activityRef.get();
                    if (activity != null) {
                        activity.onTradeBill(tradeBill);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Replaces the placeholder bill so that openPaySuccess later sends the received one, then
     * looks up the bill's income account.
     */
    private void onTradeBill(PayWaveTradeBillFields tradeBill) {
        this.tradeBill = tradeBill;
        queryFullCardNo(tradeBill.getIncomeRealName(), tradeBill.getIncomeAccount());
        
    }

    /**
     * 查询完整卡号
     * 
     * @param accName
     * @param accNum
     */
    private void queryFullCardNo(String accName, String accNum) {
        QueryFullcardnoCriteria param = new QueryFullcardnoCriteria();
        // Uses this activity for both the session lookup and the request context.
        param.setUserid(SessionStore.getCurrentEasyPayUserId(this));
        param.setUsername(accName);
        // Sends only the last four characters of the account together with the income name, so
        // "12345678" sends "5678". accNum must be at least four characters long.
        param.setCardno(accNum.substring(accNum.length() - 4));

        BocApiRequests.queryFullcardno(this, param, queryFullcardnoCallback);
    }

    private JsonResponseHandler<QueryFullcardnoResponse> queryFullcardnoCallback = new PayNfcWaitQueryCallback(
            this, QueryFullcardnoResponse.class);

    /***************************************************** 打开转账成功 ****************************************************/
    /**
     * 打开转账成功
     */
    final void openTransferSuccess() {
        // The TransferInfo combines the payer's account and limit, the payee card fields from the
        // default-card reply, formattedAmount, and the fee and date from the transfer reply. A 222
        // result from this screen is handled in onActivityResult.
        Intent intent = new Intent(this, TransferSuccessActivity.class);
        TransferInfo transferInfo = new TransferInfo(payAccount, screenCardNo, payLimit, cardSeq,
                formattedAmount, payeeUserId);
        transferInfo.setFrom("PayShakePayActivity");
        transferInfo.setTargetName(payeeName);
        transferInfo.setPayName(payerName);

        transferInfo.setTracfee(tracFee);
        transferInfo.setTrandate(tranDate);
        intent.putExtra("transferinfo", transferInfo);
        intent.setAction("PayShakePayActivity");
        startActivityForResult(intent, 0);
    }

    /**
     * Opens the wait-mode success screen with the received bill and the isContacts flag. It is
     * started without a request code, so no result comes back here.
     */
    final void openPaySuccess() {
        Intent intent = new Intent(this, PayNfcPaySuccessActivity.class);
        intent.putExtra("xmppflag", true);
        intent.putExtra("xmppObj", tradeBill);
        intent.putExtra("isContacts", isContacts);
        
        startActivity(intent);
    }

    /***************************************************** 其它 ****************************************************/

    /**
     * @category 页面返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 222 is acted on, from either child started with request code 0. It is
        // passed up to this screen's caller and this screen closes. Any other result, including a
        // user backing out, leaves it open.
        switch (resultCode) {
            case 222:
                setResult(222);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only while it still points at this instance, so an older
        // instance being destroyed does not wipe a newer instance's reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

}
