/*
 * Screen where the payer types an SMS verification code before a payment is sent. The amount, card
 * number and code type come from the intent extras. For the code type "duolabao", initData starts
 * a card-info query. The send button asks for a code through getTelCode or getSoundPayChit,
 * depending on a saved preference flag. The confirm button, again only for "duolabao", builds the
 * payment request from payJson and a six-character code. MsgCodeHandler runs the resend countdown
 * on the send button, and countdownSeconds is shared between the handler and this activity.
 */
package com.welmenix.bocop.base.activity.paywidget;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.DuoLaBaoPayCriteria;
import com.welmenix.bocop.base.bean.PaySoundResponse;
import com.welmenix.bocop.base.bean.QueryCusInfoToBancsCriteria;
import com.welmenix.bocop.base.bean.QueryCusInfoToBancsResponse;
import com.welmenix.bocop.base.bean.SendMsgCodeCriteria;
import com.welmenix.bocop.base.bean.SendMsgCodeResponse;
import com.welmenix.bocop.base.bean.cardinfo.CardCusInfoCriteria;
import com.welmenix.bocop.base.bean.cardinfo.CardCusInfoResponse;
import com.welmenix.bocop.base.bean.ebank.GetTelCodeCriteria;
import com.welmenix.bocop.base.bean.ebank.GetTelCodeResponse;
import com.welmenix.bocop.base.bean.register.QueryCardNoCriteria;
import com.welmenix.bocop.base.bean.register.QueryCardNoResponse;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.SmsCodeReader;
import com.welmenix.bocop.base.widget.TextHelper;
import com.bocop.gopushlibrary.utils.DateFormatUtil;
import com.dratania.ofa.http.asynchttpclient.expand.BeanUtils;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.SharedPreferenceUtils;

import java.lang.ref.WeakReference;

/**
 * 功能：付款页面发送短信验证码界面
 */

public class PayWidgetMsgCodeActivity extends BaseActivity {
    /**
     * Assigned in setLayout to the instance being laid out, and readable statically from
     * elsewhere.
     */
    public static PayWidgetMsgCodeActivity activeInstance = null;
    String cardNo;
    /**
     * Created in setLayout, so startCountdown, stopCountdown and onDestroy rely on setLayout
     * having run first.
     */
    MsgCodeHandler timerHandler;
    /**
     * UI references.
     */
    EditText securityCodeInput = null;
    TextView tipView = null;
    private Button sendSmsButton = null;
    /**
     * Stays empty until assigned from outside the methods shown here; while it is blank,
     * btnSendSmsClick sends nothing.
     */
    String phoneNumber = "";
    private String amount = "";
    private String bankCardNo = "";
    private String payJson = "";
    private SmsCodeReader keyboardHelper;
    private String userId;
    // 重新获取验证码的倒计时秒数
    private int countdownSeconds = 60;
    private String codeType;
    /**
     * Each response handler is built with this activity so that its reply can act on this screen.
     */
    private JsonResponseHandler<CardCusInfoResponse> cardInfoCallback = new CardCusInfoHandler(this, CardCusInfoResponse.class);
    private JsonResponseHandler<QueryCusInfoToBancsResponse> custInfoCallback = new QueryCusInfoHandler(this, QueryCusInfoToBancsResponse.class);
    private JsonResponseHandler<QueryCardNoResponse> cardNoCallback = new QueryCardNoHandler(this, QueryCardNoResponse.class);
    private JsonResponseHandler<SendMsgCodeResponse> sendMsgCallback = new SendMsgCodeHandler(this, SendMsgCodeResponse.class);
    private JsonResponseHandler<GetTelCodeResponse> telCodeCallback = new GetTelCodeHandler(this, GetTelCodeResponse.class);
    private JsonResponseHandler<PaySoundResponse> soundPayCallback = new PaySoundHandler(this, PaySoundResponse.class);

    @Override
    public int getPermission() {
        return 0;
    }

