/*
 * Collects the extra credentials a QR payment needs, then submits it. The authorization code
 * passed in decides which of the password, SMS code and e-token fields are shown. When an SMS code
 * is needed, one is requested at once, and the send button runs a countdown driven by
 * CountdownHandler. On confirm, the entered values are checked and copied into payCriteria; with a
 * password, RandomCallback encrypts it with a fresh server random before calling goPay, otherwise
 * goPay runs directly. PayDTOCallback handles the reply, and result code 222 from later screens
 * closes this one.
 */
package com.welmenix.bocop.container.pay.activity.qrcode;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.SendSmsCriteria;
import com.welmenix.bocop.base.bean.SendSmsResponse;
import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.bean.qr.PayDTOCriteria;
import com.welmenix.bocop.base.bean.qr.PayDTOResponse;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.view.oauth.BocopSipBox;
import com.welmenix.bocop.base.widget.SmsCodeReader;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.pay.PayApi;
import com.welmenix.bocop.container.pay.R;

import java.lang.ref.WeakReference;

public class PayAuthCodeActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout mainLayout;
    LinearLayout sendMsgLayout, msgCodeLayout;
    TextView noticeText;
    EditText msgCodeEdit;
    BocopSipBox passwordBox;
    private EditText etokenEdit;
    private Button sendSmsButton, confirmButton;
    /**
     * The three handlers are built once per activity and hold it, so every callback writes its
     * results straight into this activity's package-visible fields.
     */
    private JsonResponseHandler<SendSmsResponse> sendSmsCallback = new SendSmsCallback(this,
            SendSmsResponse.class);
    private JsonResponseHandler<RandomResponse> randomCallback = new RandomCallback(this,
            RandomResponse.class);
    private JsonResponseHandler<PayDTOResponse> payCallback = new PayDTOCallback(this,
            PayDTOResponse.class);
    /**
     * Seconds left before the SMS can be resent. CountdownHandler decrements it once per tick and
     * resets it to 60 when the countdown ends or is stopped.
     */
    private int countdown = 60;
    /**
     * Shared by the SMS countdown, the SMS callbacks and InputTextListener, which posts received
     * codes through it.
     */
    CountdownHandler countdownHandler = new CountdownHandler(this);

    /**
     * The characters at index 1, 2 and 3 flag the password, SMS code and e-token as needed when
     * they are "1".
     */
    private String authCode;
    private boolean passwordRequired;
    private boolean msgCodeRequired;
    private boolean etokenRequired;
    private boolean isPad = false;
    private String trsAmt;
    private String currency;
    private String sellVcpNo;
    private String cardSeq;
    String merchantName;
    String realName;

    private SmsCodeReader keyboardHelper;

    /**
     * Filled with the token, SMS code and encrypted password before goPay sends it.
     */
    PayDTOCriteria payCriteria;
    TransferInfo transferInfo;

    @Override
    public int getPermission() {
        return 0;
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.pay_activity_auth_code);

    }

    // 初始化页面控件
    @Override
    public void init() {
        // 把根布局找出来
        mainLayout = (LinearLayout) findViewById(R.id.main_layout);
        sendMsgLayout = (LinearLayout) findViewById(R.id.ll_send_msg);
        msgCodeLayout = (LinearLayout) findViewById(R.id.ll_msg_code);
        noticeText = (TextView) findViewById(R.id.tv_message_notice);
        msgCodeEdit = (EditText) findViewById(R.id.et_msg_code);
        passwordBox = (BocopSipBox) findViewById(R.id.box_password);
        etokenEdit = (EditText) findViewById(R.id.et_etoken);
        sendSmsButton = (Button) findViewById(R.id.btn_send_sms);
        confirmButton = (Button) findViewById(R.id.btn_confirm_security);

        passwordBox.setPasswordMaxLength(20);
        // 设置标题和获取短信内容
        initTitleAndKeyboard();
        // Needs authCode already read by getDataFromBefore, and may send the first SMS request
        // right away.
        applyFieldVisibility();
    }

    // 获取授权码和支付实体
    @Override
    public void getDataFromBefore() {
        super.getDataFromBefore();

        authCode = getIntent().getStringExtra("authcode");
        // 获取支付方传过来的PaydTOCriteria
        payCriteria = (PayDTOCriteria) getIntent().getSerializableExtra("PayDTOCriteria");
        cardSeq = getIntent().getStringExtra("cardSeq");
        trsAmt = getIntent().getStringExtra("trsAmt");
        currency = getIntent().getStringExtra("ccy");
        sellVcpNo = getIntent().getStringExtra("sellVcpNo");
        merchantName = getIntent().getStringExtra("merchantName");
        realName = getIntent().getStringExtra("realname");

        // Chooses the payment endpoint in goPay; it defaults to false when the extra is absent.
        isPad = getIntent().getBooleanExtra("isPad", false);
    }

    @Override
    public void setEventListener() {
        sendSmsButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        bindWatcher(passwordBox);
        bindWatcher(msgCodeEdit);
        bindWatcher(etokenEdit);
    }

    private void bindWatcher(EditText editText) {
        // Fields hidden with GONE get no watcher, so applyFieldVisibility must already have set
        // visibility when listeners are bound.
        if (editText.getVisibility() != View.GONE) {
            editText.addTextChangedListener(new AuthCodeTextWatcher(this));
        }
    }

    /* 验证输入完整性，若已输入则允许确定按钮点击 */
    final void updateConfirmEnabled() {
        // A hidden field counts as filled; for example, with only the password visible, the button
        // is enabled as soon as one character is typed. The SMS check reads the visibility of
        // msgCodeLayout, not of the edit box.
        boolean passwordOk = passwordBox.getVisibility() == View.GONE ? true
                : passwordBox.getText().length() > 0;
        boolean msgCodeOk = msgCodeLayout.getVisibility() == View.GONE ? true : msgCodeEdit
                .getText().length() > 0;
        boolean etokenOk = etokenEdit.getVisibility() == View.GONE ? true : etokenEdit.getText()
                .length() > 0;
        if (passwordOk && msgCodeOk && etokenOk) {
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setEnabled(false);
        }
    }

    private void initTitleAndKeyboard() {
        keyboardHelper = new SmsCodeReader(this);
        getTitlebarView().setTitle(R.string.pay_validate);
        // Back goes through BackClickListener so the security keyboard is hidden before the screen
        // closes.
        getTitlebarView().getLeftBtn().setOnClickListener(new BackClickListener(this));
        passwordBox.setAnchorView(mainLayout);
    }

    /* 根据授权码设置输入框可见性 */
    private void applyFieldVisibility() {
        // authCode needs at least four characters or substring throws. For example, "0110"
        // requires the password and SMS code but no e-token.
        passwordRequired = "1".equals(authCode.substring(1, 2));
        msgCodeRequired = "1".equals(authCode.substring(2, 3));
        etokenRequired = "1".equals(authCode.substring(3, 4));
        if (passwordRequired) {
            passwordBox.setVisibility(View.VISIBLE);
        } else {
            passwordBox.setVisibility(View.GONE);
        }
        if (msgCodeRequired) {
            sendMsgLayout.setVisibility(View.VISIBLE);
            msgCodeLayout.setVisibility(View.VISIBLE);
            // The first code is requested as soon as the SMS fields are shown, without waiting for
            // the send button.
            sendSms();
        } else {
            sendMsgLayout.setVisibility(View.GONE);
            msgCodeLayout.setVisibility(View.GONE);
        }
        if (etokenRequired) {
            etokenEdit.setVisibility(View.VISIBLE);
        } else {
            etokenEdit.setVisibility(View.GONE);
        }
    }

    private void sendSms() {
        SendSmsCriteria criteria = new SendSmsCriteria();
        criteria.setCustNo(SessionStore.getCurrentEasyPayUserId(this));
        criteria.setSystemFlag("vcp");
        criteria.setTransType("011");
        criteria.setCardSeq(cardSeq);
        criteria.setTransAmt(trsAmt);
        criteria.setTransCur(currency);
        criteria.setSellVcpNo(sellVcpNo);
        // SendSmsCallback handles the reply and, through onStart, the start of the countdown.
        BocApiRequests.getMobileCode(this, criteria, sendSmsCallback);
    }

    @Override
    public void onClick(View v) {
        if (v == sendSmsButton) {
            sendSms();
        } else if (v == confirmButton) {
            passwordBox.hideSecurityKeyBoard();
            String msgCode = msgCodeEdit.getText().toString();
            String password = passwordBox.getText().toString();
            String etoken = etokenEdit.getText().toString();
            // Checks run in the order SMS code, e-token, password, and only the first blank one is
            // reported before returning.
            if (msgCodeRequired && TextHelper.isBlank(msgCode)) {
                showShortToast(R.string.pay_code_empty_toast);
                return;
            }
            if (etokenRequired && TextHelper.isBlank(etoken)) {
                showShortToast(R.string.pay_input_etoken_code);
                return;
            }
            if (passwordRequired && TextHelper.isBlank(password)) {
                showShortToast(R.string.pay_pwd_empty_toast);
                return;
            }
            // Values are written into payCriteria before the password branch, so RandomCallback
            // sends them along with the encrypted password.
            if (etokenRequired) {
                payCriteria.setToken(etoken);
            }
            if (msgCodeRequired) {
                payCriteria.setMobileVerifyCode(msgCode);
            }
            // A password must be encrypted with a fresh server random, so the payment is then sent
            // from RandomCallback instead of here.
            if (passwordRequired) {
                requestRandom();
            } else {
                goPay(getContext(), payCriteria);
            }
        }
    }

    private void requestRandom() {
        BocApiRequests.getRandomResult(this, randomCallback, true);
    }

    public void goPay(Context context, PayDTOCriteria criteria) {
        // Both endpoints report to the same payCallback.
        if (isPad) {
            PayApi.goPayToPad(context, criteria, payCallback);
        } else {
            PayApi.goPayDTO(context, criteria, payCallback);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listening runs only while the screen is in the foreground; onPause stops it.
        keyboardHelper.startListening(new InputTextListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops pending ticks and sends -1, so the send button is re-enabled and the counter reset
        // to 60 when the screen leaves the foreground.
        keyboardHelper.stopListening();
        countdownHandler.removeMessages(1);
        countdownHandler.sendEmptyMessage(-1);
    }

    // 在发送短信使用
    static class CountdownHandler extends Handler {
        /**
         * Weak, so queued messages do not keep the activity alive.
         */
        private WeakReference<PayAuthCodeActivity> activityRef;

        public CountdownHandler(PayAuthCodeActivity activity) {
            activityRef = new WeakReference<PayAuthCodeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PayAuthCodeActivity activity = activityRef.get();
            // Any positive what, such as 20 from startCountdown or 1 from itself, queues the next
            // tick one second later, shows the current count and decrements it. Starting from 60,
            // the button shows 60 down to 0 over 61 ticks.
            if (msg.what > 0) {
                Message m = new Message();
                m.what = 1;
                m.arg1 = activity.countdown;
                sendMessageDelayed(m, 1000);
                activity.sendSmsButton.setText("再次发送(" + activity.countdown + ")");
                activity.countdown--;
                // After 0 has been shown, the tick already queued above is removed and -1 ends the
                // countdown.
                if (activity.countdown == -1) {
                    removeMessages(1);
                    sendEmptyMessage(-1);
                }
            } else if (msg.what == -1) {
                activity.sendSmsButton.setEnabled(true);
                activity.sendSmsButton.setText(R.string.send_again);
                activity.countdown = 60;
            }
        }
    }

    final void startCountdown() {
        // The button stays disabled until a -1 message ends the countdown.
        sendSmsButton.setEnabled(false);
        countdownHandler.sendEmptyMessage(20);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 222 passed back from a later screen is passed on and this screen closes, so the chain
        // of payment screens unwinds.
        if (resultCode == 222) {
            setResult(222);
            finish();
        }
    }
}
