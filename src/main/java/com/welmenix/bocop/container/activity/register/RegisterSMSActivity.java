/*
 * Requests an SMS verification code as soon as the screen opens, then lets the user submit that
 * code to finish registration. getDataFromBefore unpacks the RegisterInfo extra into fields. init
 * sends the first code request, and btnSendAgainClick sends it again. WaitCodeHandler runs a
 * countdown on btnSendAgain through the shared time and waittingCode fields; startWaitCode starts
 * it and stopWaitCode resets it. btnSubmitClick joins the typed code with the carried registration
 * data and posts it through BocApiRequests.registerLast.
 */
package com.welmenix.bocop.container.activity.register;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.bean.cardinfo.CardCusInfoResponse;
import com.welmenix.bocop.base.bean.cardinfo.SendChitCriteria;
import com.welmenix.bocop.base.bean.oauth.OAuthResponseInfo;
import com.welmenix.bocop.base.bean.register.RegisterAtmThirdCriteria;
import com.welmenix.bocop.base.bean.register.RegisterInfoTransfer;
import com.welmenix.bocop.base.bean.register.RegisterLastCriteria;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.R;

import java.lang.ref.WeakReference;

/** <p>
 * 界面说明：主要是输入短信验证码，单击[提交]，提交到服务端进行校验，成功则进入成功的结果提示，否则提示失败
 * </p>
 */
public class RegisterSMSActivity extends BaseActivity {

    Button btnSubmit;
    TextView tvPhone;
    //流转对象
    private RegisterInfoTransfer registerInfo;
    /**
     * Starts false, and btnSubmitClick refuses to submit until it becomes true. It is
     * package-private, so other classes in this package can set it.
     */
    boolean isSendSuccess; //成功发送短信验证码
    String mMobileNo;

    private int flag;
    //总的等待时间
    private int time = 60;
    /**
     * While this is false, WaitCodeHandler drops WAIT_CHECK_CODE messages without posting another,
     * which is how the countdown stops.
     */
    private boolean waittingCode;
    private static final int WAIT_CHECK_CODE = 0x1;
    private static final int SMS_MAX_WAIT_TIME = 60;

    //流转得到的基本变量
    private String username; //用户名
    private String password;    //密码
    private String encodeRandom;    //密码随机生成的一个秘钥
    private String randomId;    //密钥id
    private String cardNum;  //帐号
    private String cardOtherName; //他行卡别名
    private String email; //邮箱

    private CardCusInfoResponse cardCusInfo;

    private Button btnSendAgain; //再次获取短信验证码
    private EditText etInputCheckcode;

    private static final String M310 = "M310";

