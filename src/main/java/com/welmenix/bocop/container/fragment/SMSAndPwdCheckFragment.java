/*
 * Screen that verifies the user with an SMS code and a password typed into a secure input box. On
 * init it requests an SMS straight away, and the resend button requests another. The confirm
 * button checks that both fields are filled, then sends the trimmed SMS code to the check service.
 * Server replies go to callback handlers that each hold this fragment. A Handler-based countdown
 * drives the resend button's label and enabled state, and onPause cancels it.
 */
package com.welmenix.bocop.container.fragment;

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

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bean.ResultOnlyResponse;
import com.welmenix.bocop.container.bean.oauth.OAuthResponseInfo;
import com.welmenix.bocop.container.bean.oauth.RandomResponse;
import com.welmenix.bocop.container.bean.wav.WavSendChitCriteria;
import com.welmenix.bocop.container.bean.wav.WavSendChitResponse;
import com.welmenix.bocop.container.core.BaseFragment;
import com.welmenix.bocop.container.core.callback.ResponseHandler;
import com.welmenix.bocop.container.core.account.UserIdProvider;
import com.welmenix.bocop.container.service.PasswordVerifier;
import com.welmenix.bocop.container.service.check.NormCheckService;
import com.welmenix.bocop.container.nfc.bean.NfcShortMsgVerifyCriteria;
import com.welmenix.bocop.container.utils.SmsCodeHelper;
import com.welmenix.bocop.container.utils.StringUtils;
import com.welmenix.bocop.container.view.BocopSipBox;

import java.lang.ref.WeakReference;

