/*
 * Collects the credentials that confirm a QR payment and passes them to a QrPayPresenter: a
 * password from a secure password box, an SMS code and an e-token code. init reads the order
 * details from Intent extras, binds the views and calls presenter.applyFlags. The show and hide
 * methods decide which inputs appear. Text watchers on the visible inputs keep the confirm button
 * enabled only while every visible input is filled. A CountdownHandler runs the SMS resend
 * countdown. A result code of 222 from a launched screen is passed back to the caller before this
 * activity finishes.
 */
package com.welmenix.bocop.container.pay.mvp.view.qrcode;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cfca.mobile.sip.SipResult;

import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.bean.qr.PayDTOCriteria;
import com.welmenix.bocop.base.bean.qr.SipBoxBean;
import com.welmenix.bocop.base.bean.qr.SipBoxData;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.view.oauth.BocopSipBox;
import com.welmenix.bocop.base.widget.SmsCodeReader;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.mvp.qrpresenter.QrPayPresenter;
import com.cfca.mobile.log.CodeException;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * @ClassName: PayAuthCodeActivity
 */
public class PayAuthCodeActivity extends BaseActivity implements View.OnClickListener,
        PayAuthCodeView {


    /**
     * 密码控件
     */
    BocopSipBox passwordBox;
    /**
     * 短信验证码输入框
     */
    EditText msgCodeInput;

    @Override
    public int getPermission() {
        return 0;
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.pay_activity_auth_code);
    }

    private QrPayPresenter presenter;

    @Override
    public void init() {
        String authCode = getIntent().getStringExtra("authcode");
        String merchantName = getIntent().getStringExtra("merchantName");
        String realname = getIntent().getStringExtra("realname");
        PayDTOCriteria payCriteria =
                (PayDTOCriteria) getIntent().getSerializableExtra("PayDTOCriteria");
        String cardSeq = getIntent().getStringExtra("cardSeq");
        String trsAmt = getIntent().getStringExtra("trsAmt");
        String ccy = getIntent().getStringExtra("ccy");
        String sellVcpNo = getIntent().getStringExtra("sellVcpNo");
        // isPad falls back to true when the extra is missing; PayMerchantFragment sends false and
        // PayOrderFragment sends true.
        boolean isPad = getIntent().getBooleanExtra("isPad", true);
        this.presenter = new QrPayPresenter(this, this, isPad, authCode, merchantName, realname,
                payCriteria, cardSeq, trsAmt, ccy, sellVcpNo);

        /* 以下代码为初始化控件 */
        this.mainLayout = (LinearLayout) findViewById(R.id.main_layout);
        this.sendMsgLayout = (LinearLayout) this.findViewById(R.id.ll_send_msg);
        this.msgCodeLayout = (LinearLayout) this.findViewById(R.id.ll_msg_code);
        this.noticeText = (TextView) this.findViewById(R.id.tv_message_notice);
        this.msgCodeInput = (EditText) this.findViewById(R.id.et_msg_code);
        this.passwordBox = (BocopSipBox) this.findViewById(R.id.box_password);
        this.etokenInput = (EditText) this.findViewById(R.id.et_etoken);
        this.sendSmsButton = (Button) this.findViewById(R.id.btn_send_sms);
        this.confirmButton = (Button) this.findViewById(R.id.btn_confirm_security);
        // Caps the secure password box at 20 characters.
        this.passwordBox.setPasswordMaxLength(20);
        this.statusChecker = new SmsCodeReader(this);
        getTitlebarView().setTitle(R.string.pay_validate);
        getTitlebarView().getLeftBtn().setOnClickListener(new AuthCodeCancelListener(this));
        passwordBox.setAnchorView(mainLayout);
        // Runs last in init, after every view field used by the show and hide methods has been
        // assigned.
        presenter.applyFlags();

    }


    @Override
    public void setEventListener() {
        sendSmsButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Each call attaches a watcher only if the field is not GONE at this moment, so an input
        // made visible later gets none.
        addInputWatcher(this.passwordBox);
        addInputWatcher(this.msgCodeInput);
        addInputWatcher(this.etokenInput);
    }

    @Override
    public void onClick(View v) {

        if (v == this.sendSmsButton) {
            presenter.sendSms();
        } else if (v == this.confirmButton) {
            // The security keyboard is dismissed before the values are read. All three strings go
            // to the presenter untrimmed, and a hidden input still contributes its current text.
            this.passwordBox.hideSecurityKeyBoard();
            String smsVerifyInput = this.msgCodeInput.getText()
                    .toString();
            String passwordInput = this.passwordBox.getText().toString();
            String etokenStr = this.etokenInput.getText()
                    .toString();
            presenter.submitVerification(smsVerifyInput, passwordInput, etokenStr);
        }
    }

    private void addInputWatcher(EditText editText) {
        if (editText.getVisibility() != View.GONE) {
            editText.addTextChangedListener(new AuthCodeTextWatcher(this));
        }
    }

    /**
     * 设置确认按钮是否可用
     */
    final void updateSubmitState() {

        // The SMS check looks at the visibility of msgCodeLayout, not of the input itself, because
        // showSmsInput and hideSmsInput toggle the layout. Example: a hidden password box, a
        // visible SMS layout with an empty code and a GONE e-token input give true, false, true,
        // so confirm is disabled.
        boolean enableSubmit = true;
        boolean passwordValid =
                passwordBox.getVisibility() == View.GONE || passwordBox.getText().length() > 0;
        boolean smsCodeValid =
                msgCodeLayout.getVisibility() == View.GONE || msgCodeInput.getText().length() > 0;
        boolean etokenValid =
                etokenInput.getVisibility() == View.GONE || etokenInput.getText().length() > 0;

        if (passwordValid && smsCodeValid && etokenValid) {
            enableSubmit = true;
        } else {
            enableSubmit = false;
        }


        if (enableSubmit) {
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new AuthCodeScanCallback is registered on every resume, and onPause stops the reader,
        // so listening is active only between resume and pause.
        statusChecker.startListening(new AuthCodeScanCallback(this));
    }


    @Override
    public void onPause() {
        super.onPause();
        this.statusChecker.stopListening();
        // Drops any pending tick and posts a reset, so on return the button is enabled and the
        // countdown starts again from 60 rather than resuming.
        countdownHandler.removeMessages(1);
        countdownHandler.sendEmptyMessage(-1);
    }

    /**
     * 显示密码控件
     */
    @Override
    public void showPasswordBox() {
        this.passwordBox.setVisibility(View.VISIBLE);
    }


    /**
     * 隐藏密码控件
     */
    @Override
    public void hidePasswordBox() {
        this.passwordBox.setVisibility(View.GONE);
    }

    @Override
    public void showSmsInput() {
        this.sendMsgLayout.setVisibility(View.VISIBLE);
        this.msgCodeLayout.setVisibility(View.VISIBLE);
        // Showing the SMS input also requests an SMS at once, without a button press.
        presenter.sendSms();
    }

    @Override
    public void hideSmsInput() {
        this.sendMsgLayout.setVisibility(View.GONE);
        this.msgCodeLayout.setVisibility(View.GONE);
    }

    @Override
    public void showEtokenInput() {
        this.etokenInput.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEtokenInput() {
        this.etokenInput.setVisibility(View.GONE);
    }

    @Override
    public void disableSendButton() {
        this.sendSmsButton.setEnabled(false);
        // Any positive what starts the countdown. 20 is used here so that resetSendButtonIfIdle
        // can see a start message that has not been handled yet.
        this.countdownHandler.sendEmptyMessage(20);
    }

    @Override
    public void resetSendButtonIfIdle() {
        // Resets the button only when neither a start message nor a tick is queued, so an active
        // countdown is not cut short here.
        if (!countdownHandler.hasMessages(1) && !countdownHandler.hasMessages(20)) {
            countdownHandler.sendEmptyMessage(-1);
        }
    }

    @Override
    public void showSmsSentNotice() {

        this.noticeText.setVisibility(View.VISIBLE);
        this.sendMsgLayout.setVisibility(View.VISIBLE);
        showShortToast("短信验证码已发往您的手机，请注意查看！");
    }

    @Override
    public void showMaskedMobile(String mobileNo) {

        String notice = this.getResources()
                .getString(R.string.pay_sms_pwd_check_msg);
        // Requires at least 7 characters or substring throws. Example: 13800001234 becomes 138
        // plus **** plus 1234, giving 138****1234.
        String sub1 = mobileNo.substring(0, 3);

        // 去除中间4位，添加****
        String sub3 = mobileNo.substring(7, mobileNo.length());
        String mobileSub = sub1 + "****" + sub3;

        String six = "已向" + mobileSub + notice;

        SpannableStringBuilder builder =
                new SpannableStringBuilder(six);

        // 设置手机号码为红
        ForegroundColorSpan colorSpan =
                new ForegroundColorSpan(getResources().getColor(R.color.flat_default_text_red_dark));
        // The span starts at 2 because the prefix 已向 is two characters long, and it covers exactly
        // the masked number.
        builder.setSpan(colorSpan, 2, 2 + mobileSub.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        this.noticeText.setText(builder);
    }

    @Override
    public void showNoPhoneNotice() {
        this.noticeText.setText(R.string.pay_send_success_nomobile);
    }

    @Override
    public void stopCountdownAndHideKeyboard() {
        countdownHandler.removeMessages(1);
        countdownHandler.sendEmptyMessage(-1);
        passwordBox.hideSecurityKeyBoard();
    }

    @Override
    public void showPayPwdEmptyToast() {
        showShortToast(R.string.pay_input_pay_pwd);
    }

    @Override
    public void showCodeEmptyToast() {
        showShortToast(R.string.pay_code_empty_toast);
    }

    @Override
    public void showEtokenEmptyToast() {
        showShortToast(R.string.pay_input_etoken_code);
    }

    @Override
    public void submitPassword(String random) {
        // The random string is Base64-encoded from its default-charset bytes. The same encoded
        // string, including the line break Base64.DEFAULT appends, is set as the box key and
        // stored as rs.
        String rs = Base64.encodeToString(random.getBytes(), Base64.DEFAULT);
        passwordBox.setRandomKey_S(rs);
        try {
            // getValue returns the encrypted password and the encrypted random number, which are
            // copied into the bean as OldPass and OldPass_RC.
            SipResult sipResult = passwordBox.getValue();
            SipBoxBean sipBoxBean = new SipBoxBean();
            SipBoxData data = new SipBoxData();
            data.setOldPass(sipResult.getEncryptPassword());
            data.setOldPass_RC(sipResult.getEncryptRandomNum());
            data.setRs(rs);
            sipBoxBean.setData(data);
            presenter.submitPassword(sipBoxBean);

        } catch (CodeException e) {
            // If the box throws CodeException, a toast is shown and nothing is submitted.
            showShortToast(R.string.randomFormatErr1);
        }
    }

    @Override
    public void showTransferSuccess(TransferInfo info) {
        HashMap<String, String> map = new HashMap<>();
        Gson gson = new Gson();
        map.put("transferinfo", gson.toJson(info));
        // Opens the success screen with the Gson-serialised TransferInfo under transferinfo and
        // request code 222.
        com.welmenix.bocop.base.nav.ProtocolRouter
                .navigateWithParamsForResult(this, "TransferSuccessActivity", map, 222);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. A 222 from any launched screen becomes this activity's
        // result and the activity finishes, so the code reaches whoever started this screen.
        if (resultCode == 222) {
            setResult(222);
            finish();
        }
    }

    private LinearLayout mainLayout;
    private LinearLayout sendMsgLayout;
    private LinearLayout msgCodeLayout;
    private TextView noticeText;

    private Button sendSmsButton;

    private Button confirmButton;
    /**
     * 校验短信监视者
     */
    private SmsCodeReader statusChecker;

    /**
     * E-token code input.
     */
    private EditText etokenInput;


    /**
     * Drives the resend countdown through messages: what 20 starts it, what 1 is a one-second tick
     * and what -1 resets the button.
     */
    static class CountdownHandler extends Handler {

        /**
         * 弱引用，不阻止Activity被垃圾回收。
         */
        private WeakReference<PayAuthCodeActivity> activityRef;

        public CountdownHandler(
                PayAuthCodeActivity activity) {

            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            PayAuthCodeActivity activity = this.activityRef.get();

            // Each positive message posts the next tick one second later, shows the current count
            // and decrements it. Trace: the start message shows 60, then the ticks show 59 down to
            // 0, so 61 labels appear in all.
            if (msg.what > 0) // 倒计时中
            {
                // 消息循环发送msg
                Message tick = new Message();
                tick.what = 1;
                tick.arg1 = activity.countdownSeconds;

                this.sendMessageDelayed(tick, 1000);

                activity.sendSmsButton.setText("再次发送(" + activity.countdownSeconds + ")");
                activity.countdownSeconds--;
                // After 0 is shown the count reaches -1, so the already queued tick is removed and
                // a reset is posted.
                if (activity.countdownSeconds == -1) {
                    this.removeMessages(1);
                    this.sendEmptyMessage(-1);
                }
            } else if (msg.what == -1) {
                activity.sendSmsButton.setEnabled(true);
                activity.sendSmsButton.setText(R.string.send_again);
                // Restores the count so the next start shows 60 again.
                activity.countdownSeconds = 60;
            }
        }
    }

    /**
     * Created along with the activity, which the handler holds only weakly. countdownSeconds is
     * the value the next tick displays.
     */
    CountdownHandler countdownHandler = new CountdownHandler(this);
    private int countdownSeconds = 60;
}
