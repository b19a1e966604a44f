/*
 * Runs the SMS check-code step for several payment, transfer, card-adding, recharge and
 * online-banking flows, chosen by the codeType extra held in mCodeType. The intent extras are
 * copied into fields first. initData then starts a chain of requests whose handlers look up the
 * card holder and mobile number and ask the server to send a code, which also starts a 60-second
 * resend countdown driven by TimeHandler. Confirming, by button or by an auto-filled SMS, sends
 * the six-character code with the request built for the current type, and each result handler
 * opens a success screen or returns a result. The handlers share the activity's fields, so each
 * step depends on values stored by the one before it.
 */
package com.welmenix.bocop.container.activity.wavetradenew;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.activity.nfc.NfcPaySuccessActivity;
import com.welmenix.bocop.container.activity.shake.ShakePaySuccessActivity;
import com.welmenix.bocop.container.activity.transfer.TransAccountSuccessActivity;
import com.welmenix.bocop.container.app.IApplication;
import com.welmenix.bocop.container.bean.DuoLaBaoPayCriteria;
import com.welmenix.bocop.container.bean.ResultOnlyResponse;
import com.welmenix.bocop.container.bean.cardinfo.AddNewCardCriteria;
import com.welmenix.bocop.container.bean.cardinfo.CardCusInfoCriteria;
import com.welmenix.bocop.container.bean.cardinfo.SendChitCriteria;
import com.welmenix.bocop.container.bean.contractcard.CardCusInfo;
import com.welmenix.bocop.container.bean.ebank.BindNetAccountCriteria;
import com.welmenix.bocop.container.bean.ebank.GetTelCodeCriteria;
import com.welmenix.bocop.container.bean.ebank.GetTelCodeResponse;
import com.welmenix.bocop.base.bean.ebank.ValidatetelCodeCriteria;
import com.welmenix.bocop.container.bean.qr.QrPayCriteria;
import com.welmenix.bocop.container.bean.qr.QrPayResultInfo;
import com.welmenix.bocop.container.bean.register.QueryCardNoCriteria;
import com.welmenix.bocop.container.bean.register.QueryCardNoResponse;
import com.welmenix.bocop.container.bean.register.QueryCusInfoToBancsCriteria;
import com.welmenix.bocop.container.bean.register.QueryCusInfoToBancsResponse;
import com.welmenix.bocop.container.bean.transfer.ContactTransCriteria;
import com.welmenix.bocop.container.bean.transfer.ContactTransResponse;
import com.welmenix.bocop.container.bean.transfer.QueryFullcardnoCriteria;
import com.welmenix.bocop.container.bean.transfer.QueryFullcardnoResponse;
import com.welmenix.bocop.container.bean.transfer.TransferOtherBankCriteria;
import com.welmenix.bocop.container.bean.transfer.TransferOtherBankResponse;
import com.welmenix.bocop.container.bean.user.UserInfoCriteria;
import com.welmenix.bocop.container.bean.user.UserInfoResponse;
import com.welmenix.bocop.container.bean.wav.WavPayCriteria;
import com.welmenix.bocop.container.bean.wav.WavSendChitCriteria;
import com.welmenix.bocop.container.bean.wav.WavSendChitResponse;
import com.welmenix.bocop.container.bean.wav.WavePaySoundResponse;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.http.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.request.trade.BalanceService;
import com.welmenix.bocop.container.request.trade.NormCheckService;
import com.welmenix.bocop.container.request.trade.RequestSender;
import com.welmenix.bocop.container.request.pay.QrPayService;
import com.welmenix.bocop.container.request.RequestHelper;
import com.welmenix.bocop.container.request.RequestSender2;
import com.welmenix.bocop.container.nfc.bean.NfcShortMsgVerifyCriteria;
import com.welmenix.bocop.container.nfc.common.ICardPara;
import com.welmenix.bocop.container.nfc.net.ReplenishNet;
import com.welmenix.bocop.container.utils.AmountFormatter2;
import com.welmenix.bocop.container.utils.AmountFormatter3;
import com.welmenix.bocop.container.utils.CardUtils;
import com.welmenix.bocop.container.utils.DateUtils;
import com.welmenix.bocop.container.utils.SmsCodeHelper;
import com.welmenix.bocop.container.utils.StringUtils;
import com.dratania.ofa.http.asynchttpclient.expand.BeanUtils;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.SharedPreferenceUtils;

import java.lang.ref.WeakReference;
import java.util.Date;

public class WavePayMsgCodeActivity extends BaseActivity {
	/**
	 * Message code for each countdown tick. Any positive what, including the 20 sent by
	 * sendTimerMsg, is handled as a tick.
	 */
	private static final int MSG_TIMING = 0x0a;

	/**
	 * Negative message code that ends the countdown and re-enables the resend button.
	 */
	private static final int MSG_CLEAR = -1;

	private static final int PAY_REQUEST_DUOLABAO = 1;

	/**
	 * 摇一摇
	 */
	private static final int PAY_REQUEST_SHAKE = 2;

	/**
	 * Static reference to the current instance, set in setLayout. It is used as the Context in
	 * queryCardNoHandler, queryFullcardno and jumpTransSuccess.
	 */
	public static WavePayMsgCodeActivity mContext = null;

	// 确认
	private Button btnConfirmSecurity = null;

	EditText etCardsecurity = null;

	TextView tvMessageNotice = null;

	private EditText etEtoken = null;

	private Button btnSendSms = null;

	private SmsCodeHelper mSMSUtil;

	/**
	 * Mobile number the code is sent to. It comes from the phoneNumber extra for ebank, from the
	 * core-system lookup or from UserIdProvider, and it is also sent in the ebank check and
	 * bindAccount.
	 */
	String mobilNo = "";

