/*
 * Drives a screen that asks for an SMS verification code and a password, then chains four server
 * calls: send code, verify code, fetch a random factor, and submit the encrypted password for an
 * OAuth token. The first code request goes out from init; SendCodeCallback starts a countdown that
 * disables the resend button until CountdownHandler re-enables it. On confirm, both fields are
 * checked, the code is verified, ResultOnlyCallback calls requestRandom, RandomCallback builds the
 * OAuth request, and OAuthCallback finishes the activity with RESULT_OK. The package-private
 * fields are shared with those callback classes, and countdownSeconds is shared between the
 * fragment and its handler.
 */
package com.welmenix.bocop.container.more.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.bean.SendMsgCodeCriteria;
import com.welmenix.bocop.base.bean.SendMsgCodeResponse;
import com.welmenix.bocop.base.bean.oauth.OAuthResponseInfo;
import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.core.BaseFragment;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.view.oauth.BocopSipBox;
import com.welmenix.bocop.base.widget.SmsCodeReader;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.more.MoreBocopApi;
import com.welmenix.bocop.container.more.R;
import com.welmenix.bocop.container.more.bean.MoreMsgVerifyCriteria;

import java.lang.ref.WeakReference;

/**
 *
 * 短信密码校验页面功能类
 *
 */
public class MoreSMSAndPwdCheckFragment extends BaseFragment implements
        View.OnClickListener {
    //主layout
    private LinearLayout mainLayout;
    //验证码提示语
    TextView noticeText;
    //验证码输入框
    EditText cardSecurityEdit;
    //密码输入框
    BocopSipBox pwdBox;
    //重新发送验证码
    private Button sendSmsButton;
    //确认按钮
    private Button confirmButton;
    //短信验证码获取类
    private SmsCodeReader sipHelper;
    //短信倒计时秒数
    private int countdownSeconds = 60;
    //短信倒计时Handler
    CountdownHandler countdownHandler = new CountdownHandler(this);
    //发送验证码请求回调
    private JsonResponseHandler<SendMsgCodeResponse> sendCodeCallback = new SendCodeCallback(this, SendMsgCodeResponse.class);
    //校验短信验证码回调
    private JsonResponseHandler<ResultOnlyResponse> resultOnlyCallback = new ResultOnlyCallback(this, ResultOnlyResponse.class);
    //随机数回调
    private JsonResponseHandler<RandomResponse> randomCallback = new RandomCallback(this, RandomResponse.class);
    //oauth授权回调
    JsonResponseHandler<OAuthResponseInfo> oauthCallback = new OAuthCallback(this, OAuthResponseInfo.class);
    private View rootView;

    /**
     * Only inflates and looks up views; init relies on every one of these fields being set here,
     * because it attaches listeners and sets the keyboard's anchor.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = obtainTitleContentView(R.layout.more_fragment_sms_pwd_check,
                container);
        mainLayout = (LinearLayout) rootView.findViewById(R.id.main_layout);
        noticeText = (TextView) rootView.findViewById(R.id.tv_message_notice);
        cardSecurityEdit = (EditText) rootView.findViewById(R.id.et_cardsecurity);
        pwdBox = (BocopSipBox) rootView.findViewById(R.id.pwdbox);
        sendSmsButton = (Button) rootView.findViewById(R.id.btn_send_sms);
        confirmButton = (Button) rootView.findViewById(R.id.btn_confirm_security);
        return rootView;
    }

    /**
     * Listeners are set before setupViews, and a code is requested right away, so the user gets an
     * SMS without pressing resend.
     */
    @Override
    public void init() {
        sendSmsButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        setupViews();
        requestSmsCode();
    }

    /**
     * Creates the SMS reader that onResume and onPause use, and anchors the secure password
     * keyboard to the main layout.
     */
    private void setupViews() {
        sipHelper = new SmsCodeReader(getActivity());
        getTitlebarView().setTitle(R.string.more_sms_pwd_check_title);
        getTitlebarView().getLeftBtn().setOnClickListener(new BackButtonListener(this));
        pwdBox.setAnchorView(mainLayout);
    }

    @Override
    public void onClick(View view) {
        // The code is checked before the password, so when both are blank only the SMS toast
        // shows. The code is trimmed, but the password is only tested for blank here. It is not
        // sent with the verify call; RandomCallback reads it later from pwdBox.
        if (view == sendSmsButton) {
            // 发送短信
            requestSmsCode();
        } else if (view == confirmButton) {
            // 校验短信密码
            pwdBox.hideSecurityKeyBoard();//隐藏键盘
            String verifiCode = cardSecurityEdit.getText().toString();
            String password = pwdBox.getText().toString();
            if (TextHelper.isBlank(verifiCode)) {
                showShortToast(R.string.more_sms_pwd_sms_empty_toast);
            } else if (TextHelper.isBlank(password)) {
                showShortToast(R.string.more_sms_pwd_pwd_empty_toast);
            } else {
                verifyMessageCode(verifiCode.trim());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 监听短信
        sipHelper.startListening(new SipResultListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        sipHelper.stopListening();
        // Drops the pending one-second tick and posts -1, which re-enables the resend button and
        // resets the counter to 60, so a paused countdown does not go on running in the
        // background.
        countdownHandler.removeMessages(1);
        countdownHandler.sendEmptyMessage(-1);
    }

    /**
     * 20 has no meaning of its own; any positive what starts the tick loop in CountdownHandler.
     */
    final void startCountdown() {
        sendSmsButton.setEnabled(false);
        countdownHandler.sendEmptyMessage(20);
    }

    /**
     * 申请短信验证码
     */
    private void requestSmsCode() {
        SendMsgCodeCriteria criteria = new SendMsgCodeCriteria();
        criteria.setUserid(SessionStore.getCurrentEasyPayUserId(getActivity()));
        BocApiRequests.getSoundPayChit(getActivity(), criteria, sendCodeCallback);
    }

    /**
     * 校验短信验证码
     */
    private void verifyMessageCode(String verifyCode) {
        MoreMsgVerifyCriteria criteria = new MoreMsgVerifyCriteria();
        criteria.setUserid(SessionStore.getCurrentEasyPayUserId(getActivity()));
        criteria.setChkcode(verifyCode);
        MoreBocopApi.verifyMessage(getActivity(), criteria, resultOnlyCallback);
    }

    /**
     * 请求随机数因子
     */
    final void requestRandom() {
        BocApiRequests.getRandomResult(getActivity(), randomCallback, true);
    }

    /**
     * 静态内部类，解决Handler内存泄露
     */
    static class CountdownHandler extends Handler {
        /**
         * A weak reference, so queued delayed messages do not keep the fragment reachable.
         */
        private WeakReference<MoreSMSAndPwdCheckFragment> fragmentRef;

        public CountdownHandler(MoreSMSAndPwdCheckFragment fragment) {
            fragmentRef = new WeakReference<MoreSMSAndPwdCheckFragment>(fragment);
        }

        @Override
        public void handleMessage(Message message) {
            MoreSMSAndPwdCheckFragment fragment = fragmentRef.get();
            //what大于0时每秒倒计时一次，-1时恢复发送按钮
            int startSec = message.what;
            // A positive what (20 to start, then 1 for each tick) runs one countdown step: it
            // schedules the next tick, shows the current value, then decrements. Starting from 60,
            // the button shows "(60)" down to "(0)". After "(0)" the counter becomes -1, the
            // just-scheduled tick is removed, and -1 is sent, so the labels run about 60 seconds.
            if (startSec > 0) {
                int nowSec = fragment.countdownSeconds;
                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = nowSec;
                sendMessageDelayed(msg, 1000);
                // The label uses the value before the decrement on the next line.
                fragment.sendSmsButton.setText("再次发送(" + fragment.countdownSeconds + ")");
                fragment.countdownSeconds--;
                if (fragment.countdownSeconds == -1) {
                    removeMessages(1);
                    sendEmptyMessage(-1);
                }
            } else if (message.what == -1) {
                fragment.sendSmsButton.setEnabled(true);
                fragment.sendSmsButton.setText(R.string.send_again);
                fragment.countdownSeconds = 60;
            }
        }
    }
}
