/*
 * Verifies a sound-wave payment with an SMS code, taking the flow id, amount, card sequence
 * values, phone number and code type from the launching Intent. Opening the screen asks for a
 * code, and the send button asks again. codeType "ebank" uses the e-bank phone-code service, while
 * any other value uses the sound-pay code service. Confirming a six-digit code either submits a
 * full sound-pay request ("wavepay") or checks the phone code ("ebank"). Server replies are
 * handled by the callback objects held in fields, and a static handler runs the resend button's
 * 60-second countdown.
 */
package com.welmenix.bocop.container.wave.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.activity.TransferSuccessActivity;
import com.welmenix.bocop.base.bean.SendMsgCodeCriteria;
import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.bean.SendMsgCodeResponse;
import com.welmenix.bocop.base.bean.ebank.GetTelCodeCriteria;
import com.welmenix.bocop.base.bean.ebank.GetTelCodeResponse;
import com.welmenix.bocop.base.bean.ebank.ValidatetelCodeCriteria;
import com.welmenix.bocop.base.bean.traderelated.QueryFullcardnoCriteria;
import com.welmenix.bocop.base.bean.traderelated.QueryFullcardnoResponse;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.widget.SmsCodeReader;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.wave.R;
import com.welmenix.bocop.container.wave.WaveApi;
import com.welmenix.bocop.container.wave.bean.WaveAccount;
import com.welmenix.bocop.container.wave.bean.WaveAccountGuarantee;
import com.welmenix.bocop.container.wave.bean.WaveData;
import com.welmenix.bocop.container.wave.bean.WavePayCriteria;
import com.welmenix.bocop.container.wave.bean.WavePayResponse;
import com.welmenix.bocop.container.wave.bean.WavePwd;
import com.welmenix.bocop.base.bean.trans.UserInfoDTOEntity;
import com.dratania.ofa.log.Logger;

import java.lang.ref.WeakReference;
import java.util.UUID;

/**
 * 声波交易验证短信
 */
