/*
 * Collects the extra verification a pending payment needs (SMS code, password or e-token) and
 * submits one of three request kinds. getDataFromBefore picks the request kind from the intent
 * action and reads the TransferInfo. The second, third and fourth characters of authCode then
 * decide which inputs show. When an SMS code is required, a default-card query may have to run
 * first, before the code is sent. On confirm, each required input is checked, the codes are
 * written into the chosen criteria's guarantee object, and a required password sends a random-key
 * request instead of submitting directly.
 */
package com.welmenix.bocop.base.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.bean.QueryDefaultCardCriteria;
import com.welmenix.bocop.base.bean.QueryDefaultCardResponse;
import com.welmenix.bocop.base.bean.SendSmsCriteria;
import com.welmenix.bocop.base.bean.SendSmsResponse;
import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.bean.aa.AapaymentCriteria;
import com.welmenix.bocop.base.bean.aa.AapaymentResponse;
import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.bean.selftransfer.WalletSelfTransferCriteria;
import com.welmenix.bocop.base.bean.selftransfer.WalletSelfTransferResponse;
import com.welmenix.bocop.base.bean.trans.QrcodeTransferCriteria;
import com.welmenix.bocop.base.bean.trans.QrcodeTransferResponse;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.view.oauth.BocopSipBox;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.SmsCodeReader;
import com.welmenix.bocop.base.widget.TextHelper;

import java.lang.ref.WeakReference;

public class ValidateActivity extends BaseActivity implements View.OnClickListener {
    // Listeners and callbacks
    private JsonResponseHandler<QueryDefaultCardResponse> queryDefaultCardCallback =
        new DefaultCardQueryCallback(this, QueryDefaultCardResponse.class);

    private JsonResponseHandler<SendSmsResponse> sendSmsCallback =
        new SmsSendCallback(this, SendSmsResponse.class);

    private JsonResponseHandler<RandomResponse> randomCallback =
        new RandomKeyQueryCallback(this, RandomResponse.class);

    private JsonResponseHandler<WalletSelfTransferResponse> selfTransferCallback =
        new SelfTransferCallback(this, WalletSelfTransferResponse.class);
    private JsonResponseHandler<AapaymentResponse> aaPaymentCallback =
        new AapaymentCallback(this, AapaymentResponse.class);
    private JsonResponseHandler<QrcodeTransferResponse> qrcodeTransferCallback =
        new QrcodeTransferCallback(this, QrcodeTransferResponse.class);

    // Layout
    private LinearLayout mainLayout;
    /**
     * Package-private layout and data fields are shared with the callback and listener classes
     * built with this activity.
     */
    LinearLayout sentSmsLayout;
    private LinearLayout msgCodeLayout;
    TextView noticeText;
    EditText cardSecurityEdit;
    BocopSipBox passwordBox;
    private Button sendSmsButton;
    private Button confirmButton;
    private EditText eTokenEdit;
    private SmsCodeReader foregroundHelper;

    // Data params
	String transferNote;
	String transferMemo;
    private String outCardNum;
    String inCardNum;
    private String inCardNo;
    private String action;
    /**
     * A blank inCardLimit makes startSmsVerification query the default card first. sendSmsCode
     * sends this value as the incoming card sequence.
     */
    String inCardLimit;
    private String outCardLimit;
    private String transferAmount;
    private String authCode;
    private String targetUserId;
    private String targetName;
    // Transfer info
    TransferInfo transferInfo;
    WalletSelfTransferCriteria walletTransferCriteria;
    AapaymentCriteria aaCriteria;
    QrcodeTransferCriteria qrcodeCriteria;

    /**
     * getDataFromBefore sets at most one of these three flags. For an unmatched action none is
     * set, and confirm then submits nothing.
     */
    boolean isWalletTransfer;
    boolean isAaPayment;
    boolean isQrcodeTransfer;
    private boolean needEToken;
    private boolean needPassword;
    private boolean needSmsCode;
    /**
     * Seconds left in the resend countdown. CountdownHandler decrements it and restores it to 60
     * when the countdown ends.
     */
    private int countdownSeconds = 60;
    private boolean canSendSms = true;

	// ========================
    // Activity life cycles
    // ========================

    @Override
    public int getPermission() {
        return 0;
    }

