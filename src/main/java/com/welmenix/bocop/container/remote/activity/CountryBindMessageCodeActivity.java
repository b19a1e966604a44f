/*
 * Collects an SMS verification code and a six-digit password from the secure keyboard, then
 * submits either a card bind or a transfer, chosen by the "from" extra ("from_bind" or
 * "from_trans"). getDataFromBefore reads the intent extras, and init and requestSmsCode depend on
 * them. loadData requests the first SMS code right away. Pressing next first asks for a random
 * key. bindCard and submitTransfer then read the encrypted password from sipResult and rsCode, so
 * both must be set before either runs. A weakly referenced CountdownHandler drives the resend
 * button's countdown, and results from the success page are passed back to the caller.
 */
package com.welmenix.bocop.container.remote.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cfca.mobile.sip.SipResult;

import com.welmenix.bocop.base.bean.SendSmsCriteria;
import com.welmenix.bocop.base.bean.SendSmsResponse;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.view.oauth.BocopSipBox;
import com.welmenix.bocop.base.widget.PhoneNumberUtils;
import com.welmenix.bocop.base.widget.SmsCodeReader;
import com.welmenix.bocop.container.remote.R;
import com.welmenix.bocop.container.remote.RemoteRequests;
import com.welmenix.bocop.container.remote.bean.CountryAccountGuaranteeDTO;
import com.welmenix.bocop.container.remote.bean.CountryBindCardCriteria;
import com.welmenix.bocop.container.remote.bean.CountryCardResponse;
import com.welmenix.bocop.container.remote.bean.CountryData;
import com.welmenix.bocop.container.remote.bean.CountryOpenCardCriteria;
import com.welmenix.bocop.container.remote.bean.CountryPasswordDto;
import com.welmenix.bocop.container.remote.bean.CountryTranSferInfoDto;
import com.welmenix.bocop.container.remote.bean.CountryTranSferUserInfoDto;
import com.welmenix.bocop.container.remote.bean.CountryTransResponse;
import com.welmenix.bocop.container.remote.bean.CountryTransferAccountCriteria;
import com.welmenix.bocop.container.remote.bean.RemoteRandomCriteria;
import com.welmenix.bocop.container.remote.bean.RemoteRandomResponse;
import com.dratania.ofa.log.Logger;

import java.lang.ref.WeakReference;

/**
 * 描述:国银卡绑定或转账的短信验证码与密码验证页面
 */
public class CountryBindMessageCodeActivity extends BaseActivity implements View.OnClickListener {
    String custName;
    String certNo;
    String phoneStr;
    String cardNo;
    private String custNo;

    EditText messageCodeEdit;
    private Button sendCodeButton;
    private LinearLayout messageLayout;

    private String account;
    /**
     * Sent as the rs value next to the encrypted password in both the bind request and the
     * transfer request.
     */
    String rsCode;
    String fromPage;
    private Button nextButton;
    private SmsCodeReader sipHelper;
    private String cardSeqOut;
    private String cardIn;
    private String cardInName;
    private String cardSeqIn;
    TextView sendHintText;
    BocopSipBox passwordBox;

    /**
     * Seconds shown on the resend button. The handler lowers it once per tick and sets it back to
     * 60 when the countdown ends.
     */
    private int countdownSeconds = 60;
    CountdownHandler countdownHandler;

    /**
     * 是否能够解绑
     */
    boolean canCancel = true;

    /**
     * Read together with passwordFilled by updateNextButton. The next button is enabled only while
     * both are true.
     */
    boolean codeFilled;

    boolean passwordFilled;

    // 性别
    String sex;
    private String phoneNumber;
    String disAccount;

    /**
     * 绑定后的卡定位唯一标识，解绑时需要
     */
    String bindCardSeq;

    /**
     * Holds the encrypted password and its encrypted random number. bindCard and submitTransfer
     * dereference it, so it must be set before either of them runs.
     */
    SipResult sipResult;

    /**
     * Each response handler is created once, when the activity is built, and gets this activity
     * passed in.
     */
    private JsonResponseHandler<SendSmsResponse> sendSmsCallback = new SendSmsCallback(this, SendSmsResponse.class);

    private JsonResponseHandler<RemoteRandomResponse> randomCallback = new RandomKeyCallback(this,
            RemoteRandomResponse.class);

    private JsonResponseHandler<CountryCardResponse> bindCardCallback = new CardSeqCallback(this,
            CountryCardResponse.class);

