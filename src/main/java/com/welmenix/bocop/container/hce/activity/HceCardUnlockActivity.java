/*
 * Confirms unlocking an HCE card. The user requests an SMS code, then enters a password of up to
 * six characters and the code, and the presenter handles the requests. Card numbers, phone number
 * and customer info come from the launching intent and go straight into the presenter. The
 * presenter reports back through IHceCardUnlockView with hints, SMS results and the password-box
 * result. On success the screen returns RESULT_OK to its caller and finishes. The send-code button
 * runs a 60-second countdown, driven by UnlockTimerHandler through the shared time field.
 */
package com.welmenix.bocop.container.hce.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cfca.mobile.sip.SipResult;

import com.welmenix.bocop.base.bean.cardinfo.CardCusInfoResponse;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.view.oauth.BocopSipBox;
import com.welmenix.bocop.base.widget.CardNumberFormatter;
import com.welmenix.bocop.container.hce.R;
import com.welmenix.bocop.container.hce.activity.iview.IHceCardUnlockView;
import com.welmenix.bocop.container.hce.presenter.HceCardUnlockPresenter;
import com.dratania.ofa.utils.StringUtils;
import com.cfca.mobile.log.CodeException;

import java.lang.ref.WeakReference;

public class HceCardUnlockActivity extends BaseActivity
        implements
        android.view.View.OnClickListener,
        IHceCardUnlockView {

    private static Context mContext;
    private Button btnConfirm;
    private ImageButton btnLeft;
    private TextView tvTitle;
    private String mainCardNo;
    private String hceCardNo;
    private TextView tvcloudCardNo, tvrealCardNo;
    private String phoneNo;
    private BocopSipBox sboxPassword;
    private EditText etotpinput;
    public static final String msg = "";
    private Button btngetotp;
    private TextView tvotpsend;
    private LinearLayout llyHceCardLimit;
    /**
     * Passed to confirmHandle; set to false only when the main card's type code is "01".
     */
    private boolean isCreditCard = true;
    private SipResult mSipResult;
    /**
     * Seconds left in the SMS countdown. UnlockTimerHandler reads and decrements it; it is reset
     * to 60 when the countdown ends or is stopped.
     */
    private int time = 60;
    private UnlockTimerHandler timeHandler;
    private HceCardUnlockPresenter hceCardUnlockPresenter;
    private CardCusInfoResponse cardCusInfo;


    @Override
    public void init() {
        mContext = this;
        tvTitle.setText(getResources().getText(R.string.hce_card_unlock_confirm));
        timeHandler = new UnlockTimerHandler(this);
        if (getIntent() != null) {
            mainCardNo = getIntent().getStringExtra("mainCardNo");
            hceCardNo = getIntent().getStringExtra("hceCardNo");
            phoneNo = getIntent().getStringExtra("phoneNo");
            cardCusInfo = (CardCusInfoResponse) getIntent().getSerializableExtra("cardCusInfo");

            // The presenter receives all intent values at construction, so it exists only when an
            // intent is present.
            hceCardUnlockPresenter = new HceCardUnlockPresenter(this,mContext,mainCardNo, hceCardNo, phoneNo, cardCusInfo);

            // The HCE number is masked only when it is longer than four characters; for example
            // "6200001234" shows as "**** **** **** 1234". Shorter or empty values are shown as
            // they are.
            if (!StringUtils.isEmpty(hceCardNo) && hceCardNo.length() > 4) {
                tvcloudCardNo.setText("**** **** **** " + hceCardNo.substring(hceCardNo.length() - 4));
            } else {
                tvcloudCardNo.setText(hceCardNo);
            }
            // The main card number is always masked, so it must have at least four characters.
            tvrealCardNo.setText("**** **** **** " + mainCardNo.substring(mainCardNo.length() - 4, mainCardNo.length()));
            // Type code "01" marks the card as non-credit and switches the password hint to the
            // ATM password text.
            if ("01".equals(CardNumberFormatter.cardTypeCode(mainCardNo))) {
                isCreditCard = false;
                sboxPassword.setHint(getResources().getString(R.string.hce_atmpw_input));
            } else {
                isCreditCard = true;
            }
        }
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.hce_activity_unlock);
        btnLeft = (ImageButton) findViewById(R.id.titlebar_btn_left);
        tvTitle = (TextView) findViewById(R.id.titlebar_title_text);
        tvcloudCardNo = (TextView) findViewById(R.id.tv_hce_cloud_cardNo);
        tvrealCardNo = (TextView) findViewById(R.id.tv_hce_real_cardNo);
        etotpinput = (EditText) findViewById(R.id.et_otp_input);
        llyHceCardLimit = (LinearLayout) findViewById(R.id.lly_hce_card_limit);
        btngetotp = (Button) findViewById(R.id.btn_getphonemsg);
        tvotpsend = (TextView) findViewById(R.id.tv_otp_send);

        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        sboxPassword = (BocopSipBox) findViewById(R.id.sbox_phonepw_input);
        sboxPassword.setKeyBoardType(1);
        sboxPassword.setPasswordMaxLength(6);
        sboxPassword.setAnchorView(llyHceCardLimit);
    }

    @Override
    public void setEventListener() {
        btnConfirm.setOnClickListener(this);
        btngetotp.setOnClickListener(this);
        btnLeft.setOnClickListener(this);
    }

    /**
     * Disables the button and starts the countdown; any positive message value starts it, and 60
     * is used here.
     */
    private void sendTimerMsg() {
        btngetotp.setEnabled(false);
        timeHandler.sendEmptyMessage(60);
    }

    private void stopTimerMsg() {
        btngetotp.setEnabled(true);
        btngetotp.setText(R.string.send_again);
        time = 60;// 重置倒计时
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimerMsg();
        // Drops every pending countdown message, so the handler stops rescheduling once the screen
        // is gone.
        timeHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getPermission() {
        return 3;
    }

    @Override
    public void onClick(View view) {
        if (view == btnLeft) {
            this.finish();
        } else if (view == btngetotp) {
            // The countdown starts before the SMS request. getPhoneMsgFail and getPhoneMsgError
            // call stopTimerMsg to make the button usable again.
            sendTimerMsg();
            hceCardUnlockPresenter.getHceMsg();
        } else if (view == btnConfirm) {
            String pass6 = sboxPassword.getText().toString();
            String tan = etotpinput.getText().toString();
            // Password text, SMS code and the card type flag are handed to the presenter as read.
            hceCardUnlockPresenter.confirmHandle(pass6, tan, isCreditCard);
        }

    }


    static class UnlockTimerHandler extends Handler {

        /**
         * A weak reference, so a queued message does not keep a finished activity in memory; once
         * the reference is cleared, messages are dropped.
         */
        private WeakReference<HceCardUnlockActivity> activityRef;

        public UnlockTimerHandler(HceCardUnlockActivity activity) {
            activityRef = new WeakReference<HceCardUnlockActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            HceCardUnlockActivity activity = activityRef.get();
            if (null == activity) return;
            // Each positive message queues the next one a second later, with the current time as
            // its what, then shows time and decrements it. Trace from time 1: it queues what 1,
            // shows 1, and time becomes 0. That message queues what 0, shows 0, and time becomes
            // -1, so -1 is sent at once and resets the button. The queued what 0 matches neither
            // branch and is ignored.
            if (msg.what > 0) {
                sendEmptyMessageDelayed(activity.time, 1000);
                activity.btngetotp.setText(activity.getString(
                        R.string.wavepay_send_sms, activity.time));
                activity.time--;
                if (activity.time == -1) {
                    sendEmptyMessage(-1);
                }
            } else if (msg.what == -1) {
                activity.btngetotp.setEnabled(true);
                activity.btngetotp.setText(R.string.send_again);
                activity.time = 60;// 重置倒计时
            }

        }
    }

    @Override
    public void getPhoneMsgSuccess(String phone) {
        tvotpsend.setVisibility(View.VISIBLE);
        tvotpsend.setText(getResources().getString(R.string.hce_setlimit_msg1)
                + phone
                + getResources().getString(R.string.hce_setlimit_msg2));
    }

    @Override
    public void getPhoneMsgFail() {
        showShortToast(getResources().getString(R.string.hce_sms_get_fail));
        stopTimerMsg();
    }

    @Override
    public void getPhoneMsgError() {
        stopTimerMsg();
    }

    @Override
    public void hintInputEbankQueryPwd() {
        showShortToast(getResources().getString(R.string.hce_phonepw_input));
    }

    @Override
    public void hintInputPhoneMsg() {
        showShortToast(getResources().getString(R.string.hce_str_phonemsg));
    }

    @Override
    public void hintMsg(String content) {
        showLongToast(content);
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public void responseDataIsNull() {
        showLongToast(getResources().getString(
                R.string.hce_res_data_is_null));
    }

    @Override
    public void unlockSuccessHandle() {
        // RESULT_OK lets HceCardListActivity mark the card as status 4 when it receives
        // REQUEST_UNLOCK.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public SipResult getRandomSuccessHandle(String randomKey) {

        //随机数
        sboxPassword.setRandomKey_S(randomKey);

        // 获取sip的结果 mSipResult
        try {
            // The random key is set just before getValue reads the box. Code -7 gets one hint text
            // and any other code gets the format hint. In both cases mSipResult keeps its earlier
            // value, which is null if no read has succeeded yet.
            mSipResult = sboxPassword.getValue();
        } catch (CodeException e) {
            if (e.getCode() == -7) {
                showLongToast(getResources().getString(R.string.hce_hint_pwd_error_and_right_format));
            } else {
                showLongToast(getResources().getString(R.string.hce_hint_pwd_format_error));
            }
        }
        return mSipResult;
    }

    @Override
    public void hintMsgHceHintInputSms() {
        showShortToast(R.string.hce_hint_input_sms);
    }

    @Override
    public void hintMsgHceUnlockSuccess() {
        showShortToast(R.string.hce_unlock_success);
    }

    @Override
    public void hintMsgHceUnlockFail() {
        showShortToast(R.string.hce_unlock_fail);
    }
}