	/**
	 * Flow id passed unchanged to NormCheckService.wavPay for the wavepay type.
	 */
	private String strWaveGetFlowId = "";

	/**
	 * Payer value from the outLmtamt extra, replaced by the user limit in userHandler. It is sent
	 * as accrem, lmtamtout, retcardseq or the outnumber result extra, depending on the request.
	 */
	private String mOutCardLmtamt = "";

	private String mRcvCardLmtamt = "";

	private String mRcvUserid = "";

	// 收款人的卡号
	String mRcvCardnum;

	// 收款人的姓名
	String mRcvRealname;

	// 付款人的卡号
	String mOutCardnum = "";

	// 付款人姓名
	String mOutRealname = "";

	/**
	 * Card number used by queryCusInfoToBancs. Both queryCardUsrInfo overloads must set it before
	 * that query runs.
	 */
	String fullCardNo;

	// 发短信请求类型
	String mCodeType;

	/**
	 * JSON text from the payJSON extra. Only the duolabao confirm path reads it.
	 */
	private String payJSON = "";

	/**
	 * When true, onResume shows the e-token field, and confirming then needs a non-blank value in
	 * it.
	 */
	private boolean showEtoken = false;

	private String mUserId;

	// 消费金额
	private String strWaveGetMoney = "";

	String mTracfee;

	String mReceivetime;

	private String mRcvBankId;

	private String mRcvBankName;

	/**
	 * Seconds left on the resend countdown. TimeHandler counts it down and resets it to 60.
	 */
	private int time = 60;

	/**
	 * Created in setLayout. sendTimerMsg and stopTimerMsg need it to exist before any request
	 * result arrives.
	 */
	TimeHandler timeHandler;

	/**
	 * Holder details from the card query. queryWavePayerChit reads its name and ID fields for
	 * addcard, so that query must finish first.
	 */
	CardCusInfo mCardCusInfo;

	WavePaySoundResponse soundResponse;

	QrPayResultInfo qrResponse;

	QrPayResultInfo payResultInfo;

	/**
	 * Never reassigned in the shown code. Each of the four success jumps passes it along as the
	 * isContacts extra.
	 */
	boolean isContacts = true;

	/**
	 * Used by queryCardInfo (nfcLoad when CARD_TYPE is not 0). It replaces mOutCardLmtamt with the
	 * returned limit, then runs the card query built from the application's stored pay account.
	 */
	private ResponseHandler<UserInfoResponse> userHandler = new ResponseHandler<UserInfoResponse>(
			this, UserInfoResponse.class) {

		@Override
		protected void onSuccess(UserInfoResponse response) {
			mOutCardLmtamt = response.getLimit();
			queryCardUsrInfo();
		}

	};

	// 当前登录客户的 基本信息
	private ResponseHandler<CardCusInfo> userInforesponseHandler = new ResponseHandler<CardCusInfo>(
			this, CardCusInfo.class) {

		@Override
		protected void onSuccess(CardCusInfo startResponse) {
			// Stored for later use by queryWavePayerChit. The chain then goes on to look up the
			// mobile number.
			mCardCusInfo = startResponse;
			queryCusInfoToBancs();
		}
	};

	/**
	 * Final step of the lookup chain. Once a mobile number is known it sends the code and shows
	 * its masked tail.
	 */
	private ResponseHandler<QueryCusInfoToBancsResponse> queryMobileByBancsHandler = new ResponseHandler<QueryCusInfoToBancsResponse>(
			this, QueryCusInfoToBancsResponse.class) {

		@Override
		protected void onSuccess(QueryCusInfoToBancsResponse response) {
			// For "addcard" a mobile number already held is kept, and the one returned by the
			// core system is used only when none is held. Every other type takes the number from
			// the response.
			if(!"addcard".equals(mCodeType) || StringUtils.isEmpty(mobilNo)){
				mobilNo = response.getMoblno();
			}
			// An empty number stops the chain with a toast, and no code is sent.
			if (!StringUtils.isEmpty(mobilNo)) {
				// With the isNotConflict preference set, the code goes through the not-logged-in
				// getTelCode request. Otherwise it goes through the type-specific sendChit
				// request.
				if(SharedPreferenceUtils.getBooleanValueFromSP("spInfo", "isNotConflict")){
					unloginGetCode();
				}else{
					queryWavePayerChit(mobilNo);
				}
				tvMessageNotice.setText("（系统已将校验码发送到尾号为"
						+ StringUtils.mobilePheHide(mobilNo) + "的手机上）");
			} else {
				showShortToast("和核心系统联网查询手机号出现问题!");
			}
		}
	};

	// 主账号信息查询
	private ResponseHandler<QueryCardNoResponse> queryCardNoHandler = new ResponseHandler<QueryCardNoResponse>(
			this, QueryCardNoResponse.class) {

		@Override
		protected void onSuccess(QueryCardNoResponse response) {
			// Only a "Y" check flag leads on. The number is then read from UserIdProvider key 9,
			// and an empty value stops the chain quietly.
			if ("Y".equals(response.getChkMobno())) {
				mobilNo  = UserIdProvider.getUserValue(mContext, 9);
				if(!TextUtils.isEmpty(mobilNo)){
					queryCusInfoToBancs();
				}
			}
		}
	};

	// 发送短信结果
	private ResponseHandler<WavSendChitResponse> sendChitresponseHandler = new ResponseHandler<WavSendChitResponse>(
			this, WavSendChitResponse.class) {

		@Override
		protected void onSuccess(WavSendChitResponse startResponse) {
			// Shows the server message. If the response already carries the code, it is filled in
			// for the user, and in both cases the resend countdown starts.
			showShortToast(startResponse.getMsg());
			String content = startResponse.getCheckval();
			if(!TextUtils.isEmpty(content)){
				etCardsecurity.setText("" + content);
			}
			sendTimerMsg();
		}

	};

