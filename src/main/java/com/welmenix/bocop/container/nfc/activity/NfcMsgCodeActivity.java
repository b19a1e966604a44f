/*
 * Screen where the user enters a six-digit SMS code, and optionally an e-token value, before an
 * NFC load is confirmed. Intent extras supply the code type, amount and card number. When the type
 * is "nfcLoad", initData starts a card or user query chosen by ICardPara.CARD_TYPE, and each
 * request bean built here goes to NfcNet together with a callback handler kept as a field. A
 * nested handler runs the resend button's countdown against the shared time field, and an SMS
 * reader listens only between onResume and onPause. A child activity returning RESULT_OK makes
 * this screen return RESULT_OK and close.
 */
package com.welmenix.bocop.container.nfc.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welmenix.bocop.base.bean.QueryCusInfoToBancsCriteria;
import com.welmenix.bocop.base.bean.QueryCusInfoToBancsResponse;
import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.bean.SendMsgCodeCriteria;
import com.welmenix.bocop.base.bean.SendMsgCodeResponse;
import com.welmenix.bocop.base.bean.cardinfo.CardCusInfoCriteria;
import com.welmenix.bocop.base.bean.ebank.GetTelCodeCriteria;
import com.welmenix.bocop.base.bean.ebank.GetTelCodeResponse;
import com.welmenix.bocop.base.bean.register.QueryCardNoCriteria;
import com.welmenix.bocop.base.bean.register.QueryCardNoResponse;
import com.welmenix.bocop.base.bean.user.EzucUserInfoCriteria;
import com.welmenix.bocop.base.bean.user.UserInfoResponse;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.widget.SmsCodeReader;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.nfc.NfcNet;
import com.welmenix.bocop.container.nfc.R;
import com.welmenix.bocop.container.nfc.bean.NfcCardCusInfo;
import com.welmenix.bocop.container.nfc.bean.NfcShortMsgVerifyCriteria;
import com.welmenix.bocop.container.nfc.common.ICardPara;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.SharedPreferenceUtils;

import java.lang.ref.WeakReference;

