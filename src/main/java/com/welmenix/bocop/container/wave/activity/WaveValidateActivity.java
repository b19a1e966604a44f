/*
 * Collects whatever checks a sound-wave payment needs (a payment password, an SMS code and a
 * dynamic token) and then submits the payment criteria carried in the Intent. Characters 1 to 3 of
 * the authCode extra switch each check on. That decides which inputs are shown and, when SMS is
 * on, sends a code at once. Confirming validates the required inputs and writes the code and token
 * into the criteria. It then either asks for a random key when a password is needed or submits
 * directly. Replies go to the callback objects held in fields, and a static handler runs the
 * 60-second resend countdown.
 */
package com.welmenix.bocop.container.wave.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.activity.TransferSuccessActivity;
import com.welmenix.bocop.base.bean.SendSmsCriteria;
import com.welmenix.bocop.base.bean.SendSmsResponse;
import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.bean.trans.QueryContactResponse;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.view.oauth.BocopSipBox;
import com.welmenix.bocop.base.widget.SmsCodeReader;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.wave.R;
import com.welmenix.bocop.container.wave.WaveApi;
import com.welmenix.bocop.container.wave.bean.WavePayCriteria;
import com.welmenix.bocop.container.wave.bean.WavePayResponse;

import java.lang.ref.WeakReference;

/**
 * 支付时验证密码
 * 
 */