	/**
	 * Disables resend and posts a positive message, which TimeHandler treats as the first tick.
	 */
	final void sendTimerMsg() {
		btnSendSms.setEnabled(false);
		timeHandler.sendEmptyMessage(20);
	}

	/**
	 * Drops any pending tick and posts a clear, which re-enables the button and resets time to 60.
	 */
	final void stopTimerMsg() {
		timeHandler.removeMessages(MSG_TIMING);
		timeHandler.sendEmptyMessage(MSG_CLEAR);
	}

	@Override
	protected void onDestroy() {
		// The clear posted here is also dropped by the next line, so after onDestroy no handler
		// message for this activity remains queued.
		stopTimerMsg();
		timeHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	// 重新发送按钮的倒计时
	static class TimeHandler extends Handler {
		/**
		 * Holds the activity weakly, so a delayed tick does not keep a finished activity in
		 * memory. The message is ignored once the activity has been collected.
		 */
		private WeakReference<WavePayMsgCodeActivity> activityRef;

		public TimeHandler(WavePayMsgCodeActivity activity) {
			activityRef = new WeakReference<WavePayMsgCodeActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			WavePayMsgCodeActivity outer = activityRef.get();
			if (outer == null)
				return;
			// On each tick it schedules the next tick one second ahead, shows the current seconds,
			// then decrements. From 60 the button shows 60, 59 … 0; the decrement after 0 gives
			// -1, which cancels the queued tick and posts a clear.
			if (msg.what > 0) {
				Message message = new Message();
				message.what = MSG_TIMING;
				// arg1 is set but the handler reads outer.time, not arg1.
				message.arg1 = outer.time;
				sendMessageDelayed(message, 1000);
				outer.btnSendSms.setText(outer.getString(
						R.string.wavepay_send_sms, outer.time));
				outer.time--;
				Logger.e("WavePayMsgCodeActivity outer.time == " + outer.time);
				if (outer.time == -1) {
					removeMessages(MSG_TIMING);
					sendEmptyMessage(MSG_CLEAR);
				}
			} else if (msg.what == MSG_CLEAR) {
				// Ends the countdown. The 60 stored here is where the next sendTimerMsg starts
				// counting.
				outer.btnSendSms.setEnabled(true);
				outer.btnSendSms.setText(R.string.send_again);
				outer.time = 60;
			}
		}
	}

	// 未登录情况下获取短信校验码 发短信接口。
	private ResponseHandler<GetTelCodeResponse> getCodeResponseListener = new ResponseHandler<GetTelCodeResponse>(
			this, GetTelCodeResponse.class) {

		@Override
		protected void onSuccess(GetTelCodeResponse startResponse) {
			// Starts the countdown only once the server accepts the request, so a failed send
			// leaves resend enabled.
			sendTimerMsg();
			tvMessageNotice.setText("（系统已将校验码发送到尾号为"
					+ StringUtils.mobilePheHide(mobilNo) + "的手机上）");

		}

	};

	// 跨行转账结果
	private ResponseHandler<TransferOtherBankResponse> otherBankTransResponse = new ResponseHandler<TransferOtherBankResponse>(
			this, TransferOtherBankResponse.class) {

		@Override
		protected void onSuccess(TransferOtherBankResponse response) {
			// Binding runs only for status "0000". The success screen opens for any response
			// passed to onSuccess.
			if(!TextUtils.isEmpty(response.getStatusCode()) && "0000".equals(response.getStatusCode())){
				bindAccount();
			}
			mTracfee = response.getTracfee();
			// Date and time from the response, joined by one space, e.g. trandat "20240101" and
			// trantime "120000" give "20240101 120000".
			mReceivetime = response.getTrandat() + " " + response.getTrantime();
			jumpTransSuccess();
		}

	};

	// 执行挥一挥付款
	private ResponseHandler<WavePaySoundResponse> sendWaveResponseHandler = new ResponseHandler<WavePaySoundResponse>(
			this, WavePaySoundResponse.class) {

		@Override
		protected void onSuccess(WavePaySoundResponse response) {
			// Kept so jumpWavePaySuccess can pass it on and read its trade date.
			soundResponse = response;
			jumpWavePaySuccess();
		}

	};

	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void setLayout() {
		// The handler is built before the layout so countdown calls made from later setup steps
		// find it in place.
		timeHandler = new TimeHandler(this);
		setTitleContentView(R.layout.activity_wave_trade_seller_security);
		mContext = this;
	}

	/**
	 * 获取前一个页面的数据
	 */
	@Override
	public void getDataFromBefore() {
		// Copies every extra into a field. Extras that are absent leave the field null, which
		// overwrites the "" defaults.
		strWaveGetFlowId = getIntent().getStringExtra("flowId");
		strWaveGetMoney = getIntent().getStringExtra("money");
		mOutCardLmtamt = getIntent().getStringExtra("outLmtamt");

		mOutRealname = getIntent().getStringExtra("outRealname");
		mOutCardnum = getIntent().getStringExtra("outCardnum");

		mRcvCardLmtamt = getIntent().getStringExtra("rcvLmtamt");

		mRcvUserid = getIntent().getStringExtra("rcvUserid");

		mRcvCardnum = getIntent().getStringExtra("rcvCardnum");
		mRcvRealname = getIntent().getStringExtra("rcvRealname");
		mCodeType = getIntent().getStringExtra("codeType");
		// 是否显示电子密码输入框
		showEtoken = getIntent().getBooleanExtra("showEtoken", false);
		// 多啦宝字符串
		payJSON = getIntent().getStringExtra("payJSON");
		mRcvBankId = getIntent().getStringExtra("rcvBankId");
		mRcvBankName = getIntent().getStringExtra("rcvBankName");
	}

	@Override
	public void init() {
		// The input views are used below without findViewById, so they are presumably bound here;
		// they must be in place before setKeyListener.
		startInject();

		getTitlebarView().setTitle(R.string.message_check_title);

		mSMSUtil = new SmsCodeHelper(this);

		// For ebank an empty user id falls back to the mobile number, which is then sent as usrid
		// in the getTelCode and validateTelCode requests.
		mUserId = UserIdProvider.getUserId(this);
		payResultInfo = new QrPayResultInfo();
		soundResponse = new WavePaySoundResponse();

		etCardsecurity.setKeyListener(new SetBufferKeyListener(this));

		btnConfirmSecurity = (Button) findViewById(R.id.btn_confirm_security);
		if ("nfcLoad".equals(mCodeType)) {
			btnConfirmSecurity.setText("确认");
			btnConfirmSecurity
					.setBackgroundResource(R.drawable.btn_nfc_chongzheng_selector);
		} else if ("ebank".equals(mCodeType)) {
			// ebank takes the number straight from the intent and skips the card lookup chain;
			// initData sends the code to it directly.
			mobilNo = getIntent().getStringExtra("phoneNumber");
			if (StringUtils.isEmpty(mUserId)) {
				mUserId = mobilNo;
			}
			btnConfirmSecurity.setText(R.string.nextstep);
		} else if ("addcard".equals(mCodeType)) {// 代发添加卡
			getTitlebarView().setTitle(R.string.wavepay_trade_sms_title);
			btnConfirmSecurity.setText(R.string.confirm);

		}
	}

	@Override
	public void initData() {
		// These types look up the payer card from the extras, then continue through the mobile
		// lookup and the code send.
		if ("duolabao".equals(mCodeType) || "shake".equals(mCodeType)
				|| "transfer".equals(mCodeType)
				|| "otherBankTrans".equals(mCodeType)) {
			queryCardUsrInfo(mOutCardnum, mOutCardLmtamt);
		} else if ("ebank".equals(mCodeType)) {
			unloginGetCode();
		} else if ("nfcLoad".equals(mCodeType)) {
			// With CARD_TYPE 0 the card from the extras is queried. Otherwise the user's limit is
			// fetched first, and the card then comes from the application's stored pay account.
			if (ICardPara.CARD_TYPE == 0) {
				queryCardUsrInfo(mOutCardnum, mOutCardLmtamt);
			} else {
				queryCardInfo();
			}
		} else if ("addcard".equals(mCodeType)) {
			// The add-card criteria come from the intent and must be present; their card number
			// drives the query with an empty accrem, and later their user id and name build the
			// SMS request.
			mAddNewCardCriteria = (AddNewCardCriteria) getIntent()
					.getSerializableExtra("addNewCardCriteria");
			queryCardUsrInfo(mAddNewCardCriteria.getCardno(), "");
		} else {
			queryCardUsrInfo();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (showEtoken) {
			etEtoken.setVisibility(View.VISIBLE);
		} else {
			etEtoken.setVisibility(View.GONE);
		}
		// Registered in onResume and unregistered in onPause, so incoming SMS codes are only taken
		// while the screen is in front.
		mSMSUtil.register(new SmsCodeHelper.OnReceivedMessageListener() {

			@Override
			public void onReceived(String message) {
				etCardsecurity.setText(message);
				if (!StringUtils.isEmpty(message)) {
					// A received non-empty code is confirmed at once unless the e-token field is
					// shown, because that field still needs the user's input.
					if (!etEtoken.isShown()) {
						btnConfirmSecurityClick(null);
					}
				}
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		mSMSUtil.unregister();
	}

	private void queryCardInfo() {
		UserInfoCriteria criteria = new UserInfoCriteria();
		criteria.setUserid(mUserId);
		BalanceService.queryUserInfo(this, criteria, userHandler, true, true);
	}

	/**
	 * Queries the card saved as the pay account in the application, with its pay limit as accrem.
	 * Its result follows the same chain as the two-argument overload.
	 */
	private void queryCardUsrInfo() {
		CardCusInfoCriteria criteria = new CardCusInfoCriteria();
		fullCardNo = IApplication.getInstance().getUserCardInfo()
				.getPayAccount();
		criteria.setCardno(fullCardNo);
		criteria.setAccrem(IApplication.getInstance().getUserCardInfo()
				.getPayLmt());
		criteria.setUserid(mUserId);
		criteria.setPriority("02");
		criteria.setSyschannel("01");
		RequestSender2.queryCardCusInfo(this, criteria,
				userInforesponseHandler);
	}

	// 根据银行卡号，调用联网核查接口
	final void queryCusInfoToBancs() {
		// Core-system check on fullCardNo. Its handler takes the mobile number and sends the SMS
		// code.
		QueryCusInfoToBancsCriteria criteria = new QueryCusInfoToBancsCriteria();
		criteria.setCardno(fullCardNo);
		criteria.setCardsta("Y");
		RequestSender2.queryCusInfoToBancs(this, criteria,
				queryMobileByBancsHandler);
	}

	// 主账号信息查询
	final void queryCardNo() {
		// Alternate route to the mobile number through the user's account data. On a "Y" check
		// flag the handler reads the stored number and runs queryCusInfoToBancs.
		QueryCardNoCriteria criteria = new QueryCardNoCriteria();
		criteria.setAccrem(mOutCardLmtamt);
		criteria.setUserid(mUserId);
		RequestSender2.queryCardNo(this, criteria, queryCardNoHandler);
	}

	/**
	 * The card number is stored in fullCardNo here, because queryCusInfoToBancs reads it after the
	 * response instead of taking a parameter.
	 */
	private void queryCardUsrInfo(String cardNo, String accrem) {
		CardCusInfoCriteria criteria = new CardCusInfoCriteria();
		fullCardNo = cardNo;
		criteria.setCardno(cardNo);
		criteria.setAccrem(accrem);
		criteria.setUserid(mUserId);
		criteria.setPriority("02");
		criteria.setSyschannel("01");
		RequestSender2.queryCardCusInfo(this, criteria,
				userInforesponseHandler);
	}

	// 发短信
	final void queryWavePayerChit(String mobile) {
		// addcard sends an SMS request built from the add-card criteria and the holder's ID data.
		// Every other type sends the simpler request with user id, number and mOutCardLmtamt. Both
		// send their results to sendChitresponseHandler.
		if("addcard".equals(mCodeType)){// 代发-添加卡
			SendChitCriteria criteria = new SendChitCriteria();
			criteria.setUserid(mAddNewCardCriteria.getUserid());
			criteria.setCusname(mCardCusInfo.getFirstname());
			criteria.setCardno(mAddNewCardCriteria.getCardno());
			criteria.setIdtype(mCardCusInfo.getPasstype());
			criteria.setIdno(mCardCusInfo.getPassno());
			criteria.setCardpurp("02");
			criteria.setCarothname(mAddNewCardCriteria.getCarothname());
			criteria.setCheckmsg("Y");
			criteria.setMobleno(mobile);
			criteria.setMsgflag("PD0001");
			RequestSender.sendChit(this, criteria, sendChitresponseHandler);
		}else{
			WavSendChitCriteria criteria = new WavSendChitCriteria();
			criteria.setUserid(mUserId);
			criteria.setMobleno(mobile);
			criteria.setAccrem(mOutCardLmtamt);
			NormCheckService.sendWavChit(this, criteria, sendChitresponseHandler);
		}
	}

	// 未登录发短信
	private void unloginGetCode() {
		// Sends the code request without a login session, using mUserId, mobilNo and random trade
		// type PD0003, the same type the ebank check sends.
		GetTelCodeCriteria criteria = new GetTelCodeCriteria();
		criteria.setUsrid(mUserId);
		criteria.setUsrtel(mobilNo);
		criteria.setRandtrantype("PD0003");
		RequestHelper.getTelCode(this, criteria, getCodeResponseListener);
	}

	/**
	 * Does nothing until a mobile number is known. It picks the send path by the same preference
	 * as the lookup handler.
	 */
	public void btnSendSmsClick(View v) {
		if (!StringUtils.isBlank(mobilNo)) {
			if(SharedPreferenceUtils.getBooleanValueFromSP("spInfo", "isNotConflict")){
				unloginGetCode();
			}else{
				queryWavePayerChit(mobilNo);
			}
		}
	}

	// 监听返回键响应方法
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen. false is returned for every key, back included.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}

	/**
	 * Runs on the button and on an auto-filled SMS, with v null in that case. It checks the
	 * inputs, then sends the one request that matches mCodeType, and a type with no branch sends
	 * nothing.
	 */
	public void btnConfirmSecurityClick(View v) {
		String securityCode = etCardsecurity.getText().toString().trim();
		Logger.d("input Pwd ----> length " + securityCode.length());
		String strRsaInput = null;
		// The e-token is checked only while its field is visible. A blank value stops here, before
		// the code length is checked.
		if (etEtoken.isShown()) {
			strRsaInput = etEtoken.getText().toString().trim();
			if (StringUtils.isBlank(strRsaInput)) {
				showShortToast("输入不正确，请检查您的输入！");
				return;
			}
		}

		// Only a code of exactly six characters after trimming goes on; any other length just
		// shows a toast.
		if (securityCode.length() == 6) {
			if ("wavepay".equals(mCodeType)) {
				WavPayCriteria criteria = new WavPayCriteria();
				criteria.setUserid(mUserId);
				criteria.setLmtamtin(mRcvCardLmtamt);
				criteria.setLmtamtout(mOutCardLmtamt);
				criteria.setTranamt(strWaveGetMoney);
				criteria.setChkcode(securityCode);
				criteria.setTrantype("1");
				if (strRsaInput != null) {
					if (strRsaInput == null || "".equals(strRsaInput.trim())) {
						showShortToast("输入不正确，请检查您的输入！");
						return;
					}
					criteria.setEtokenval(strRsaInput);
				}
				NormCheckService.wavPay(this, criteria, strWaveGetFlowId,
						sendWaveResponseHandler);
			} else if ("nfc".equals(mCodeType)) {
				QrPayCriteria criteria = new QrPayCriteria();
				criteria.setUserid(mUserId);
				criteria.setLmtamtout(mOutCardLmtamt);
				criteria.setTranamt(strWaveGetMoney);
				criteria.setCurrency("001");
				criteria.setExpdate("");
				criteria.setEtokenval("");
				criteria.setChkcode(securityCode);
				criteria.setMobleno("");
				criteria.setIncomeuserid(mRcvUserid);
				criteria.setPadid("");
				criteria.setPayaccount(mOutCardnum);
				criteria.setTrantype("3");
				if (strRsaInput != null) {
					if (strRsaInput == null || "".equals(strRsaInput.trim())) {
						showShortToast("输入不正确，请检查您的输入！");
						return;
					}
					criteria.setEtokenval(strRsaInput);
				}
				QrPayService.qrPay(this, criteria, qrNfcPayResponseHandler);
			} else if ("duolabao".equals(mCodeType)) {
				// Slashes are removed from the JSON before parsing into the criteria. The money
				// string is then parsed as a double and reformatted, so a non-numeric value
				// throws.
				DuoLaBaoPayCriteria criteria = BeanUtils.jsonToObject(
						payJSON.replace("/", ""), DuoLaBaoPayCriteria.class);
				criteria.setPayuserid(mUserId);
				criteria.setMoney(AmountFormatter3.formatMoney(Double
						.parseDouble(criteria.getMoney())));
				criteria.setIncomeuserid("100000000000000");
				criteria.setOriginatedate(DateUtils.convertDate(criteria
						.getOriginatedate()));
				criteria.setChkcode(securityCode);
				criteria.setTrantype("7");
				if (strRsaInput != null) {
					if (strRsaInput == null || "".equals(strRsaInput.trim())) {
						showShortToast("输入不正确，请检查您的输入！");
						return;
					}
					criteria.setEtokenval(strRsaInput);
				}
				QrPayService.duoLaBaoPay(this, criteria, duolabaoPayResponse);
			} else if ("shake".equals(mCodeType)) {
				QrPayCriteria criteria = new QrPayCriteria();
				criteria.setUserid(mUserId);
				criteria.setLmtamtout(mOutCardLmtamt);
				criteria.setTranamt(strWaveGetMoney);
				criteria.setCurrency("001");
				criteria.setExpdate("");
				criteria.setChkcode(securityCode);
				criteria.setMobleno("");
				criteria.setIncomeuserid(mRcvUserid);
				criteria.setPadid("");
				criteria.setPayaccount(mOutCardnum);
				criteria.setPaytoken("");
				criteria.setTrantype("4");
				if (strRsaInput != null) {
					if (strRsaInput == null || "".equals(strRsaInput.trim())) {
						showShortToast("输入不正确，请检查您的输入！");
						return;
					}
					criteria.setEtokenval(strRsaInput);
				}
				QrPayService.qrPay(this, criteria, shakePayResponseHandler);
			} else if ("transfer".equals(mCodeType)) {
				ContactTransCriteria criteria = new ContactTransCriteria();
				criteria.setUserid(mUserId);
				criteria.setLmtamtout(mOutCardLmtamt);
				criteria.setCardnumin(mRcvCardnum);
				criteria.setAmount(strWaveGetMoney);
				criteria.setCurrency("001");
				criteria.setUsername(mRcvRealname);
				// Trade type: a four-digit receiver number gives "8", a number CardUtils.isBocCard
				// accepts gives "10", and any other gives "8". For example "1234" gives "8"
				// without the card check.
				if(mRcvCardnum.length() == 4){
					criteria.setTrantype("8");
				} else if(CardUtils.isBocCard(mRcvCardnum)) {
					criteria.setTrantype("10");
				}else{
					criteria.setTrantype("8");
				}
				criteria.setChkcode(securityCode);
				if (strRsaInput != null) {
					if (strRsaInput != null && !"".equals(strRsaInput.trim())) {
						criteria.setEtokenval(strRsaInput);
					} else {
						showShortToast("输入不正确，请检查您的输入！");
					}
				}
				BalanceService.contactTrans(this, criteria, contactTransResponseHandler);
			} else if ("otherBankTrans".equals(mCodeType)) {
				// Builds its criteria in transferOtherBank, which also takes the e-token value
				// read above.
				transferOtherBank(securityCode, strRsaInput);
			} else if ("nfcLoad".equals(mCodeType)) {
				// The e-token value is checked but not put into this request; only the user id and
				// the code are sent.
				NfcShortMsgVerifyCriteria criteria = new NfcShortMsgVerifyCriteria();
				criteria.setUserid(mUserId);
				criteria.setChkcode(securityCode);
				if (strRsaInput != null) {
					if (strRsaInput == null || "".equals(strRsaInput.trim())) {
						showShortToast("输入不正确，请检查您的输入！");
						return;
					}
				}
				ReplenishNet.nfcShortMsgVerify(this, criteria,
						nfcShortMsgVerifyHandler);
			} else if ("ebank".equals(mCodeType)) {
				// Checks the code against the number it was sent to, with the same PD0003 type
				// used by unloginGetCode. Success leads to bindAccount.
				ValidatetelCodeCriteria criteria = new ValidatetelCodeCriteria();
				criteria.setUsrid(mUserId);
				criteria.setUsrtel(mobilNo);
				criteria.setMobcheck(securityCode);
				criteria.setRandtrantype("PD0003");
				RequestHelper.validateTelCode(this, criteria, eBankMsgVerifyHandler);
			} else if("addcard".equals(mCodeType)) {
				// Completes the add-card criteria from the intent with the number and the code,
				// then submits it. The result goes back to the caller.
				mAddNewCardCriteria.setMobleno(mobilNo);
				mAddNewCardCriteria.setChkcode(securityCode);
				RequestSender.addNewCard(this,
						mAddNewCardCriteria, mAddNewCardHandler);
			}
		} else {
			showShortToast("请输入正确的短信验证码！");
		}

	}

	private void transferOtherBank(String securityCode, String strRsaInput) {
		TransferOtherBankCriteria criteria = new TransferOtherBankCriteria();
		criteria.setOrgidt("00001");
		criteria.setRetsrc("BCOP");
		// Today's date in yyyyMMdd is used for both the transaction and value date fields.
		String txnDate = DateUtils.formatDate(new Date(), "yyyyMMdd");
		criteria.setTxndat(txnDate);
		criteria.setValdat(txnDate);
		criteria.setTxnamt(strWaveGetMoney);
		criteria.setRetabk(getString(R.string.boc));
		// A 19-character payer card gives "OD", and any other length gives "02". The fee account
		// type below uses the same rule.
		criteria.setRetaty(mOutCardnum.length() == 19 ? "OD" : "02");
		criteria.setRetcardseq(mOutCardLmtamt);
		criteria.setRetnam(mOutRealname);
		criteria.setBenano(mRcvBankId);
		criteria.setBenact(mRcvCardnum);
		criteria.setBennam(mRcvRealname);
		criteria.setFeeaty(mOutCardnum.length() == 19 ? "OD" : "02");
		criteria.setUserid(mUserId);
		criteria.setRcvname(mRcvBankName);
		criteria.setChkcode(securityCode);
		criteria.setTrantype("9");
		if (strRsaInput != null) {
			if (strRsaInput != null && !"".equals(strRsaInput.trim())) {
				criteria.setEtokenval(strRsaInput);
			} else {
				showShortToast("输入不正确，请检查您的输入！");
			}
		}
		BalanceService.transferOtherBank(this, criteria, otherBankTransResponse);
	}

	// NFC付款成功后绑定账号并跳转
	private ResponseHandler<QrPayResultInfo> qrNfcPayResponseHandler = new ResponseHandler<QrPayResultInfo>(
			this, QrPayResultInfo.class) {

		@Override
		protected void onSuccess(QrPayResultInfo response) {
			// The payer's mobile number is put into the response before it is stored for
			// jumpNfcSuccess.
			response.setRcvgUsrTel(mobilNo);
			qrResponse = response;
			// The bind request is only sent. Its handler does nothing, and the success screen
			// opens without waiting for it.
			bindAccount();
			jumpNfcSuccess();
		}

	};

	// 绑定网银账号
	private ResponseHandler<ResultOnlyResponse> bindAccountResponseListener = new ResponseHandler<ResultOnlyResponse>(
			this, ResultOnlyResponse.class) {

		@Override
		protected void onSuccess(ResultOnlyResponse startResponse) {
		}

	};

	/**
	 * Binds the online-banking account with the ticket, cid and uid from the spInfo preferences,
	 * UserIdProvider key 4 and mobilNo.
	 */
	final void bindAccount() {
		BindNetAccountCriteria criteria = new BindNetAccountCriteria();
		criteria.setBocnetClientId("1");
		criteria.setTicketValue(SharedPreferenceUtils.getStringValueFromSP(
				"spInfo", "ticketValue"));
		criteria.setBocnetLoginName(UserIdProvider.getUserValue(this,
				4));
		criteria.setUsrTel(mobilNo);
		criteria.setCustId(SharedPreferenceUtils.getStringValueFromSP("spInfo",
				"cid"));
		criteria.setBocnetUserId(SharedPreferenceUtils.getStringValueFromSP(
				"spInfo", "uid"));
		criteria.setIdType("14");
		RequestHelper.bindNetAccount(this, criteria, bindAccountResponseListener);
	}

	private ResponseHandler<QueryFullcardnoResponse> queryFullcardnoResponse = new ResponseHandler<QueryFullcardnoResponse>(
			this, QueryFullcardnoResponse.class) {

		@Override
		protected void onSuccess(QueryFullcardnoResponse response) {
		}
	};
	private AddNewCardCriteria mAddNewCardCriteria;

	// 查询收款人完整卡号
	final void queryFullcardno(String userName, String cardNo) {
		// Sends only the last four characters of cardNo, so cardNo must have at least four.
		QueryFullcardnoCriteria criteria = new QueryFullcardnoCriteria();
		criteria.setUserid(mUserId);
		criteria.setUsername(userName);
		criteria.setCardno(cardNo.substring(cardNo.length() - 4));
		criteria.setRcvbak(mRcvBankId);
		BalanceService.queryFullcardno(mContext,
				criteria, queryFullcardnoResponse);
	}

	// 多啦宝付款结果
	private ResponseHandler<WavePaySoundResponse> duolabaoPayResponse = new ResponseHandler<WavePaySoundResponse>(
			this, WavePaySoundResponse.class) {

		@Override
		protected void onSuccess(WavePaySoundResponse response) {
			soundResponse = response;
			jumpWavePaySuccess();
		}
	};

	// 摇一摇付款结果
	private ResponseHandler<QrPayResultInfo> shakePayResponseHandler = new ResponseHandler<QrPayResultInfo>(
			this, QrPayResultInfo.class) {

		@Override
		protected void onSuccess(QrPayResultInfo response) {
			// Stored so jumpShakeSuccess can pass it on as the payresponse extra.
			payResultInfo = response;
			jumpShakeSuccess();
		}
	};

	// 联系人转账结果
	private ResponseHandler<ContactTransResponse> contactTransResponseHandler = new ResponseHandler<ContactTransResponse>(
			this, ContactTransResponse.class) {

		@Override
		protected void onSuccess(ContactTransResponse response) {
			// The response is not read. Where to go next depends only on mCodeType.
			jumpByCodeType();
		}
	};

	// 代发-添加卡结果
	private ResponseHandler<ResultOnlyResponse> mAddNewCardHandler = new ResponseHandler<ResultOnlyResponse>(
			this, ResultOnlyResponse.class) {

		@Override
		protected void onSuccess(ResultOnlyResponse response) {
			// Returns the transfer details to the calling screen with isTransSuccess true, instead
			// of opening a success screen.
			Intent intent = new Intent();
			intent.putExtra("outCardnum", mOutCardnum);
			intent.putExtra("outName", mOutRealname);
			intent.putExtra("outBankId", mRcvBankId);
			intent.putExtra("outnumber", mOutCardLmtamt);
			intent.putExtra("rcvAccountNumber", mRcvCardnum);
			intent.putExtra("rcvUserName", mRcvRealname);
			intent.putExtra("rcvBankId", mRcvBankId);
			intent.putExtra("rcvBankName", mRcvBankName);
			intent.putExtra("transAmount", strWaveGetMoney);
			intent.putExtra("isTransSuccess", true);
			setResult(RESULT_OK, intent);
			finish();
		}

	};

	// 转账成功页面跳转
	private void jumpTransSuccess() {
		// A non-empty fee loses its first character before formatting, so "X12.50" becomes
		// "12.50". An empty fee is formatted from "0.00".
		if(!TextUtils.isEmpty(mTracfee)) {
			mTracfee = mTracfee.substring(1, mTracfee.length());
			mTracfee = AmountFormatter3.formatAmount(AmountFormatter2.parseAmount(mTracfee));
		} else {
			mTracfee = AmountFormatter3.formatAmount(AmountFormatter2.parseAmount("0.00"));
		}
		Intent intent = new Intent(mContext, TransAccountSuccessActivity.class);
		intent.putExtra("receiverName", mRcvRealname);
		intent.putExtra("receiverNumber", mRcvCardnum);
		// The payer line is the display name, " 尾号" and the card's last four digits, e.g. a card
		// ending 6789 gives "… 尾号6789". The card number needs at least four characters.
		intent.putExtra("payer", CardUtils.getDisplayName(mContext, mOutRealname) + " 尾号"
				+ mOutCardnum.substring(mOutCardnum.length() - 4, mOutCardnum.length()));
		intent.putExtra("receiveTime", mReceivetime);
		intent.putExtra("tradeAmount", strWaveGetMoney);
		intent.putExtra("tracfee", mTracfee);
		intent.putExtra("isContacts", isContacts);
		intent.putExtra("rcvbankId", mRcvBankId);
		intent.putExtra("rcvbankName", mRcvBankName);
		startActivity(intent);
		// This screen closes once the transfer success screen opens.
		finish();
	}

	// 跳转nfc付款成功界面以及参数传递
	private void jumpNfcSuccess() {
		// Opened without finishing this screen, so going back from the success screen returns
		// here.
		Intent intent = new Intent(this, NfcPaySuccessActivity.class);
		intent.putExtra("getrealname", mRcvRealname);
		intent.putExtra("getaccno", mRcvCardnum);
		intent.putExtra("getUserid", mRcvUserid);
		intent.putExtra("money", strWaveGetMoney);
		intent.putExtra("xmppflag", false);
		intent.putExtra("isContacts", isContacts);
		intent.putExtra("qrResponse", qrResponse);
		startActivity(intent);
	}

	// 跳转摇一摇付款成功界面以及参数传递
	private void jumpShakeSuccess() {
		Intent intent = new Intent(this, ShakePaySuccessActivity.class);
		intent.putExtra("outrealname", mOutRealname);
		intent.putExtra("outaccno", mOutCardnum);
		intent.putExtra("inrealname", mRcvRealname);
		intent.putExtra("inaccno", mRcvCardnum);
		intent.putExtra("inuserid", mRcvUserid);
		intent.putExtra("money", strWaveGetMoney);
		intent.putExtra("payresponse", payResultInfo);
		intent.putExtra("xmppflag", false);
		intent.putExtra("isContacts", isContacts);
		// Started for a result, so onActivityResult can close this screen when the shake success
		// screen reports RESULT_OK.
		startActivityForResult(intent, PAY_REQUEST_SHAKE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK from a screen started for a result is passed back to this screen's caller,
		// and this screen then closes.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	private void jumpWavePaySuccess() {
		Intent intent = new Intent(this, WavePaySuccessActivity.class);
		intent.putExtra("positionObj", soundResponse);
		intent.putExtra("payflag", 1);
		// soundResponse must be set, because its trade date is read here. init gives it an empty
		// instance, and the wave and duolabao handlers replace it.
		intent.putExtra("trandate", soundResponse.getTrandate());
		intent.putExtra("isContacts", isContacts);
		startActivity(intent);
	}

	/**
	 * Picks the success screen for the current type. Types not listed here, such as ebank or
	 * addcard, open nothing.
	 */
	final void jumpByCodeType() {
		if ("nfc".equals(mCodeType)) {
			jumpNfcSuccess();
		} else if ("transfer".equals(mCodeType)
				|| "otherBankTrans".equals(mCodeType)) {
			jumpTransSuccess();
		} else if ("shake".equals(mCodeType)) {
			jumpShakeSuccess();
		} else if ("wavepay".equals(mCodeType)) {
			jumpWavePaySuccess();
		}
	}

	// 短信校验通过后绑定网银账号
	private ResponseHandler<ResultOnlyResponse> eBankMsgVerifyHandler = new ResponseHandler<ResultOnlyResponse>(
			this, ResultOnlyResponse.class) {

		@Override
		protected void onSuccess(ResultOnlyResponse response) {
			// After a good ebank code check, the online-banking account is bound; the bind result
			// is not shown.
			bindAccount();
		}

	};

	// nfc充值短信校验结果
	private ResponseHandler<ResultOnlyResponse> nfcShortMsgVerifyHandler = new ResponseHandler<ResultOnlyResponse>(
			this, ResultOnlyResponse.class) {

		@Override
		protected void onSuccess(ResultOnlyResponse response) {
			// A good nfcLoad check is reported as a finished recharge, and the screen closes.
			showShortToast("充值成功");
			finish();
		}

	};

}
