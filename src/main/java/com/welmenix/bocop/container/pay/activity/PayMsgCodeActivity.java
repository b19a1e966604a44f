/*
 * Runs the SMS verification step of a payment. It reads the payment details from the launching
 * intent, requests an SMS code on start, counts down sixty seconds before a resend is allowed, and
 * fills the code in when SmsCodeReader picks one up. Helper classes in this package read and write
 * its package-private fields directly: ConfirmClickListener sends the payment, and the payment
 * callbacks chain into queryFullCardNo, whose callback calls goToPaySuccess. The countdown runs on
 * MessageHandler, which uses countdown as the shared counter and the send button as its display. A
 * success page that returns RESULT_OK closes this page too.
 */
package com.welmenix.bocop.container.pay.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.SendMsgCodeCriteria;
import com.welmenix.bocop.base.bean.SendMsgCodeResponse;
import com.welmenix.bocop.base.bean.qr.QrPayResultInfoResponse;
import com.welmenix.bocop.base.bean.traderelated.QueryFullcardnoCriteria;
import com.welmenix.bocop.base.bean.traderelated.QueryFullcardnoResponse;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.widget.SmsCodeReader;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.mvp.view.nfc.PayNfcPaySuccessActivity;
import com.welmenix.bocop.base.activity.TransferSuccessActivity;
import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.container.pay.bean.qr.PayWaveSoundResponse;
import com.dratania.ofa.log.Logger;

import java.lang.ref.WeakReference;

/**
 * 付款短信验证码确认
 */
public class PayMsgCodeActivity extends BaseActivity {

    /**
     * Set to the current page in setLayout; queryFullCardNo passes it as the request context.
     */
    public static PayMsgCodeActivity instance = null;
    String userId;
    /**
     * Starts as an empty response in init and is replaced by ShakePayResultCallback;
     * goToShakeSuccess reads its trade date.
     */
    QrPayResultInfoResponse shakePayResponse;
    QrPayResultInfoResponse nfcPayResponse;
    private Button confirmButton = null;
    EditText cardSecurityEdit = null;
    TextView noticeText = null;
    EditText eTokenEdit = null;
    private Button sendSmsButton = null;
    String mobileNo = "";
    String outLimitAmount = "";
    String rcvUserId = "";
    String rcvCardnum;// 收款人卡号
    MessageHandler handler;
    String outRealName = "";
    String rcvRealname;// 收款人姓名
    String payJson = "";
    private boolean showEtokenFlag = false;
    String money = "";
    /**
     * Seconds left before a resend is allowed; MessageHandler counts it down from 60 and resets it
     * to 60 when the countdown ends.
     */
    private int countdown = 60;
    /**
     * Only FullCardNoCallback clears this, on an M391 error; goToNfcSuccess passes it to the NFC
     * success page.
     */
    boolean isContacts = true;// 是否联系人付款
    String outCardNum = "";
    private String rcvBankId;
    /**
     * Chooses the payment branch in ConfirmClickListener ("nfc", "duolabao" or "shake") and the
     * success page in goToPaySuccess.
     */
    String codeType;
    /**
     * Its onStart starts the countdown, and its failures stop it.
     */
    private JsonResponseHandler<SendMsgCodeResponse> sendMsgCodeCallback = new SendSmsCallback(this,
            SendMsgCodeResponse.class);
    JsonResponseHandler<QrPayResultInfoResponse> nfcQueryCallback = new NfcPayResultCallback(this, QrPayResultInfoResponse.class);
    // 多拉宝付款
    JsonResponseHandler<PayWaveSoundResponse> duoLaBaoCallback = new WaveSoundCallback(this, PayWaveSoundResponse.class);
    // 摇一摇
    JsonResponseHandler<QrPayResultInfoResponse> shakeQueryCallback = new ShakePayResultCallback(this, QrPayResultInfoResponse.class);
    private JsonResponseHandler<QueryFullcardnoResponse> fullCardNoCallback = new FullCardNoCallback(this, QueryFullcardnoResponse.class);

    /**
     * Disables the resend button and queues a message with a positive what, which MessageHandler
     * treats as the first tick.
     */
    final void startCountdown() {
        sendSmsButton.setEnabled(false);
        handler.sendEmptyMessage(20);
    }