public class WaveValidateActivity extends BaseActivity implements
        View.OnClickListener
{
    /**
     * Set in setLayout to the screen being created, and reachable statically from other classes.
     */
    public static WaveValidateActivity instance = null;
    private LinearLayout llMainLayout;
    /** 短信部分布局 */
    LinearLayout llSentSms;
    /** 验证码部分 */
    private LinearLayout llMsgCode;
    /** 提示文字 */
    TextView tvMessageNotice;
    /** 短信验证码输入框 */
    EditText etCardSecurity;
    /** 支付密码键盘 */
    BocopSipBox pwdBox;
    /** 发送验证码按钮 */
    private Button btnSendSms;
    /** 确认支付按钮 */
    private Button btnConfirmSecurity;
    /** 动态Etoken口令 */
    private EditText etEtoken;
    /** 短信验证码帮助类 */
    private SmsCodeReader securityHelper;
    /**
     * Flag string from the Intent. Indexes 1, 2 and 3 select password, SMS and token, so it needs
     * at least four characters.
     */
    private String authCode;
    /** 是否需要密码键盘 */
    private boolean needPwd;
    /** 是否需要短信 */
    private boolean needMsgCode;
    /** 是否需要动态Etoken */
    private boolean needEtoken;

    /** 收款人名称 */
    private String contactName;
    /** 收款人账号 */
    private String inAccount;
    /** 交易信息 */
    WavePayCriteria payCriteria;
    /** 发送短信验证码的金额 */
    private String msgAccount;
    /** 交易返回信息 */
    WavePayResponse payResponse;
    /**
     * Seconds left on the resend button, counted from 60 down to 0 by the handler and then reset.
     */
    private int countdown = 60;
    /** 判断交易是否为通讯录交易 */
    boolean isContacts = true;
    /**
     * Created with the activity, so it exists before any countdown starts.
     */
    WaveValidateCountdownHandler handler = new WaveValidateCountdownHandler(
            this);

    /**
     * Each callback gets this activity and its reply class, and is reused for every request of its
     * kind.
     */
    private JsonResponseHandler<SendSmsResponse> sendSmsCallback = new SendSmsCallback(
            this, SendSmsResponse.class);
    private JsonResponseHandler<RandomResponse> randomCallback = new RandomKeyCallback(
            this, RandomResponse.class);
    private JsonResponseHandler<WavePayResponse> payCallback = new WaveValidateCallback(
            this, WavePayResponse.class);
    private JsonResponseHandler<QueryContactResponse> queryContactCallback = new QueryContactCallback(
            this, QueryContactResponse.class);

    @Override
    public int getPermission()
    {
        return 0;
    }

    @Override
    public void getDataFromBefore()
    {
        Intent intent = getIntent();
        // authCode and payCriteria must be present, since updateFieldVisibility and requestSmsCode
        // read them without null checks.
        authCode = intent.getStringExtra("authCode");
        payCriteria = (WavePayCriteria) intent
                .getSerializableExtra("WavePayCriteria");
        contactName = getIntent().getStringExtra("contactName");
        inAccount = intent.getStringExtra("getAcc");
        // Amount sent with the SMS request, kept apart from the payment amount inside payCriteria.
        msgAccount = intent.getStringExtra("msgAccount");
    }

    @Override
    public void setLayout()
    {
        setTitleContentView(R.layout.wave_activity_sms_pwd);
        instance = this;
    }

    @Override
    public void init()
    {
        llMainLayout = (LinearLayout) findViewById(R.id.main_layout);
        llSentSms = (LinearLayout) findViewById(R.id.ll_sent_sms);
        llMsgCode = (LinearLayout) findViewById(R.id.ll_msg_code);
        tvMessageNotice = (TextView) findViewById(R.id.tv_message_notice);
        etCardSecurity = (EditText) findViewById(R.id.et_cardsecurity);
        pwdBox = (BocopSipBox) findViewById(R.id.pwdbox);
        // The password keyboard accepts up to 20 characters.
        pwdBox.setPasswordMaxLength(20);
        btnSendSms = (Button) findViewById(R.id.btn_send_sms);
        btnConfirmSecurity = (Button) findViewById(R.id.btn_confirm_security);
        etEtoken = (EditText) findViewById(R.id.et_etoken);
        // Starts empty; gotoTransferSuccess reads the date and fee from whatever this field holds.
        payResponse = new WavePayResponse();
        // initViews creates securityHelper and sets up the title bar and keyboard anchor.
        // updateFieldVisibility then reads authCode and may send the first SMS request.
        initViews();
        updateFieldVisibility();
    }

    @Override
    public void setEventListener()
    {
        btnSendSms.setOnClickListener(this);
        btnConfirmSecurity.setOnClickListener(this);
        llMsgCode.setOnClickListener(this);

        etCardSecurity.addTextChangedListener(new CardNoTextWatcher(this));
        etEtoken.addTextChangedListener(new PwdTextWatcher(this));
        pwdBox.addTextChangedListener(new SmsCodeTextWatcher(this));
    }

    /**
     * 更新页面各控件显示状态
     */
    private void updateFieldVisibility()
    {
        // Example: authCode "0110" gives needPwd true, needMsgCode true and needEtoken false. A
        // string shorter than four characters throws StringIndexOutOfBoundsException.
        needPwd = "1".equals(authCode.substring(1, 2));
        needMsgCode = "1".equals(authCode.substring(2, 3));
        needEtoken = "1".equals(authCode.substring(3, 4));

        if (needPwd)
        {
            pwdBox.setVisibility(View.VISIBLE);
        } else
        {
            pwdBox.setVisibility(View.GONE);
        }
        if (needMsgCode)
        {
            llMsgCode.setVisibility(View.VISIBLE);
            // The first code is requested as soon as the SMS field is shown, without waiting for a
            // tap.
            requestSmsCode(); // 进入页面默认获取短信验证码
        } else
        {
            // With no SMS needed, both the sent-message area and the code input are hidden; with
            // SMS needed, only llMsgCode is made visible here.
            llSentSms.setVisibility(View.GONE);
            llMsgCode.setVisibility(View.GONE);
        }
        if (needEtoken)
        {
            etEtoken.setVisibility(View.VISIBLE);
        } else
        {
            etEtoken.setVisibility(View.GONE);
        }
    }

    private void initViews()
    {
        // Created here; onResume and onPause start and stop its listening.
        securityHelper = new SmsCodeReader(this);
        getTitlebarView().setTitle(R.string.wave_validate);
        getTitlebarView().getLeftBtn()
                .setOnClickListener(new CancelClickListener(this));
        pwdBox.setAnchorView(llMainLayout);
    }

    /**
     * 请求短信验证码
     */
    private void requestSmsCode()
    {
        SendSmsCriteria criteria = new SendSmsCriteria();
        // The request combines the session user id, the account data in payCriteria and
        // msgAccount, so payCriteria must already hold an account object.
        criteria.setCustNo(SessionStore.getCurrentEasyPayUserId(this));
        criteria.setSystemFlag("vcp");
        criteria.setTransType("019");
        criteria.setCardSeq(payCriteria.getAccountDTO().getOutCardSeq());
        criteria.setCardSeqIn(payCriteria.getAccountDTO().getInCardSeq());
        criteria.setTransAmt(msgAccount);
        criteria.setTransCur(payCriteria.getAccountDTO().getCcy());
        BocApiRequests.getMobileCode(this, criteria, sendSmsCallback);
    }

    /**
     * 请求OFA随机密钥
     */
    private void requestRandom()
    {
        // Only requests the key; nothing on this path submits the payment here, and the reply goes
        // to randomCallback.
        BocApiRequests.getRandomResult(this, randomCallback, true);
    }

    /**
     * 提交支付
     * 
     * @param criteria
     */
    final void submitPay(WavePayCriteria criteria)
    {
        // Can be called from outside this class; the reply always goes to payCallback.
        WaveApi.soundPay(this, criteria, payCallback);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // A new receiver is registered on every resume and released in onPause, so codes are read
        // only while the screen is in front.
        securityHelper.startListening(new ValidateSmsReceiver(this));
    }

    @Override
    public void onPause()
    {
        super.onPause();
        securityHelper.stopListening();
    }

    final void startCountdown()
    {
        // The button stays disabled until the reset message that follows the count reaching zero.
        btnSendSms.setEnabled(false);
        // Any positive what starts the loop; later ticks use what 1.
        handler.sendEmptyMessage(20);
    }

    @Override
    public void onClick(View v)
    {
        if (v == btnSendSms)
        {
            requestSmsCode();
        } else if (v == btnConfirmSecurity)
        {
            // The secure keyboard is hidden before the inputs are read.
            pwdBox.hideSecurityKeyBoard();
            String code = etCardSecurity.getText().toString(); // 短信验证码
            String pwd = pwdBox.getText().toString(); // 密码
            String etoken = etEtoken.getText().toString(); // 动态口令
            // Only needed inputs are checked, in the order SMS code, token, password. The first
            // blank one shows its toast and stops the submit.
            if (needMsgCode && TextHelper.isBlank(code))
            {
                showShortToast(R.string.wave_code_empty_toast);
            } else if (needEtoken && TextHelper.isBlank(etoken))
            {
                showShortToast(R.string.wave_input_etoken_code);
            } else if (needPwd && TextHelper.isBlank(pwd))
            {
                showShortToast(R.string.wave_input_pay_pwd);

            } else
            {
                if (needEtoken)
                {
                    // Values are written into the criteria in place, so a second confirm
                    // overwrites the earlier code and token.
                    payCriteria.getAccountGuaranteeDTO().setToken(etoken);
                }
                if (needMsgCode)
                {
                    payCriteria.getAccountGuaranteeDTO().setValidCode(code);
                }
                // 如果需要输入密码，要先向服务器获取随机密钥
                if (needPwd)
                {
                    requestRandom();
                } else
                // 不需要密码的直接提交支付
                {
                    submitPay(payCriteria);
                }
            }
        }
    }

    /**
     * 更新确认输入按钮状态
     * */
    final void updateConfirmButtonState()
    {
        boolean pwdOk;
        boolean codeOk;
        boolean etokenOk;
        // An input counts as satisfied when it is GONE or holds at least one character; INVISIBLE
        // still requires text. The button is enabled only when all three pass.
        if (pwdBox.getVisibility() == View.GONE)
        {
            pwdOk = true;
        } else
        {
            pwdOk = pwdBox.getText().length() > 0;
        }

        // The SMS part follows llMsgCode's visibility, while the text checked comes from
        // etCardSecurity.
        if (llMsgCode.getVisibility() == View.GONE)
        {
            codeOk = true;
        } else
        {
            codeOk = etCardSecurity.getText().length() > 0;
        }
        if (etEtoken.getVisibility() == View.GONE)
        {
            etokenOk = true;
        } else
        {
            etokenOk = etEtoken.getText().length() > 0;
        }

        if (pwdOk && codeOk && etokenOk)
        {
            btnConfirmSecurity.setEnabled(true);
        } else
        {
            btnConfirmSecurity.setEnabled(false);
        }
    }

    /**
     * Holds the activity only through a weak reference, so pending delayed ticks do not keep a
     * closed screen alive; ticks for a collected screen are dropped.
     */
    static class WaveValidateCountdownHandler extends Handler
    {
        private WeakReference<WaveValidateActivity> activityRef;

        public WaveValidateCountdownHandler(WaveValidateActivity activity)
        {
            activityRef = new WeakReference<WaveValidateActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg)
        {
            WaveValidateActivity outer = activityRef.get();
            if (outer == null)
            {
                return;
            }
            // From 60, the button shows "再次发送(60)" and the count becomes 59. After the tick that
            // shows 0, the count becomes -1, the queued tick is removed and -1 resets the button,
            // so 61 values appear over about a minute.
            if (msg.what > 0)
            {
                Message msgUpdate = new Message();
                msgUpdate.what = 1;
                msgUpdate.arg1 = outer.countdown;
                sendMessageDelayed(msgUpdate, 1000);
                outer.btnSendSms.setText("再次发送(" + outer.countdown + ")");
                outer.countdown--;
                if (outer.countdown == -1)
                {
                    removeMessages(1);
                    sendEmptyMessage(-1);
                }
            } else if (msg.what == -1)
            {
                outer.btnSendSms.setEnabled(true);
                outer.btnSendSms.setText(R.string.send_again);
                // Resetting to 60 lets the next startCountdown begin a full count.
                outer.countdown = 60;
            }
        }
    }


    /**
     * 跳转到支付成功页面
     * */
    final void gotoTransferSuccess()
    {
        Intent intent = new Intent(this, TransferSuccessActivity.class);
        // The summary combines payCriteria, the app's stored wave-pay payer info, this screen's
        // contact name and account, and payResponse's date and fee.
        TransferInfo trans = new TransferInfo();
        trans.setFlowid(payCriteria.getFlowid()); // 交易流水ID
        trans.setPayName(BaseApplication.getInstance().getWavepayInfo()
                .getPayRealname()); // 支付信息实名
        trans.setOutCardNum(BaseApplication.getInstance().getWavepayInfo()
                .getPayAccount()); // 付款银行卡号
        trans.setTransferAccount(payCriteria.getAccountDTO().getTrsAmt());// 转账金额
        trans.setInCardNum(inAccount);
        trans.setTargetName(contactName);
        trans.setTrandate(payResponse.getTrandate()); // 交易时间
        trans.setTracfee(payResponse.getTracfee()); // 交易费用
        // The receiving customer number from the payment is passed as the target user id.
        trans.setTargetUserid(payCriteria.getUserInfoDTO().getInCustNo());
        // Marks the summary as coming from the wave flow.
        trans.setFrom("wave");
        intent.putExtra("transferinfo", trans);
        this.startActivity(intent);
    }
}