public class NfcMsgCodeActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Tick message code. sendTimerMsg sends MSG_TIMING * 2 (20) for the first tick, which works
	 * because handleMessage treats any positive what as a tick.
	 */
	private static final int MSG_TIMING = 10;
	/**
	 * Negative so it never falls into the positive tick branch; it re-enables the button and
	 * resets time.
	 */
	private static final int MSG_CLEAR = -1;
	public static NfcMsgCodeActivity mContext = null;
	String fullCardNo;
	TimingHandler timeHandler;

	/** 驱动重新发送按钮的倒计时 */
	static class TimingHandler extends Handler {
		/**
		 * Held weakly so queued delayed ticks do not keep a finished activity in memory; once it
		 * is collected, every message is ignored.
		 */
		private WeakReference<NfcMsgCodeActivity> activityRef;

		public TimingHandler(NfcMsgCodeActivity activity) {
			activityRef = new WeakReference<NfcMsgCodeActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			NfcMsgCodeActivity outer = activityRef.get();
			if (null != outer) {
				if (msg.what > 0) // 显示倒计时
				{
					// The next tick is scheduled one second ahead before the label changes, so the
					// chain keeps itself going. With time starting at 60, the label shows 60 down
					// to 0: 61 ticks over 60 seconds.
					Message message = new Message();
					message.what = MSG_TIMING;
					message.arg1 = outer.time;
					sendMessageDelayed(message, 1000);
					outer.btnSendSms.setText(outer.getString(R.string.wavepay_send_sms, outer.time));
					outer.time--;
					Logger.e("WavePayMsgCodeActivity outer.time == " + outer.time);
					// After 0 is shown the counter becomes -1, so the tick just posted is removed
					// and MSG_CLEAR ends the countdown.
					if (outer.time == -1) {
						this.removeMessages(MSG_TIMING);
						this.sendEmptyMessage(MSG_CLEAR);
					}
				} else if (msg.what == MSG_CLEAR) // 清楚倒计时
				{
					outer.btnSendSms.setEnabled(true);
					outer.btnSendSms.setText(R.string.send_again);
					// Reset so the next sendTimerMsg counts from 60 again.
					outer.time = 60;
				}
			}

		}
	}

	public int getPermission() {
		return 0;
	}

	/**
	 * Disables resend until MSG_CLEAR re-enables it. Calling this while a countdown runs would
	 * start a second tick chain on the same time field.
	 */
	final void sendTimerMsg() {
		btnSendSms.setEnabled(false);
		timeHandler.sendEmptyMessage(MSG_TIMING * 2);
	}

	/**
	 * Cancels pending ticks and restores the button at once.
	 */
	final void stopTimerMsg() {
		timeHandler.removeMessages(MSG_TIMING);
		timeHandler.sendEmptyMessage(MSG_CLEAR);
	}

	@Override
	protected void onDestroy() {
		stopTimerMsg();
		// Drops every message still queued, so the handler does not touch views after destruction.
		timeHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	TextView tvMessageNotice = null;

	@Override
	public void setLayout() {
		// The handler must exist before sendTimerMsg or onDestroy can use it.
		timeHandler = new TimingHandler(this);
		setTitleContentView(R.layout.nfc_activity_trade_seller_security);
		mContext = this;
	}

	String mCodeType;

	@Override
	public void getDataFromBefore() {
		mOutCardLmtamt = getIntent().getStringExtra("outLmtamt");
		mOutCardnum = getIntent().getStringExtra("outCardnum");
		mCodeType = getIntent().getStringExtra("codeType");
		// Defaults to false, so the e-token field stays hidden unless the caller asks for it.
		showEtoken = getIntent().getBooleanExtra("showEtoken", false);
	}

	private EditText etEtoken;

	@Override
	public void init() {
		btnConfirmSecurity = (Button) findViewById(R.id.btn_confirm_security);
		etCardsecurity = (EditText) findViewById(R.id.et_cardsecurity);
		tvMessageNotice = (TextView) findViewById(R.id.tv_message_notice);
		etEtoken = (EditText) findViewById(R.id.et_etoken);
		btnSendSms = (Button) findViewById(R.id.btn_send_sms);
		getTitlebarView().setTitle(R.string.message_check_title);
		mSMSUtil = new SmsCodeReader(this);
		mUserId = SessionStore.getCurrentEasyPayUserId(this);
		etCardsecurity.setKeyListener(new CardSecurityKeyListener(this));
		btnConfirmSecurity = ((Button) findViewById(R.id.btn_confirm_security));
		// Only the "nfcLoad" type relabels and restyles the confirm button; other types keep the
		// layout's text.
		if ("nfcLoad".equals(mCodeType)) {
			btnConfirmSecurity.setText("确认");
			btnConfirmSecurity.setBackgroundResource(R.drawable.nfc_btn_chongzheng_selector);
		}
		btnConfirmSecurity.setOnClickListener(this);
		btnSendSms.setOnClickListener(this);
	}

	@Override
	public void initData() {
		if ("nfcLoad".equals(mCodeType)) {
			// CARD_TYPE 0 queries the customer by the outgoing card number and amount; any other
			// value looks up the logged-in user's info by user id.
			if (ICardPara.CARD_TYPE == 0) {
				queryCardUsrInfo(mOutCardnum, mOutCardLmtamt);
			} else {
				queryCardInfo();
			}
		}
	}

	private String mUserId;

	@Override
	protected void onResume() {
		super.onResume();
		if (showEtoken) {
			etEtoken.setVisibility(View.VISIBLE);
		} else
			etEtoken.setVisibility(View.GONE);
		// Listening starts on every resume and stops in onPause, so SMS codes are read only while
		// the screen is in front.
		mSMSUtil.startListening(new SecurityTextReceiver(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		mSMSUtil.stopListening();
	}

	/**
	 * Callback objects are built once with this activity; the NfcNet calls below pass them in to
	 * receive parsed responses.
	 */
	private JsonResponseHandler<UserInfoResponse> userHandler = new UserInfoCallback2(this, UserInfoResponse.class);
	private JsonResponseHandler<NfcCardCusInfo> userInforesponseHandler = new CardCusInfoCallback(this, NfcCardCusInfo.class);
	private JsonResponseHandler<QueryCusInfoToBancsResponse> queryMobileByBancsHandler = new CusInfoToBancsCallback(this,
			QueryCusInfoToBancsResponse.class);
	private JsonResponseHandler<QueryCardNoResponse> queryCardNoHandler = new QueryCardNoCallback(this, QueryCardNoResponse.class);
	private JsonResponseHandler<SendMsgCodeResponse> sendChitresponseHandler = new SendMsgCodeCallback(this, SendMsgCodeResponse.class);
	/** 短信验证码 */
	private JsonResponseHandler<GetTelCodeResponse> getCodeResponseListener = new GetTelCodeCallback(this, GetTelCodeResponse.class);
	private JsonResponseHandler<ResultOnlyResponse> nfcShortMsgVerifyHandler = new ResultOnlyCallback(this, ResultOnlyResponse.class);

	/** 查询当前登录用户的卡信息 */
	private void queryCardInfo() {
		EzucUserInfoCriteria httpRequestBean = new EzucUserInfoCriteria();
		httpRequestBean.setUid(mUserId);
		NfcNet.queryEzucUserInfo(this, httpRequestBean, userHandler, true, true);
	}

	final void queryCusInfoToBancs() {
		QueryCusInfoToBancsCriteria httpRequestBean = new QueryCusInfoToBancsCriteria();
		// Sends fullCardNo with card status "Y".
		httpRequestBean.setCardno(fullCardNo);
		httpRequestBean.setCardsta("Y");
		NfcNet.queryCusInfoToBancs(this, httpRequestBean, queryMobileByBancsHandler);
	}

	final void queryCardNo() {
		QueryCardNoCriteria criteria = new QueryCardNoCriteria();
		criteria.setAccrem(mOutCardLmtamt);
		criteria.setUserid(mUserId);
		NfcNet.queryCardNo(this, criteria, queryCardNoHandler);
	}

	private void queryCardUsrInfo(String cardNo, String OutCardLmtamt2) {
		CardCusInfoCriteria httpRequestBean = new CardCusInfoCriteria();
		httpRequestBean.setCardno(cardNo);
		httpRequestBean.setAccrem(OutCardLmtamt2);
		httpRequestBean.setUserid(mUserId);
		httpRequestBean.setPriority("02");
		httpRequestBean.setSyschannel("01");
		NfcNet.queryCusCardInfo(this, httpRequestBean, userInforesponseHandler);
	}

	final void queryWavePayerChit(String mobile) {
		SendMsgCodeCriteria criteria = new SendMsgCodeCriteria();
		criteria.setUserid(mUserId);
		criteria.setMobleno(mobile);
		criteria.setAccrem(mOutCardLmtamt);
		NfcNet.getSoundPayChit(this, criteria, sendChitresponseHandler);
	}

	/**
	 * 未登录获取短信验证码
	 */
	private void unloginGetCode() {
		GetTelCodeCriteria criteria = new GetTelCodeCriteria();
		criteria.setUsrid(mUserId);
		criteria.setUsrtel(mobilNo);
		criteria.setRandtrantype("PD0003");
		NfcNet.getTelCode(this, criteria, getCodeResponseListener);
	}

	String mobilNo = "";
	private Button btnConfirmSecurity = null;
	private String mOutCardLmtamt = "";
	private String mOutCardnum = "";
	EditText etCardsecurity = null;
	private SmsCodeReader mSMSUtil;

	public void btnSendSmsClick() {
		// mobilNo starts as an empty string, so taps do nothing until it holds a number. The
		// stored flag picks the route: true uses the telephone-code request, false uses the chit
		// request, which also carries the amount.
		if (!TextHelper.isBlank(mobilNo)) {
			boolean isNotConflict = SharedPreferenceUtils.getBooleanValueFromSP("spInfo", "isNotConflict");
			if (isNotConflict) {
				unloginGetCode();
			} else
				queryWavePayerChit(mobilNo);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen. False is returned for every key, so the event is reported as
		// not handled.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		// Views are compared by identity with the two buttons found in init.
		if (v == btnConfirmSecurity) {
			btnConfirmSecurityClick();
		} else if (v == btnSendSms) {
			btnSendSmsClick();
		}
	}

	private Button btnSendSms = null;

	private void btnConfirmSecurityClick() {
		String codeContent = etCardsecurity.getText().toString().trim();
		String eToken = null;
		// isShown is false when the field is GONE, so eToken stays null and is not checked when
		// showEtoken was false.
		if (etEtoken.isShown()) {
			eToken = etEtoken.getText().toString().trim();
			if (TextHelper.isBlank(eToken)) {
				showShortToast("输入不正确，请检查您的输入！");
				return;
			}
		}
		// Length is counted after trim, so " 123456" passes and "12345 " fails.
		if (codeContent.length() != 6) {
			showShortToast("请输入正确的短信验证码！");
		} else {
			// Only the "nfcLoad" type sends a verification; for other types a valid code triggers
			// no request.
			if ("nfcLoad".equals(mCodeType)) {
				NfcShortMsgVerifyCriteria bean = new NfcShortMsgVerifyCriteria();
				bean.setUserid(mUserId);
				bean.setChkcode(codeContent);
				// eToken is non-null only when the field was shown and already passed the blank
				// check above.
				if (eToken != null) {
					boolean isEmpty = "".equals(eToken.trim());
					if (!isEmpty)
						NfcNet.nfcShortMsgVerify(this, bean, nfcShortMsgVerifyHandler);
					else {
						showShortToast("输入不正确，请检查您的输入！");
					}
				} else {
					NfcNet.nfcShortMsgVerify(this, bean, nfcShortMsgVerifyHandler);
				}
			}
		}
	}

	private boolean showEtoken = false;



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any child result other than RESULT_OK leaves this screen open.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}

	}

	/**
	 * Seconds left on the resend countdown, read and decremented by TimingHandler and reset to 60
	 * on MSG_CLEAR.
	 */
	private int time = 60;
}