    /**
     * Drops the pending delayed tick (what 10) and queues -1, which re-enables the button and
     * resets the counter.
     */
    final void stopCountdown() {
        handler.removeMessages(10);
        handler.sendEmptyMessage(-1);
    }

    @Override
    protected void onDestroy() {
        stopCountdown();
        // Drops every queued message and posted runnable on this handler, including any
        // SetCodeRunnable, so no queued tick or code fill runs after this point.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int getPermission() {
        return 0;
    }

    /**
     * 获取布局方式
     */
    @Override
    public void setLayout() {
        // The handler is created here because startCountdown and SmsCodeAutoFillListener post to
        // it.
        handler = new MessageHandler(this);
        setTitleContentView(R.layout.pay_activity_senmsg_security);
        instance = this;
    }

    /**
     * 取出从上一页面传入的数据
     */
    @Override
    public void getDataFromBefore() {
        money = getIntent().getStringExtra("money");
        outLimitAmount = getIntent().getStringExtra("outLmtamt");
        outRealName = getIntent().getStringExtra("outRealname");
        outCardNum = getIntent().getStringExtra("outCardnum");
        rcvUserId = getIntent().getStringExtra("rcvUserid");
        rcvCardnum = getIntent().getStringExtra("rcvCardnum");
        rcvRealname = getIntent().getStringExtra("rcvRealname");
        codeType = getIntent().getStringExtra("codeType");
        // A missing extra defaults to false, which hides the token field in onResume.
        showEtokenFlag = getIntent().getBooleanExtra("showEtoken", false);
        payJson = getIntent().getStringExtra("payJSON");
        rcvBankId = getIntent().getStringExtra("rcvBankId");
        mobileNo = getIntent().getStringExtra("mobilNo");
    }

