/*
 * Shows the SMS-code step of activating a cloud payment card. On open it reads the main card
 * number, cloud card number and phone number from the launching Intent, shows them in a prompt and
 * at once requests an SMS code. The resend button requests another code and starts a countdown run
 * by TimeHandler, which reads the remaining seconds from the activity's time field. Confirm sends
 * the typed code, both card numbers and the device id through HceService. init writes to views
 * that setLayout looks up, so setLayout has to run first.
 */
package com.welmenix.bocop.container.activity.hce;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bean.hce.HceCardActivateReq;
import com.welmenix.bocop.container.bean.hce.HceCardActivateResp;
import com.welmenix.bocop.container.bean.hce.HceSendChitReq;
import com.welmenix.bocop.container.bean.hce.HceSendChitResp;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.net.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.service.HceService;
import com.welmenix.bocop.container.utils.DeviceUtils;

import java.lang.ref.WeakReference;

/**
 * 名称：ActivateCardActivity<br>
 * 描述：激活云支付卡<br>
 */
public class ActivateCardActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton btnLeft;
    private Button btnConfirm;
    private TextView tvTitle;
    private TextView tvactivatemsg;
    private EditText etphonemsg;
    private Button btngetphonemsg;

    /**
     * Set in init and used as the Context for every HceService request and the device id lookup,
     * so those calls need init to have run.
     */
    static Context mContext;

    public static final String msg = "";
    int flag;

    private ResponseHandler<HceCardActivateResp> hceCardActivateRespHandler = new ActivateCardRespHandler(this,
            HceCardActivateResp.class);
    private ResponseHandler<HceSendChitResp> sendChitresponseHandler = new SendChitRespHandler(this,
            HceSendChitResp.class);
    // 银行卡卡号
    private String mainCardNo;
    private String hceCardNo;
    private String phoneNo;
    private TimeHandler timeHandler;

    /**
     * Seconds left on the resend countdown; TimeHandler decrements it, and both stopTimerMsg and
     * the -1 message reset it to 60.
     */
    private int time = 60;

    @Override
    public void init() {
        tvTitle.setText(getResources().getString(R.string.str_activatecard_title));
        timeHandler = new TimeHandler(this);
        mContext = this;
        initdata();
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_activatecard);
        btnLeft = (ImageButton) findViewById(R.id.titlebar_btn_left);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        tvTitle = (TextView) findViewById(R.id.titlebar_title_text);
        tvactivatemsg = (TextView) findViewById(R.id.tv_activatemsg);
        etphonemsg = (EditText) findViewById(R.id.et_phonemsg);
        btngetphonemsg = (Button) findViewById(R.id.btn_getphonemsg);
        btnLeft.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        btngetphonemsg.setOnClickListener(this);
        etphonemsg.setKeyListener(new PhoneMsgKeyListener(this));
    }

    public void initdata() {
        mainCardNo = getIntent().getStringExtra("mainCardNo");
        hceCardNo = getIntent().getStringExtra("hceCardNo");
        phoneNo = getIntent().getStringExtra("phoneNo");
        String msg = "您的云支付卡(" + hceCardNo + ")已申请成功。已向手机" + phoneNo + "发送短信验证码，请输入该短信验证码激活卡片。";
        tvactivatemsg.setText(msg);
        // The Intent flags decide later, in back(), whether a cancelled result is returned.
        flag = getIntent().getFlags();
        // An SMS code is requested as soon as the screen opens, before the resend button is
        // pressed.
        getHceMsg();
    }

    /**
     * Any positive message code starts the countdown, because TimeHandler checks only the sign and
     * reads the count from time.
     */
    final void sendTimerMsg() {
        btngetphonemsg.setEnabled(false);
        timeHandler.sendEmptyMessage(20);
    }

    final void stopTimerMsg() {
        btngetphonemsg.setEnabled(true);
        btngetphonemsg.setText(R.string.send_again);
        time = 60;
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown messages so the handler stops rescheduling itself once the
        // activity is destroyed.
        timeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int getPermission() {
        return 3;
    }

    /**
     * 激活卡片
     */
    private void activateHceCard() {
        HceCardActivateReq hceCardActivateReq = new HceCardActivateReq();
        hceCardActivateReq.setCardNo(mainCardNo);
        hceCardActivateReq.setHceCardNo(hceCardNo);
        hceCardActivateReq.setDeviceNum(DeviceUtils.getDeviceId(mContext));
        hceCardActivateReq.setUpChennl("00");
        // The code is sent exactly as typed, with no length or empty check here.
        hceCardActivateReq.setChkCode(etphonemsg.getText().toString());
        hceCardActivateReq.setMac("0000000000000000");
        HceService.send(mContext, hceCardActivateReq, hceCardActivateRespHandler);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.titlebar_btn_left:
            finish();
            break;
        case R.id.btn_confirm:
            activateHceCard();
            break;
        case R.id.btn_getphonemsg:
            getHceMsg();
            // Starts the countdown with a positive code, counting down from the current value of
            // time.
            timeHandler.sendEmptyMessage(60);
            break;
        default:
            break;
        }
    }

    private void getHceMsg() {
        HceSendChitReq HceSendChitReq = new HceSendChitReq();
        HceSendChitReq.setUserid(UserIdProvider.getUserId(mContext));
        HceSendChitReq.setMobleno(phoneNo);
        HceSendChitReq.setAccrem("");
        HceService.send(mContext, HceSendChitReq, sendChitresponseHandler);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; back() then adds a cancelled result and the slide
        // animation only when the launch flags equal 10001.
        super.onBackPressed();
        back();
    }

    private void back() {
        switch (flag) {
        case 10001:
            setResult(RESULT_CANCELED);
            finish();
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            break;
        default:
            break;
        }
    }

    static class TimeHandler extends Handler {
        /**
         * The weak reference keeps pending delayed messages from holding a finished activity, and
         * messages that arrive after it is collected are ignored.
         */
        private WeakReference<ActivateCardActivity> activityRef;

        public TimeHandler(ActivateCardActivity activity) {
            activityRef = new WeakReference<ActivateCardActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ActivateCardActivity activity = activityRef.get();
            if (activity != null) {
                // Trace from time = 60: each positive message reschedules itself one second later
                // with the current count, shows it and decrements, so the button reads 60, 59, ...
                // 0. After 0 is shown, time becomes -1 and an immediate -1 message restores the
                // button. The message already scheduled with code 0 matches neither branch, which
                // ends the loop.
                if (msg.what > 0) {
                    sendEmptyMessageDelayed(activity.time, 1000);
                    activity.btngetphonemsg.setText(activity.getString(R.string.wavepay_send_sms,
                            activity.time));
                    activity.time--;
                    if (activity.time == -1) {
                        sendEmptyMessage(-1);
                    }
                } else {
                    // Code -1 re-enables the button and resets the count; other codes of zero or
                    // below are ignored.
                    if (msg.what == -1) {
                        activity.btngetphonemsg.setEnabled(true);
                        activity.btngetphonemsg.setText(R.string.send_again);
                        activity.time = 60;
                    }
                }
            }
        }
    }
}