    /**
     * The button is disabled first; any positive message code starts the ticking, so 20 works the
     * same as the tick code 10.
     */
    final void startCountdown() {
        sendSmsButton.setEnabled(false);
        timerHandler.sendEmptyMessage(20);
    }

    /**
     * The pending tick is removed before -1 is posted, so the handler re-enables the button and
     * resets the count instead of counting on.
     */
    final void stopCountdown() {
        timerHandler.removeMessages(10);
        timerHandler.sendEmptyMessage(-1);
    }

    @Override
    protected void onDestroy() {
        stopCountdown();
        // This drops every queued message, including the -1 just posted by stopCountdown, so no
        // tick runs on a destroyed screen.
        timerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void setLayout() {
        // The handler must exist before anything can post to it, which is why it is created first
        // here.
        timerHandler = new MsgCodeHandler(this);
        setTitleContentView(R.layout.activity_trade_seller_security);
        activeInstance = this;
        securityCodeInput = (EditText) this.findViewById(R.id.et_cardsecurity);
        tipView = (TextView) this.findViewById(R.id.tv_message_notice);
        sendSmsButton = (Button) this.findViewById(R.id.btn_send_sms);

    }

    @Override
    public void getDataFromBefore() {
        // Extras: "outLmtamt" holds the amount and "outCardnum" the card number used by the
        // queries, and "codeType" selects the payment flow.
        amount = getIntent().getStringExtra("outLmtamt");
        bankCardNo = getIntent().getStringExtra("outCardnum");
        codeType = getIntent().getStringExtra("codeType");
    }

    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.message_check_title);
        keyboardHelper = new SmsCodeReader(this);
        userId = SessionStore.getCurrentEasyPayUserId(this);
        // 验证码输入框的按键监听
        securityCodeInput.setKeyListener(new SecurityCodeKeyListener(this));
    }

    @Override
    public void initData() {
        // Only "duolabao" loads data here; for any other code type, initData makes no request.
        if ("duolabao".equals(codeType)) {
            queryCardInfo(bankCardNo, amount);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reader listens from resume to pause, so codes are picked up only while the screen is
        // in the foreground.
        keyboardHelper.startListening(new MobileNumberCallback(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with startListening in onResume so the reader never outlives the visible screen.
        keyboardHelper.stopListening();
    }

    /**
     * 根据卡号查询卡户信息
     */
    final void queryCustomerInfo() {
        QueryCusInfoToBancsCriteria criteria = new QueryCusInfoToBancsCriteria();
        criteria.setCardno(cardNo);
        criteria.setCardsta("Y");
        BocApiRequests.queryCusInfoToBancs(this, criteria, custInfoCallback);
    }

    /**
     * 查询卡号
     */
    final void queryCardNo() {
        QueryCardNoCriteria criteria = new QueryCardNoCriteria();
        criteria.setAccrem(amount);
        criteria.setUserid(userId);
        BocApiRequests.queryCardNo(this, criteria, cardNoCallback);
    }

    /**
     * 多拉宝支付的请求时获取卡户信息
     */
    private void queryCardInfo(String bankCardNo, String amount) {
        CardCusInfoCriteria criteria = new CardCusInfoCriteria();
        criteria.setCardno(bankCardNo);
        criteria.setAccrem(amount);
        criteria.setUserid(userId);
        criteria.setPriority("02");
        criteria.setSyschannel("01");
        BocApiRequests.queryCusCardInfo(this, criteria, cardInfoCallback);
    }

    /**
     * 发送付款短信验证码
     *
     * @param mobileNo 手机号码
     */
    final void requestSoundPayChit(String mobileNo) {
        SendMsgCodeCriteria criteria = new SendMsgCodeCriteria();
        criteria.setUserid(userId);
        criteria.setMobleno(mobileNo);
        criteria.setAccrem(amount);
        BocApiRequests.getSoundPayChit(this, criteria, sendMsgCallback);
    }

    private void requestTelCode() {
        GetTelCodeCriteria criteria = new GetTelCodeCriteria();
        criteria.setUsrid(userId);
        criteria.setUsrtel(phoneNumber);
        criteria.setRandtrantype("PD0003");
        BocApiRequests.getTelCode(this, criteria, telCodeCallback);
    }

    public void btnSendSmsClick(View view) {
        // A blank phone number makes the click do nothing. Otherwise the "isNotConflict" flag in
        // "spInfo" selects the request: true calls requestTelCode, and false calls
        // requestSoundPayChit with the same number.
        if (!TextHelper.isBlank(phoneNumber)) {
            boolean flag = SharedPreferenceUtils.getBooleanValueFromSP("spInfo", "isNotConflict");
            if (flag) {
                requestTelCode();
            } else {
                requestSoundPayChit(phoneNumber);
            }
        }


    }

    /**
     * 拦截物理返回按钮
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back finishes the screen. Every key, back included, returns false, meaning it is
        // reported as not handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();

        }
        return false;
    }

    /**
     * 确认按钮的按钮点击
     *
     * @param view
     */
    public void btnConfirmSecurityClick(View view) {

        String securityCode = securityCodeInput.getText().toString().trim();
        // Only a code of exactly six characters after trimming goes on. A six-character code with
        // any code type other than "duolabao" does nothing, and any other length shows the toast.
        if (securityCode.length() == 6) {
            if ("duolabao".equals(codeType)) {   //多拉宝支付
                // Every "/" is stripped from payJson before it is parsed into the request bean.
                DuoLaBaoPayCriteria criteria = BeanUtils.jsonToObject(payJson.replace("/", ""), DuoLaBaoPayCriteria.class);
                criteria.setPayuserid(userId);
                // The money string is parsed as a double and then formatted by AmountFormatter;
                // text that is not a number makes parseDouble throw NumberFormatException.
                criteria.setMoney(AmountFormatter.toPaddedAmount(Double.valueOf(Double.parseDouble(criteria.getMoney()))));
                criteria.setIncomeuserid("YOUR_MERCHANT_USER_ID");//对应的商家ID
                criteria.setOriginatedate(DateFormatUtil.changeNoneToSolidus(criteria.getOriginatedate()));
                criteria.setChkcode(securityCode);//安全码
                criteria.setTrantype("7");
                BocApiRequests.duoLaBaoPay(this, criteria, soundPayCallback);
            }
        } else {
            showShortToast("请输入正确的短信验证码！");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from any activity started from here is passed up as this screen's result,
        // and the screen closes; other results leave it open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }

    }

    /**
     * 发送验证码按钮的倒计时
     */
    static class MsgCodeHandler extends Handler {

        /**
         * The weak reference lets delayed tick messages run without keeping a finished activity
         * alive; once the reference is cleared, messages are ignored.
         */
        private WeakReference<PayWidgetMsgCodeActivity> activityRef;

        public MsgCodeHandler(PayWidgetMsgCodeActivity activity) {
            activityRef = new WeakReference<PayWidgetMsgCodeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PayWidgetMsgCodeActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Worked trace: the first message shows 60, drops the count to 59 and posts a tick one
            // second later. When 0 is shown, the count becomes -1, the just-posted tick is removed
            // and -1 is sent. That message re-enables the button, shows the send-again text and
            // resets the count to 60, so the labels run from 60 down to 0.
            if (msg.what > 0) {
                Message msgCopy = new Message();
                msgCopy.what = 10;
                // arg1 carries the current count, but handleMessage does not read it.
                msgCopy.arg1 = activity.countdownSeconds;
                sendMessageDelayed(msgCopy, 1000);
                activity.sendSmsButton.setText(activity.getString(R.string.wavepay_send_sms, activity.countdownSeconds));
                activity.countdownSeconds--;
                Logger.e("WavePayMsgCodeActivity outer.time == " + activity.countdownSeconds);
                if (activity.countdownSeconds == -1) {
                    removeMessages(10);
                    sendEmptyMessage(-1);
                }
            } else if (msg.what == -1) {
                activity.sendSmsButton.setEnabled(true);
                activity.sendSmsButton.setText(R.string.send_again);
                activity.countdownSeconds = 60;

            }
        }
    }
}