public class SMSAndPwdCheckFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Message codes for TimerHandler: any positive what is treated as a tick, so MSG_START only
	 * starts the count, and MSG_CLEAR resets it.
	 */
	private static final int MSG_START = 20;
	private static final int MSG_TIMING = 1;
	private static final int MSG_CLEAR = -1;
	private Button mSendSms;
	private Button mConfirm;
	private LinearLayout mainLayout;
	BocopSipBox mPwdBox;
	EditText mSmsBox;
	private View mRoot;
	private SmsCodeHelper mSMSUtil;
	/**
	 * Seconds left in the resend countdown; it goes down by one per tick and is reset to 60 by
	 * MSG_CLEAR.
	 */
	private int mSeconds = 60;
	private static final int REQUEST_CODE = 1;

	TimerHandler mTimer = new TimerHandler(this);

	/**
	 * One handler per server call; each is built with the response class it should parse.
	 */
	private ResponseHandler<WavSendChitResponse> sendChitresponseHandler = new SendChitCallback(this, WavSendChitResponse.class);
	private ResponseHandler<ResultOnlyResponse> mCheckSMSCodeHandler = new CheckSmsCallback(this, ResultOnlyResponse.class);
	private ResponseHandler<RandomResponse> mPwdRandomResponseHandler = new RandomCallback(this, RandomResponse.class);
	TextView mSmsMsg;
	ResponseHandler<OAuthResponseInfo> getOauthResponseHandler = new OAuthCallback(this, OAuthResponseInfo.class);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRoot = obtainTitleContentView(R.layout.fragment_sms_pwd_check, container);
		return mRoot;
	}

	 @Override
	public void init() {
		// Views are looked up in the host activity's hierarchy, so this runs only once the
		// fragment's layout is attached.
		mainLayout =(LinearLayout) getActivity().findViewById(R.id.main_layout);
		mSmsMsg = (TextView)getActivity().findViewById(R.id.tv_message_notice);
		mSmsBox = (EditText) getActivity().findViewById(R.id.et_cardsecurity);
		mPwdBox = (BocopSipBox) getActivity().findViewById(R.id.pwdbox);
		mSendSms = (Button) getActivity().findViewById(R.id.btn_send_sms);
		mConfirm = (Button) getActivity().findViewById(R.id.btn_confirm_security);

		mSendSms.setOnClickListener(this);
		mConfirm.setOnClickListener(this);

		initView();
		// An SMS code is requested as soon as the screen opens, without waiting for a button
		// press.
		queryWavePayerChit();
	}

	private void initView() {
		mSMSUtil = new SmsCodeHelper(getActivity());
		getTitlebarView().setTitle(R.string.sms_pwd_check_title);
		getTitlebarView().getLeftBtn().setOnClickListener(new BackClickListener(this));
		// Anchors the secure keyboard to the main layout.
		mPwdBox.setAnchorView(mainLayout);
	}

	@Override
	public void onClick(View view) {
		if (view == mSendSms) {
			queryWavePayerChit();
		} else if (view == mConfirm) {
			mPwdBox.hideSecurityKeyBoard();
			String sms = mSmsBox.getText().toString();
			String pwd = mPwdBox.getText().toString();

			if (StringUtils.isEmpty(sms)) {
				showShortToast(R.string.sms_pwd_sms_empty_toast);
				return;
			}
			if (StringUtils.isEmpty(pwd)) {
				showShortToast(R.string.sms_pwd_pwd_empty_toast);
				return;
			}

			// Only the trimmed SMS code goes out from here; the password is checked only for being
			// non-empty.
			checkSMS(sms.trim());

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The SMS helper listens only while the screen is in the foreground and is unregistered in
		// onPause.
		mSMSUtil.register(new SmsStateCallback(this));
	}

	@Override
	public void onPause() {
		super.onPause();
		mSMSUtil.unregister();
		// Drops the pending tick and queues a clear, so a paused screen comes back with the button
		// enabled and the count reset to 60.
		mTimer.removeMessages(MSG_TIMING);
		mTimer.sendEmptyMessage(MSG_CLEAR);
	}

	/**
	 * Disables resend and sends the first tick; each tick then schedules the next one itself.
	 */
	final void startTimer() {
		mSendSms.setEnabled(false);
		mTimer.sendEmptyMessage(MSG_START);
	}

	static class TimerHandler extends Handler {

		/**
		 * Held weakly so queued delayed messages do not keep the fragment alive.
		 */
		private WeakReference<SMSAndPwdCheckFragment> fragmentRef;

		public TimerHandler(SMSAndPwdCheckFragment fragment) {
			fragmentRef = new WeakReference<SMSAndPwdCheckFragment>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			SMSAndPwdCheckFragment fragment = fragmentRef.get();

			// Each tick queues the next tick one second later, shows the current count and then
			// decrements it. The label runs 60, 59 and so on down to 0. After showing 0 the count
			// reaches -1, so the queued tick is removed and a clear is sent instead.
			if (msg.what > 0) {
				Message obtainMessage = new Message();
				obtainMessage.what = MSG_TIMING;
				obtainMessage.arg1 = fragment.mSeconds;
				sendMessageDelayed(obtainMessage, 1000);
				fragment.mSendSms.setText("再次发送(" + fragment.mSeconds + ")");
				--fragment.mSeconds;
				if (fragment.mSeconds == -1) {
					removeMessages(MSG_TIMING);
					sendEmptyMessage(MSG_CLEAR);
				}

			} else if (msg.what == MSG_CLEAR) {
				// Re-enables the button, restores its label and sets the count back to 60 for the
				// next run.
				fragment.mSendSms.setEnabled(true);
				fragment.mSendSms.setText(R.string.send_again);
				fragment.mSeconds = 60;
			}
		}

	}

	/**
	 * 发送短信验证码
	 */
	private void queryWavePayerChit() {
		final WavSendChitCriteria wavSendChitCriteria = new WavSendChitCriteria();
		// The request carries only the current user's id.
		wavSendChitCriteria.setUserid(UserIdProvider.getUserId(getActivity()));
		NormCheckService.sendChit(getActivity(), wavSendChitCriteria, sendChitresponseHandler);
	}

	private void checkSMS(String sms) {
		NfcShortMsgVerifyCriteria criteria = new NfcShortMsgVerifyCriteria();
		criteria.setUserid(UserIdProvider.getUserId(getActivity()));
		// The code is paired with the user id so the service can check it for that user.
		criteria.setChkcode(sms);
		NormCheckService.checkShortMsg(getActivity(), criteria, mCheckSMSCodeHandler);
	}

	final void getRandom() {
		// Requests a random value for password handling, passing true; the reply is delivered to
		// RandomCallback.
		PasswordVerifier.requestRandom(getActivity(), mPwdRandomResponseHandler, true);
	}

}