    private JsonResponseHandler<CountryTransResponse> transferCallback = new TransSuccessCallback(this,
            CountryTransResponse.class);

    private JsonResponseHandler<CountryCardResponse> openCardCallback = new CardBindCallback(this,
            CountryCardResponse.class);

    @Override
    public int getPermission() {
        return 0;
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.country_activity_bind_messagecode);
    }

    @Override
    public void init() {
        // fromPage is filled in by getDataFromBefore, so that method must run before init. A
        // missing "from" extra makes equals throw NullPointerException. Any value other than
        // "from_bind" gets the transfer title.
        if (fromPage.equals("from_bind")) {
            getTitlebarView().setTitle(R.string.country_card_bind_check);
        } else {
            getTitlebarView().setTitle(R.string.country_rollout_auth);
        }
        custNo = SessionStore.getCurrentEasyPayUserId(this);
        initViews();
    }

    @Override
    public void loadData() {
        super.loadData();
        // The first SMS code is requested as soon as data loading starts, without the user
        // pressing send.
        requestSmsCode();
    }

    private void initViews() {
        messageCodeEdit = (EditText) findViewById(R.id.et_country_account_messagecode);
        sendCodeButton = (Button) findViewById(R.id.bt_country_account_messagecode);
        sendHintText = (TextView) findViewById(R.id.send_message_code_txt);
        passwordBox = (BocopSipBox) findViewById(R.id.et_password);
        messageLayout = (LinearLayout) findViewById(R.id.ll_message);
        nextButton = (Button) findViewById(R.id.bt_next);
        passwordBox.setKeyBoardType(1);
        passwordBox.setPasswordMaxLength(6);
        passwordBox.setAnchorView(messageLayout);

        sipHelper = new SmsCodeReader(CountryBindMessageCodeActivity.this);
        countdownHandler = new CountdownHandler(this);
        // The bind flow masks phoneStr and the transfer flow masks phoneNumber. Any other source
        // leaves the hint text from the layout unchanged.
        if (fromPage.equals("from_bind")) {
            sendHintText.setText("已向手机" + PhoneNumberUtils.maskPhone(phoneStr) + "发送短信验证码");
        }
        else if(fromPage.equals("from_trans")){
            sendHintText.setText("已向手机" + PhoneNumberUtils.maskPhone(phoneNumber) + "发送短信验证码");
        }
        // The button stays disabled until updateNextButton finds both the code and the password
        // filled.
        nextButton.setEnabled(false);
    }

    @Override
    public void getDataFromBefore() {
        Intent intent = getIntent();
        custName = intent.getStringExtra("nameStr");
        certNo = intent.getStringExtra("idCardStr");
        phoneStr = intent.getStringExtra("phoneStr");
        cardNo = intent.getStringExtra("cardStr");
        fromPage = intent.getStringExtra("from");

        account =intent.getStringExtra("account");
        sex = getIntent().getStringExtra("Sex");

        cardSeqOut = intent.getStringExtra("agCardSeq");
        cardIn = intent.getStringExtra("cardIn");
        cardInName = intent .getStringExtra("cardInName");
        cardSeqIn = intent.getStringExtra("cardSeq");
        phoneNumber = intent.getStringExtra("phoneNumber");
        disAccount = intent.getStringExtra("disAccount");
    }

    @Override
    public void setEventListener() {
        super.setEventListener();
        this.nextButton.setOnClickListener(this);
        this.sendCodeButton.setOnClickListener(this);
        messageCodeEdit.addTextChangedListener(new CardCodeWatcher(this));
        passwordBox.addTextChangedListener(new MessageCodeWatcher(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listening starts here and stops in onPause, so the reader runs only while this screen is
        // in the foreground.
        sipHelper.startListening(new SmsCodeCallback(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        sipHelper.stopListening();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopCountdown();
        // Clears every queued message, including the -1 just posted by stopCountdown and any
        // pending tick, so the handler makes no more button updates after destruction.
        countdownHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Enables next only when codeFilled and passwordFilled are both true. Every other combination
     * disables it.
     */
    final void updateNextButton() {
        if (codeFilled && passwordFilled) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    final void startCountdown() {
        sendCodeButton.setEnabled(false);
        // The handler treats every positive what the same way, so this message just starts the
        // first tick.
        countdownHandler.sendEmptyMessage(20);
    }

    final void stopCountdown() {
        // The pending tick (what 1) is removed before -1 is posted, so the reset is not followed
        // by one more decrement.
        countdownHandler.removeMessages(1);
        countdownHandler.sendEmptyMessage(-1);
    }

    /**
     * 获取短信验证码
     */
    private void requestSmsCode() {
        // The source decides the fields. Bind sends transaction type 027 with the phone and card.
        // Transfer sends 017 with both card sequences and the amount in CNY. Any other source
        // sends only the customer number.
        SendSmsCriteria cri = new SendSmsCriteria();

        cri.setCustNo(SessionStore.getCurrentEasyPayUserId(this));

        if (fromPage.equals("from_bind")) {
            cri.setSystemFlag("bocop");
            cri.setTransType("027");
            cri.setMobile(phoneStr);
            cri.setCardNoOut(cardNo);
            // For example, a card number ending in 1234 gives "1234". A card number shorter than
            // four characters makes substring throw.
            cri.setAfterCardNo4(cardNo.substring(cardNo.length() - 4, cardNo
                    .length())); // 卡后四位

        }
        else if(fromPage.equals("from_trans")) {
            cri.setSystemFlag("bocop");
            cri.setTransType("017");
            cri.setCardSeq(cardSeqOut);
            cri.setCardSeqIn(cardSeqIn);
            cri.setTransAmt(disAccount); // 转账金额
            cri.setTransCur("CNY");
        }
        RemoteRequests.getMobileCode(CountryBindMessageCodeActivity.this, cri, sendSmsCallback);
    }

    private void requestRandom() {
        RemoteRandomCriteria cri = new RemoteRandomCriteria();
        // The criteria object is sent with no fields set, and the reply goes to randomCallback.
        RemoteRequests.requestRandomNum(this, cri, randomCallback);
    }

    @Override
    public void onClick(View v) {
        // 下一步时先获取安全控件的随机密钥
        if (v.getId() == R.id.bt_next) {
            // The secure keyboard is closed before the random key request is sent.
            passwordBox.hideSecurityKeyBoard();
            requestRandom();
        } else if (v.getId() == R.id.bt_country_account_messagecode) {
            requestSmsCode();
        }
    }

    /**
     * 请求国银绑卡
     */
    protected void bindCard() {
        CountryBindCardCriteria criteria = new CountryBindCardCriteria();
        criteria.setCustName(custName);
        criteria.setRelMobile(phoneStr);
        criteria.setCardNo(cardNo);
        criteria.setCustNo(custNo);
        // The code is trimmed here, while submitTransfer sends the field text as typed.
        criteria.setValidCode(messageCodeEdit.getText().toString().trim());
        criteria.setCertType("01");
        criteria.setCertNo(certNo);
        criteria.setBindSrc("01");
        criteria.setClientid(ServerConfig.containerAppId);
        criteria.setValidType("01");
        criteria.setAuthType("03");
        criteria.setAuthTerminal("01");
        // Both password values come from sipResult. If it is still null, this line throws
        // NullPointerException.
        criteria.setCardPwd(sipResult.getEncryptPassword()); // 密码
        criteria.setCardPwdRc(sipResult.getEncryptRandomNum());
        criteria.setRs(rsCode);
        RemoteRequests.bindCard(this, criteria, bindCardCallback);
    }
    
    /** 
     * 转账
     */
    protected void submitTransfer() {
        // The request is nested. The password values go into CountryData inside a password DTO,
        // and that DTO plus the SMS code form the guarantee DTO. The transfer details and the
        // customer number sit in two separate DTOs.
        CountryTransferAccountCriteria criteria = new CountryTransferAccountCriteria();

        CountryAccountGuaranteeDTO guaranteeDTO = new CountryAccountGuaranteeDTO();
        CountryTranSferInfoDto tranSferInfoDTO = new CountryTranSferInfoDto();
        CountryTranSferUserInfoDto tranSferUserInfoDTO = new CountryTranSferUserInfoDto();
        CountryPasswordDto passwordDTO = new CountryPasswordDto();
        CountryData data = new CountryData();

        data.setCardPwd(sipResult.getEncryptPassword());
        data.setCardPwd_RC(sipResult.getEncryptRandomNum());
        data.setRs(rsCode);
        passwordDTO.setData(data);

        tranSferUserInfoDTO.setCustNo(custNo); // CUST_NO

        // The amount here comes from the "account" extra, while requestSmsCode sends disAccount as
        // the SMS amount.
        tranSferInfoDTO.setAmount(account); // 转账金额
        tranSferInfoDTO.setCardSeqOut(cardSeqOut);
        tranSferInfoDTO.setCardSeqIn(cardSeqIn);
        tranSferInfoDTO.setCardIn(cardIn);
        tranSferInfoDTO.setCardInName(cardInName); // 收款人姓名
        tranSferInfoDTO.setChannelFlag("01");
        tranSferInfoDTO.setSystemFlag("01");
        tranSferInfoDTO.setClientId(ServerConfig.containerAppId);
        tranSferInfoDTO.setTranCode("0");
        tranSferInfoDTO.setTranType("07");

        guaranteeDTO.setValidCode(messageCodeEdit.getText().toString());
        guaranteeDTO.setPasswordDTO(passwordDTO);

        criteria.setGuaranteeDTO(guaranteeDTO);
        criteria.setTranSferInfoDTO(tranSferInfoDTO);
        criteria.setTranSferUserInfoDTO(tranSferUserInfoDTO);


        RemoteRequests.transferAccount(this, criteria, transferCallback);
    }
    /**
     * 开卡
     */
    final void openCard(String cardSeq) {
        CountryOpenCardCriteria criteria = new CountryOpenCardCriteria();
        criteria.setCredNo(certNo);
        criteria.setCustNo(custNo);
        criteria.setCardSeq(cardSeq);
        // The name is split after its first character. For a three-character name, the first
        // character becomes the surname and the other two the given name. An empty name makes
        // substring throw.
        criteria.setCustSurName(custName.substring(0, 1));
        criteria.setCustName(custName.substring(1));
        RemoteRequests.openCard(this, criteria, openCardCallback);
    }

    final void openSuccessPage() {
        Intent intent = new Intent(this, CountryCardBindSuccessActivity.class);
        intent.putExtra("nameStr", custName);
        intent.putExtra("idCardStr", certNo);
        intent.putExtra("phoneStr", phoneStr);
        intent.putExtra("cardStr", cardNo);
        // canCancel starts as true. It and bindCardSeq reach the success page under the keys isCan
        // and CardSeq.
        intent.putExtra("isCan", canCancel);
        intent.putExtra("CardSeq", bindCardSeq);

        // 222 is the request code that onActivityResult checks for.
        startActivityForResult(intent, 222);
    }
    // 从绑卡成功页面返回时 finish
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of 222 or 223 from the success page is passed on unchanged to this screen's
        // caller. Any other result keeps this screen open.
        if (resultCode==222&&requestCode==222) {
            setResult(222);
            finish();
            return;
        }
        if (resultCode==223&&requestCode==222) {
            setResult(223);
            finish();
            return;
        }

    }

    /**
     * The handler is static and holds the activity only through a weak reference, so queued
     * messages do not keep a destroyed activity alive. Once the reference is cleared, every
     * message is ignored.
     */
    static class CountdownHandler extends Handler {

        private WeakReference<CountryBindMessageCodeActivity> activityRef;

        public CountdownHandler(CountryBindMessageCodeActivity activity) {
            this.activityRef = new WeakReference<CountryBindMessageCodeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CountryBindMessageCodeActivity activity = activityRef.get();
            if (activity != null) {
                // Each positive message first queues the next tick (what 1) one second ahead, then
                // shows the current count and lowers it by one. Starting from 60, the button shows
                // 60 down to 0. After it shows 0 the count reaches -1, so the queued tick is
                // removed and -1 is posted.
                if (msg.what > 0) {
                    Message nextMsg = new Message();
                    nextMsg.what = 1;
                    nextMsg.arg1 = activity.countdownSeconds;
                    sendMessageDelayed(nextMsg, 1000);

                    activity.sendCodeButton.setText(activity.getString(R.string.wavepay_send_sms,
                            activity.countdownSeconds));
                    activity.countdownSeconds--;
                    Logger.e("RemoteSendMessageCodeActivity seconds = " + activity.countdownSeconds);
                    if (activity.countdownSeconds == -1) {
                        removeMessages(1);
                        sendEmptyMessage(-1);
                    }
                } else if (msg.what == -1) {
                    activity.sendCodeButton.setEnabled(true);
                    activity.sendCodeButton.setText(R.string.send_again);
                    activity.countdownSeconds = 60;
                }
            }
        }
    }

}