    /**
     * 初始化控件
     */
    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.message_check_title);
        bindViews();
        // Created once here; onResume starts it listening and onPause stops it.
        smsObserver = new SmsCodeReader(this);
        // requestSmsCode puts this id into the SMS request, and the payment branches send it as
        // the payer.
        userId = SessionStore.getCurrentEasyPayUserId(this);
        shakePayResponse = new QrPayResultInfoResponse();

        cardSecurityEdit.setKeyListener(new SmsCodeKeyListener(this));

        confirmButton = (Button) findViewById(R.id.btn_confirm_security);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        sendSmsButton.setOnClickListener(new SendSmsClickListener(this));
    }

    private void bindViews() {
        confirmButton = (Button) findViewById(R.id.btn_confirm_security);
        cardSecurityEdit = (EditText) findViewById(R.id.et_cardsecurity);
        noticeText = (TextView) findViewById(R.id.tv_message_notice);
        eTokenEdit = (EditText) findViewById(R.id.et_etoken);
        sendSmsButton = (Button) findViewById(R.id.btn_send_sms);
    }

    /**
     * 加载界面数据
     */
    @Override
    public void initData() {
        // Sends the first SMS request with the number from the intent; SendSmsCallback may replace
        // mobileNo with the number the server returns.
        requestSmsCode(mobileNo);
    }

    private SmsCodeReader smsObserver;

    @Override
    protected void onResume() {
        super.onResume();
        // ConfirmClickListener requires a token only while this field is shown, so this flag
        // decides whether a token is checked and sent.
        if (showEtokenFlag) {// 判断是否需要显示EToken输入框
            eTokenEdit.setVisibility(View.VISIBLE);
        } else {
            eTokenEdit.setVisibility(View.GONE);
        }

        // A new listener is registered on each resume; this call pairs with stopListening in
        // onPause.
        smsObserver.startListening(new SmsCodeAutoFillListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        smsObserver.stopListening();
    }

    final void requestSmsCode(String number) {
        SendMsgCodeCriteria criteria = new SendMsgCodeCriteria();
        criteria.setUserid(userId);
        criteria.setMobleno(number);
        criteria.setAccrem(outLimitAmount);
        // SendSmsCallback gets the reply, and its onStart begins the countdown.
        BocApiRequests.getSoundPayChit(this, criteria, sendMsgCodeCallback);
    }

    /**
     * 监听返回键退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the page; the method returns false for every key, the back key included.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    /**
     * 交易相关，查询被加密卡卡号
     */
    final void queryFullCardNo(String name, String num) {
        QueryFullcardnoCriteria criteria = new QueryFullcardnoCriteria();
        criteria.setUserid(userId);
        criteria.setUsername(name);
        // Only the last four characters are sent as the card number, so "1234567890123456" becomes
        // "3456"; a number shorter than four characters makes substring throw.
        String lastFourNum = num.substring(num.length() - 4);
        criteria.setCardno(lastFourNum);
        criteria.setRcvbak(rcvBankId);
        // FullCardNoCallback opens the success page after this call, whatever its outcome.
        BocApiRequests.queryFullcardno(instance, criteria, fullCardNoCallback);
    }

    /**
     * 后续页面返回成功时结束当前页面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pages started with startActivityForResult return here: request 1 comes from
        // WaveSoundCallback and request 2 from goToShakeSuccess. RESULT_OK is passed on to this
        // page's caller and the page closes. The NFC page is started without a result request, so
        // it never reaches here.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 获取账户信息后跳转付款成功页面
     */
    final void goToPaySuccess() {
        // The duolabao flow does not come here, because WaveSoundCallback opens its own page; any
        // other codeType does nothing.
        if ("nfc".equals(codeType)) { // bocop NFC付款
            goToNfcSuccess();
        } else if ("shake".equals(codeType)) { // 摇一摇
            goToShakeSuccess();
        }
    }

    /**
     * NFC支付成功页面
     */
    private void goToNfcSuccess() {
        Intent data = new Intent(PayMsgCodeActivity.this, PayNfcPaySuccessActivity.class);
        data.putExtra("getrealname", rcvRealname);
        data.putExtra("getaccno", rcvCardnum);
        data.putExtra("getUserid", rcvUserId);
        data.putExtra("money", money);
        data.putExtra("xmppflag", false);
        data.putExtra("isContacts", isContacts);
        // NfcPayResultCallback set nfcPayResponse before the card query that leads here.
        data.putExtra("qrResponse", nfcPayResponse);
        startActivity(data);
    }

    /**
     * 摇一摇支付成功页面
     */
    private void goToShakeSuccess() {
        TransferInfo info = new TransferInfo(outCardNum, rcvCardnum, outLimitAmount, "", money, rcvUserId);
        info.setFrom("PayShakePayActivity");
        info.setTargetName(rcvRealname);
        info.setPayName(outRealName);
        // The trade date comes from the shake payment reply that ShakePayResultCallback stored.
        info.setTrandate(shakePayResponse.getTrandate());
        Intent data = new Intent(PayMsgCodeActivity.this, TransferSuccessActivity.class);
        data.putExtra("transferinfo", info);
        data.setAction("PayShakePayActivity");
        // Request code 2 lets onActivityResult close this page when the transfer page returns
        // RESULT_OK.
        startActivityForResult(data, 2);
    }

    /**
     * Holds the activity through a WeakReference so delayed messages do not keep a finished page
     * alive; once the page is gone, each message is ignored.
     */
    static class MessageHandler extends Handler {

        private WeakReference<PayMsgCodeActivity> activityRef;

        public MessageHandler(PayMsgCodeActivity activity) {
            activityRef = new WeakReference<PayMsgCodeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PayMsgCodeActivity outer = activityRef.get();
            if (outer == null) return;
            // Any positive what is a tick: it schedules the next tick (what 10) one second later,
            // shows the current count, then decrements it. Starting from 60, the button shows 60
            // down to 0 over 61 ticks. After 0 is shown the count becomes -1, the pending tick is
            // removed and -1 is queued.
            if (msg.what > 0) {
                Message msgnew = new Message();
                msgnew.what = 10;
                msgnew.arg1 = outer.countdown;
                sendMessageDelayed(msgnew, 1000L);
                outer.sendSmsButton.setText(outer.getString(R.string.wavepay_send_sms, outer.countdown));
                --outer.countdown;
                Logger.e("PayMsgCodeActivity outer.time == " + outer.countdown);
                if (outer.countdown == -1) {
                    removeMessages(10);
                    sendEmptyMessage(-1);
                }
            } else if (msg.what == -1) {
                outer.sendSmsButton.setEnabled(true);
                outer.sendSmsButton.setText(R.string.send_again);
                outer.countdown = 60;
            }
        }
    }
}