    @Override
    public void getDataFromBefore() {
        action = getIntent().getAction();
        // action is compared with equals directly, so an intent without an action cannot be
        // handled here.
        if(action.equals("PayAaConfirmTargetFragment")) {
            isAaPayment = true;
            aaCriteria = (AapaymentCriteria)getIntent().getSerializableExtra("SelfTransfer");
        } else if(action.equals("WalletTransferActivity")) {
            isWalletTransfer = true;
            walletTransferCriteria = (WalletSelfTransferCriteria) getIntent().getSerializableExtra("SelfTransfer");
        } else if(action.equals("PayShakePayActivity") ||
                action.equals("PayPersonalFragment") ||
                action.equals("PayNfcWaitActivity ")) {
            isQrcodeTransfer = true;
            qrcodeCriteria = (QrcodeTransferCriteria)getIntent().getSerializableExtra("SelfTransfer");
        }
        // transferinfo is read for every action, so it is required even when a criteria object is
        // also passed.
        transferInfo = (TransferInfo) getIntent().getSerializableExtra("transferinfo");
        targetUserId = transferInfo.getTargetUserid();
        outCardNum = transferInfo.getOutCardNum();
        inCardNum = transferInfo.getInCardNum();
        outCardLimit = transferInfo.getOutCardLmtamt();
        inCardLimit = transferInfo.getInCardLmtamt();
        transferAmount = transferInfo.getTransferAccount();
        inCardNo = inCardNum;
        // applyVisibility later reads characters 1 to 3 of authCode, so it must have at least four
        // characters.
        authCode = getIntent().getStringExtra("authCode");
        targetName = transferInfo.getTargetName();
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.validate_activity_sms_pwd_check);
    }

    @Override
    public void init() {
        // Find out views
        mainLayout = (LinearLayout) findViewById(R.id.main_layout);
        sentSmsLayout = (LinearLayout) findViewById(R.id.ll_sent_sms);
        msgCodeLayout = (LinearLayout) findViewById(R.id.ll_msg_code);
        noticeText = (TextView) findViewById(R.id.tv_message_notice);
        cardSecurityEdit = (EditText) findViewById(R.id.et_cardsecurity);
        passwordBox = (BocopSipBox) findViewById(R.id.pwdbox);
        sendSmsButton = (Button) findViewById(R.id.btn_send_sms);
        confirmButton = (Button) findViewById(R.id.btn_confirm_security);
        eTokenEdit = (EditText) findViewById(R.id.et_etoken);
        // Password input is capped at 20 characters.
        passwordBox.setPasswordMaxLength(20);
        // setupViews creates foregroundHelper and anchors the password box. applyVisibility comes
        // after it because it may already start an SMS request.
        setupViews();
        applyVisibility();
    }

    @Override
    public void setEventListener() {
        sendSmsButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        msgCodeLayout.setOnClickListener(this);
    }

    private void applyVisibility() {
        // Check which verifications are required
        needPassword = "1".equals(authCode.substring(1, 2));
        needSmsCode = "1".equals(authCode.substring(2, 3));
        needEToken = "1".equals(authCode.substring(3, 4));
        if (needPassword) {
            passwordBox.setVisibility(View.VISIBLE);
        } else {
            passwordBox.setVisibility(View.GONE);
        }
        // Message pad
        if (needSmsCode) {
            // The SMS layouts stay visible only in this branch.
            startSmsVerification();
        } else {
            sentSmsLayout.setVisibility(View.GONE);
            msgCodeLayout.setVisibility(View.GONE);
        }
        // ETokens
        if (needEToken) {
            eTokenEdit.setVisibility(View.VISIBLE);
        } else {
            eTokenEdit.setVisibility(View.GONE);
        }
    }

    private void setupViews() {
        foregroundHelper = new SmsCodeReader(this);
		getTitlebarView().setTitle(R.string.validate);
        getTitlebarView().getLeftBtn().setOnClickListener(new ValidateCancelClickListener(this));
        passwordBox.setAnchorView(mainLayout);
    }

    private void startSmsVerification() {
        // The default-card query is keyed by targetUserId, the receiver, not by the signed-in
        // user.
        if (TextHelper.isBlank(inCardLimit)) {
            queryDefaultCard();
        } else {
        sendSmsCode();
        }
    }

    private void queryDefaultCard() {
        QueryDefaultCardCriteria criteria = new QueryDefaultCardCriteria();
        criteria.setCustNo(targetUserId);
        BocApiRequests.QueryDefcardInfo(this, criteria, queryDefaultCardCallback);
    }

    final void sendSmsCode() {
        SendSmsCriteria criteria = new SendSmsCriteria();
        // The signed-in user's id is sent with a fixed system flag, transaction type and CNY
        // currency.
        criteria.setCustNo(SessionStore.getCurrentEasyPayUserId(this));
        criteria.setSystemFlag("vcp");
        criteria.setTransType("019");
        criteria.setTransCur("CNY");
        // The out and in limit values fill the two card sequence fields, and the amount goes as
        // yuan converted from the cent string.
        criteria.setCardSeq(outCardLimit);
        criteria.setCardSeqIn(inCardLimit);
        criteria.setTransAmt(AmountFormatter.centsToYuan(transferAmount));
        BocApiRequests.getMobileCode(this, criteria, sendSmsCallback);
    }

    private void requestRandomCode() {
        BocApiRequests.getRandomResult(this, randomCallback, true);
    }

    final void submitSelfTransfer(WalletSelfTransferCriteria criteria) {
        BocApiRequests.selfTrandfer(this, criteria, selfTransferCallback);
    }

    final void submitAaPayment() {
        BocApiRequests.queryAapayment(this, aaCriteria, aaPaymentCallback);
    }

    final void submitQrcodeTransfer() {
        BocApiRequests.queryTransfer(this, qrcodeCriteria, qrcodeTransferCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start listening to sms
        foregroundHelper.startListening(new SecurityKeyboardTextListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        foregroundHelper.stopListening();
    }

    /**
     * Any positive what is a tick: it queues the next tick one second later, shows the remaining
     * seconds and decrements. Once the count passes zero, the ticks are cancelled and -1 is
     * posted, which re-enables the button and restores 60.
     */
    static class CountdownHandler extends Handler {
        private WeakReference<ValidateActivity> activityRef;

        public CountdownHandler(ValidateActivity activity) {
            activityRef = new WeakReference<ValidateActivity>(activity);
        }

        public void handleMessage(Message msg) {
            ValidateActivity activity = activityRef.get();
            // Starting from 60, the labels run from 60 down to 0, one per second. After 0 is
            // shown, the count reaches -1.
            if (msg.what > 0) {
                Message message = new Message();
                message.what = 1;
                message.arg1 = activity.countdownSeconds;
                // The next tick is queued before the check below, which is why reaching -1 must
                // remove it with removeMessages.
                sendMessageDelayed(message, 1000L);
                activity.sendSmsButton.setText("再次发送(" + activity.countdownSeconds + ")");
                activity.countdownSeconds--;
                if (activity.countdownSeconds == -1) {
                    removeMessages(1);
                    sendEmptyMessage(-1);
                }
            } else if (msg.what == -1) {
                activity.sendSmsButton.setEnabled(true);
                activity.sendSmsButton.setText(R.string.send_again);
                activity.countdownSeconds = 60;
            }
        }
    }

    /**
     * The no-argument Handler uses the looper of the thread constructing the activity, normally
     * the main thread.
     */
    CountdownHandler countdownHandler = new CountdownHandler(this);

    @Override
    protected void onDestroy() {
        // stopCountdown posts a -1 message, and removeCallbacksAndMessages then drops it along
        // with any tick, so no button update runs after destroy.
        stopCountdown();
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    final void startCountdown() {
        // handleMessage only tests for a positive what, so 20 just starts the ticking.
        sendSmsButton.setEnabled(false);
        countdownHandler.sendEmptyMessage(20);
    }

    private void stopCountdown() {
        // Fire a signal to stop countdown
        countdownHandler.removeMessages(1);
        countdownHandler.sendEmptyMessage(-1);
    }

    // ========================
    // Event handling
    // ========================

    @Override
    public void onClick(View view) {
        if (view == sendSmsButton) {
            sendSmsCode();
        } else if (view == confirmButton) {
            passwordBox.hideSecurityKeyBoard();
            String smsCode = cardSecurityEdit.getText().toString();
            String password = passwordBox.getText().toString();
            String eToken = eTokenEdit.getText().toString();
            // Checks run in the order SMS, e-token, password. The first missing required input
            // shows its toast and stops the confirm.
            if (needSmsCode && TextHelper.isBlank(smsCode)) {
                showShortToast(R.string.pwd_sms_empty_toast);
            } else if (needEToken && TextHelper.isBlank(eToken)) {
                showShortToast(R.string.input_etoken_code);
            } else if (needPassword && TextHelper.isBlank(password)) {
                showShortToast(R.string.pwd_pwd_empty_toast);
            } else if (isWalletTransfer) {
                if (needEToken) {
                    // The codes are written into the criteria before any request, so they are
                    // already in place if the random-key path is taken.
                    walletTransferCriteria.getAccountGuaranteeDTO().setToken(eToken);
                }
                if (needSmsCode) {
                    walletTransferCriteria.getAccountGuaranteeDTO().setValidCode(smsCode);
                }
                if (needPassword) {
                    // With a password required, only the random-key request is sent here, and no
                    // submit call is made in this branch.
                    requestRandomCode();
                } else {
                    submitSelfTransfer(walletTransferCriteria);
                }
            } else if (isAaPayment) {
                if (needEToken) {
                    aaCriteria.getAccountGuaranteeDTO().setToken(eToken);
                }
                if (needSmsCode) {
                    aaCriteria.getAccountGuaranteeDTO().setValidCode(smsCode);
                }
                if (needPassword) {
                    requestRandomCode();
                } else {
                    submitAaPayment();
                }
            } else if (isQrcodeTransfer) {
                if (needEToken) {
                    qrcodeCriteria.getAccountGuaranteeDTO().setToken(eToken);
                }
                if (needSmsCode) {
                    qrcodeCriteria.getAccountGuaranteeDTO().setValidCode(smsCode);
                }
                if (needPassword) {
                    requestRandomCode();
                } else {
                    submitQrcodeTransfer();
                }
            }
        }
    }

    final void goToTransferSuccess() {
		// The same transferinfo extra is forwarded without a payflag, so the success screen sees
		// payFlag 0.
		Intent intent = new Intent(this, TransferSuccessActivity.class);
		intent.putExtra("transferinfo", transferInfo);
		startActivityForResult(intent, 222);
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result 222 closes this screen, passing 222 on. Any other result, including a
        // cancel, leaves it open.
        if (resultCode == 222) {
            setResult(222);
            finish();
        }
    }
}