public class WavePayMsgCodeActivity extends BaseActivity implements
		View.OnClickListener {

	private Button btnConfirm = null;
	EditText etCardSecurity = null;
	LinearLayout llPhoneNumberShow = null;
	TextView tvMessageNotice = null;

	private EditText etEtoken = null;
	private Button btnSendSms = null;
	private String flowId = ""; // 流水号
	/**
	 * Read from the "outLmtamt" extra. It is sent as the outgoing card sequence in payments and as
	 * accrem when requesting a sound-pay code.
	 */
	private String outLimit = "";// 付款账号信息
	/**
	 * Read from the "rcvLmtamt" extra and sent as the incoming card sequence.
	 */
	private String rcvLimit = "";// 收款账号信息
	String rcvCardnum; // 收款用户账号
	String rcvRealname; // 收款用户实名
	/**
	 * Chooses the flow, "ebank" or "wavepay". It is read once from the Intent and not reassigned
	 * in this class.
	 */
	private String codeType; // 验证码类型
	/**
	 * User id sent with every request. It starts as the logged-in easy-pay id and, for "ebank",
	 * falls back to mobileNo when blank.
	 */
	private String custNo; // 客户号
	/**
	 * When true, the token field is shown on each resume and must then be filled before
	 * confirming.
	 */
	private boolean showEtoken = false;
	private String money = "";
	private String rcvBak; // 接收备份号码

	/**
	 * Seconds left on the resend button; the handler counts it from 60 down to 0 and then resets
	 * it to 60.
	 */
	private int countdown = 60;
	/** 判断交易是否为通讯录交易 */
	boolean isContacts = true;

	/**
	 * Each callback is built once with this activity and its reply class, and is reused for every
	 * request of its kind.
	 */
	private JsonResponseHandler<SendMsgCodeResponse> sendMsgCodeCallback = new SendMsgCodeCallback(
			this, SendMsgCodeResponse.class);
	private JsonResponseHandler<GetTelCodeResponse> telCodeCallback = new TelCodeCallback(
			this, GetTelCodeResponse.class);
	private JsonResponseHandler<ResultOnlyResponse> telCodeCheckCallback = new TelCodeCheckCallback(
			this, ResultOnlyResponse.class);

	private String outCustNo; // 绑定账号的信息

	private JsonResponseHandler<WavePayResponse> payCallback = new WavePayMsgCodeCallback(
			this, WavePayResponse.class);
	private JsonResponseHandler<QueryFullcardnoResponse> queryFullcardnoCallback = new QueryFullCardNoCallback(
			this, QueryFullcardnoResponse.class);
	private SmsCodeReader securityHelper;
	String mobileNo;
	WavePayResponse payResponse;
	WavePayCountdownHandler handler;

	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void getDataFromBefore() {

		// A missing extra makes getStringExtra return null, which replaces the empty-string
		// defaults above.
		flowId = getIntent().getStringExtra("flowId");
		money = getIntent().getStringExtra("money");
		outLimit = getIntent().getStringExtra("outLmtamt");
		rcvLimit = getIntent().getStringExtra("rcvLmtamt");
		rcvCardnum = getIntent().getStringExtra("rcvCardnum"); // 收款用户账号
		rcvRealname = getIntent().getStringExtra("rcvRealname"); // 收款用户实名
		codeType = getIntent().getStringExtra("codeType");
		showEtoken = getIntent().getBooleanExtra("showEtoken", false);
		mobileNo = getIntent().getStringExtra("mobileNo");

	}

	@Override
	public void setLayout() {
		// Created with the layout; startCountdown, cancelCountdown and onDestroy all use it.
		handler = new WavePayCountdownHandler(this);
		setTitleContentView(R.layout.wave_activity_pay_security);
	}

	@Override
	public void init() {

		getTitlebarView().setTitle(R.string.wave_message_check_title);
		etCardSecurity = (EditText) findViewById(R.id.wave_et_cardsecurity);
		etEtoken = (EditText) findViewById(R.id.wave_et_etoken);
		tvMessageNotice = (TextView) findViewById(R.id.wave_tv_message_notice);
		llPhoneNumberShow = (LinearLayout) findViewById(R.id.trans_ll_phonnumber_show);
		btnSendSms = (Button) findViewById(R.id.wave_btn_send_sms);
		btnConfirm = (Button) findViewById(R.id.wave_btn_confirm_security);
		btnConfirm.setOnClickListener(this);
		btnSendSms.setOnClickListener(this);

		securityHelper = new SmsCodeReader(this);

		custNo = SessionStore.getCurrentEasyPayUserId(this);
		if ("ebank".equals(codeType)) {
			// Not logged in on the e-bank binding, so the phone number stands in as the user id
			// for the code request and its check.
			if (TextHelper.isBlank(custNo)) {
				custNo = mobileNo;
			}
			btnConfirm.setText(R.string.nextstep);
		}

		// Starts as an empty response; gotoTransferSuccess sends whatever this field holds.
		payResponse = new WavePayResponse();
		etCardSecurity.setKeyListener(new CardSecurityKeyListener(this));
	}

	@Override
	public void initData() {

		// Requests a code as soon as the data is set up, passing mobileNo as the target phone.
		sendMsgCode(mobileNo);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Visibility is reset from the Intent flag on every resume; onClick checks the token only
		// when the field isShown.
		if (showEtoken) {
			etEtoken.setVisibility(View.VISIBLE);
		} else {
			etEtoken.setVisibility(View.GONE);
		}
		// A fresh receiver is registered on each resume and released in onPause, so codes are read
		// only while the screen is in front.
		securityHelper.startListening(new MsgCodeReceiver(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		securityHelper.stopListening();
	}

	@Override
	protected void onDestroy() {
		// cancelCountdown queues a reset message, and removeCallbacksAndMessages then drops it
		// along with any pending tick, so the handler touches no views once the activity is gone.
		cancelCountdown();
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		if (view == btnConfirm) {

			// wave_et_cardsecurity
			String input = etCardSecurity.getText().toString().trim();
			Logger.d("input Pwd ---->");
			// Stays null when the token field is hidden, and the payment then sends an empty
			// token.
			String etoken = null;
			// isShown also requires every ancestor view to be visible, not just this field.
			if (etEtoken.isShown()) {
				etoken = etEtoken.getText().toString().trim();
				if (TextHelper.isBlank(etoken)) {
					showShortToast("输入不正确，请检查您的输入！");
					return;
				}
			}
			// Length is checked after trimming. For example, " 123456 " passes, while "12345" or a
			// seven-digit entry shows the error toast.
			if (input.length() == 6) {
				// "wavepay" builds and submits a payment, "ebank" checks the code. Any other value,
				// null included, does nothing once the length check passes.
				if ("wavepay".equals(codeType)) {
					WavePayCriteria criteria = new WavePayCriteria();
					UserInfoDTOEntity userInfo = new UserInfoDTOEntity();
					// The same customer number fills both the paying and the receiving user
					// fields.
					userInfo.setInCustNo(custNo);
					userInfo.setOutCustNo(custNo);
					WaveAccount account = new WaveAccount();
					// A random UUID of 36 characters with four dashes becomes a 32-character id
					// once the dashes are removed.
					String systemUuid = UUID.randomUUID().toString();
					account.setSystemUuid(systemUuid.replaceAll("-", ""));
					account.setSystemFlag("vcp");
					account.setChannelFlag("1");
					account.setClientId(ServerConfig.containerAppId);
					account.setTrsSubType("02");
					account.setOutCardNo("");
					// The card numbers stay empty; the card sequence values from the Intent
					// identify both cards.
					account.setOutCardSeq(outLimit);
					account.setInCardNo("");
					account.setInCardSeq(rcvLimit);
					account.setTrsAmt(money);
					account.setCcy("CNY");
					account.setValidDate("");
					WaveAccountGuarantee guarantee = new WaveAccountGuarantee();
					guarantee.setToken(etoken == null ? "" : etoken);
					guarantee.setValidCode(input);
					guarantee.setVerifyType("");
					WavePwd pwd = new WavePwd();
					WaveData data = new WaveData();
					// The password data carries only empty fields, since this screen collects no
					// password.
					data.setOldPass("");
					data.setOldPass_RC("");
					data.setRs("");
					pwd.setData(data);
					guarantee.setPasswordDTO(pwd);
					criteria.setUserInfoDTO(userInfo);
					criteria.setAccountDTO(account);
					criteria.setAccountGuaranteeDTO(guarantee);
					criteria.setFlowid(flowId);
					criteria.setItemName("");
					criteria.setSaleInfo("");
					criteria.setClientTime("");

					if (etoken == null
							|| (etoken != null && !"".equals(etoken.trim()))) {
						WaveApi.soundPay(this, criteria, payCallback);
					} else {
						showShortToast("输入不正确，请检查您的输入！");
					}
				} else if ("ebank".equals(codeType)) {
					ValidatetelCodeCriteria criteria = new ValidatetelCodeCriteria();
					criteria.setUsrid(custNo);
					criteria.setUsrtel(mobileNo);
					criteria.setMobcheck(input);
					// The ebank check sends custNo, the phone and the typed code under the same
					// type, "PD0003", that sendMsgCode uses to request the code.
					criteria.setRandtrantype("PD0003");
					BocApiRequests.validateTelCode(this, criteria, telCodeCheckCallback);
				}

			} else {
				showShortToast("请输入正确的短信验证码！");
			}

		} else if (view == btnSendSms) {
			sendMsgCode(mobileNo);
		}
	}

	/**
	 * The parameter is the phone number and shadows the custNo field. this.custNo is the user id,
	 * so both values go into each request.
	 */
	private void sendMsgCode(String custNo) {
		// 未登录（网银绑定）发短信
		if ("ebank".equals(codeType)) {
			GetTelCodeCriteria telCriteria = new GetTelCodeCriteria();
			telCriteria.setUsrid(this.custNo);
			telCriteria.setUsrtel(custNo);
			telCriteria.setRandtrantype("PD0003");
			// The early return keeps an ebank request from also sending the sound-pay code request
			// below.
			BocApiRequests.getTelCode(this, telCriteria, telCodeCallback);
			return;
		}
		SendMsgCodeCriteria criteria = new SendMsgCodeCriteria();
		criteria.setUserid(this.custNo);
		criteria.setMobleno(custNo);
		// The outgoing card sequence value from the Intent is sent as accrem.
		criteria.setAccrem(outLimit);
		BocApiRequests.getSoundPayChit(this, criteria, sendMsgCodeCallback);
	}

	/**
	 * 执行倒计时
	 */
	final void startCountdown() {
		// The button stays disabled until the handler's reset message arrives, either after the
		// count passes zero or when cancelCountdown runs.
		btnSendSms.setEnabled(false);
		// Any positive what starts the ticks; after this first message the handler posts what 10
		// every second.
		handler.sendEmptyMessage(20);
	}

	/**
	 * 取消倒计时
	 */
	final void cancelCountdown() {
		// Removing the pending tick before sending -1 stops the loop; -1 then re-enables the
		// button and resets the count to 60.
		handler.removeMessages(10);
		handler.sendEmptyMessage(-1);
	}

	/**
	 * Holds the activity only through a weak reference, so delayed ticks do not keep a finished
	 * activity alive; messages that arrive after it is collected are ignored.
	 */
	static class WavePayCountdownHandler extends Handler {
		private WeakReference<WavePayMsgCodeActivity> activityRef;

		public WavePayCountdownHandler(WavePayMsgCodeActivity activity) {
			activityRef = new WeakReference<WavePayMsgCodeActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			WavePayMsgCodeActivity outer = activityRef.get();
			if (outer != null) {
				// Trace from 60: the button shows 60, countdown becomes 59 and the next tick is
				// due a second later. When the button shows 0, the count becomes -1, the queued
				// tick is removed and a reset follows, so 61 values are shown.
				if (msg.what > 0) {
					Message msgUpdate = new Message();
					msgUpdate.what = 10;
					msgUpdate.arg1 = outer.countdown;
					sendMessageDelayed(msgUpdate, 1000);
					outer.btnSendSms.setText(outer
							.getString(R.string.wavepay_send_sms,
									outer.countdown));
					outer.countdown--;
					Logger.e("WavePayMsgCodeActivity outer.time == "
							+ outer.countdown);
					if (outer.countdown == -1) {
						removeMessages(10);
						sendEmptyMessage(-1);
					}
				} else if (msg.what == -1) {
					outer.btnSendSms.setEnabled(true);
					outer.btnSendSms.setText(R.string.send_again);
					outer.countdown = 60;
				}
			}

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back finishes the screen directly. Every key returns false, so none is reported as
			// handled here.
			finish();
		}
		return false;
	}

	/**
	 * 发起完整卡号查询
	 * 
	 * @param username
	 * @param cardno
	 */
	final void queryFullCardNo(String username, String cardno) {
		QueryFullcardnoCriteria criteria = new QueryFullcardnoCriteria();
		criteria.setUserid(custNo);
		criteria.setUsername(username);
		criteria.setCardno(cardno.substring(cardno.length() - 4));
		criteria.setRcvbak(rcvBak);

		BocApiRequests.queryFullcardno(this, criteria, queryFullcardnoCallback);
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any child that ends with RESULT_OK, whatever its requestCode, makes this screen pass
		// RESULT_OK up and close.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	/**
	 * 跳转到支付成功页面
	 */
	final void gotoTransferSuccess() {
		Intent intent = new Intent(this, TransferSuccessActivity.class);
		// The whole payResponse is sent as "positionObj", and its trade date and the contacts flag
		// are also passed as separate extras.
		intent.putExtra("positionObj", payResponse);
		intent.putExtra("payflag", 1);
		intent.putExtra("trandate", payResponse.getTrandate());
		intent.putExtra("isContacts", isContacts);
		this.startActivity(intent);

	}

}