    @Override
    public int getPermission() {
        return 0;
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.activity_register_sms);
    }

    @Override
    public void getDataFromBefore() {
        //只负责获取从前一个页面中带来的参数,不处理界面数据，包括控件实例化

        registerInfo = (RegisterInfoTransfer) getIntent().getSerializableExtra("RegisterInfo");
        // Everything below reads from registerInfo, so a missing extra fails here rather than with
        // a NullPointerException later.
        if (registerInfo == null) {
            throw new IllegalArgumentException("SMSRegisterInfo can not be null !");
        }
        //参数，向服务端发送请求时的必要参数
        username = registerInfo.getUsername();
        password = registerInfo.getEncodePassword();
        encodeRandom = registerInfo.getEncodeRandom();
        randomId = registerInfo.getRandomId();
        cardNum = registerInfo.getCardNumber();
        cardOtherName = registerInfo.getCardAlias();
        email = registerInfo.getEmail();
        // Must be non-null, because sendSmsCode and btnSubmitClick dereference cardCusInfo without
        // a check.
        cardCusInfo = registerInfo.getCardCusInfo();
        mMobileNo = registerInfo.getMobileNo();
    }


    /**
     * 组件初始化
     */
    @Override
    public void init() {
        // startInject comes first because etInputCheckcode is dereferenced on the next lines and
        // no line of this class assigns it.
        startInject();
        getTitlebarView().setTitle(R.string.flat_register);

        etInputCheckcode.addTextChangedListener(new CheckCodeTextWatcher(this));
        // The first code is requested at once, so the user does not have to press resend when the
        // screen opens.
        sendSmsCode();
    }

    public void btnSendAgainClick(View v) {
        sendSmsCode();
    }

    /**
     * 向服务端发送获取短信验证码的请求
     */
    private void sendSmsCode() {
        /** 向服务器发送参数 */
        SendChitCriteria criteria = new SendChitCriteria();
        criteria.setUserid(username);
        // The name, ID type, ID number and mobile number come from cardCusInfo, so the mobile sent
        // is cardCusInfo's rather than mMobileNo. Only the first name is sent here, while
        // btnSubmitClick sends the first and last names joined.
        criteria.setCusname(cardCusInfo.getFirstname());
        criteria.setCardno(cardNum);
        criteria.setIdtype(cardCusInfo.getPasstype());
        criteria.setIdno(cardCusInfo.getPassno());
        criteria.setCardpurp("02");
        criteria.setCarothname(cardOtherName);
        criteria.setCheckmsg("Y");
        criteria.setMobleno(cardCusInfo.getMobleno());
        criteria.setMsgflag("PD0003");
        // The server's reply is handled by mSmsCheckCodeResponseHandler, which was built with this
        // activity.
        BocApiRequests.querySendChit(this, criteria, mSmsCheckCodeResponseHandler);
    }

    private JsonResponseHandler<ResultOnlyResponse> mSmsCheckCodeResponseHandler = new SmsCheckCodeResponseHandler(this,
            ResultOnlyResponse.class);

    /**
     * Holds the activity weakly so that queued delayed messages do not keep a closed screen alive.
     * If the activity has been collected, the message is ignored.
     */
    static class WaitCodeHandler extends Handler {
        WeakReference<RegisterSMSActivity> activityRef;

        public WaitCodeHandler(RegisterSMSActivity activity) {
            activityRef = new WeakReference<RegisterSMSActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RegisterSMSActivity activity = activityRef.get();
            switch (msg.what) {

                case WAIT_CHECK_CODE:
                    if (activity != null && activity.waittingCode) {
                        //每隔一秒，按钮变化
                        activity.btnSendAgain.setText("再次发送(" + (activity.time--) + ")秒");
                        if (activity.time == -1) {
                            //结束发送并且将时间复位
                            activity.stopWaitCode();
                        } else {
                            //发送一个延迟一秒的消息
                            sendEmptyMessageDelayed(WAIT_CHECK_CODE, 1000);
                        }
                    }

                    break;

            }
        }
    }

    WaitCodeHandler mHandler = new WaitCodeHandler(this);

    /**
     * The first message is posted with no delay, so the button shows the full count at once and
     * stays disabled until stopWaitCode runs.
     */
    public void startWaitCode() {
        waittingCode = true;
        btnSendAgain.setEnabled(false);
        //发送开始的消息
        mHandler.sendEmptyMessage(WAIT_CHECK_CODE);
    }

    public void stopWaitCode() {
        waittingCode = false;
        btnSendAgain.setEnabled(true);
        btnSendAgain.setText("重新获取验证码");
        //等待时间复位
        time = SMS_MAX_WAIT_TIME;
    }

    public void btnSubmitClick(View v) {
        // 验证码不能为空验证
        String checkcode = etInputCheckcode.getText().toString();
        // The trimSpaces result is the value sent as the code. The trim() in the check below only
        // tests for blankness and does not change what is sent.
        checkcode = TextHelper.trimSpaces(checkcode);
        if (TextUtils.isEmpty(checkcode) || ("".equals(checkcode.trim()))) {
            showShortToast("验证码不能为空");
            return;
        } else {
            if (!isSendSuccess) {
                showShortToast("获取短信验证码失败! ");
                return;
            }
            RegisterAtmThirdCriteria criteria = new RegisterAtmThirdCriteria();
            criteria.setUserid(username);
            // password is the already encoded password from registerInfo, and it is sent together
            // with its random key and key id through setRdmcode and setRdmid.
            criteria.setPwdnew(password);
            criteria.setSex("1");
            criteria.setIdtype(cardCusInfo.getPasstype());
            criteria.setIdno(cardCusInfo.getPassno());
            criteria.setEmail(email);
            // The first and last names are joined with no separator.
            criteria.setCusname(cardCusInfo.getFirstname() + cardCusInfo.getLastname());
            criteria.setMobleno(cardCusInfo.getMobleno());
            criteria.setCardno(cardNum);
            criteria.setChkcode(checkcode);
            criteria.setCardpurp("02");
            criteria.setCheckchn("01");
            criteria.setCarothname(cardOtherName);
            criteria.setRemark("");
            criteria.setRdmcode(encodeRandom);
            criteria.setRdmid(randomId);
            criteria.setEnctyp("0");
            criteria.setCusid(cardCusInfo.getCusid());
            RegisterLastCriteria lastCriteria = new RegisterLastCriteria();
            // The criteria is wrapped with type RegisterConfirmActivity.REGISTER_CREDIT, and the
            // reply goes to regUserResponseHandler.
            lastCriteria.setType(RegisterConfirmActivity.REGISTER_CREDIT);
            lastCriteria.setCode2(criteria);
            BocApiRequests.registerLast(this, lastCriteria, regUserResponseHandler);
        }
    }

    private JsonResponseHandler<OAuthResponseInfo> regUserResponseHandler = new RegUserHandler(this,
            OAuthResponseInfo.class);

}
