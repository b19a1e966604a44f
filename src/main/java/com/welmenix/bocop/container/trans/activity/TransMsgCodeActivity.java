/*
 * Runs the verification step of a card transfer: it receives payer, payee, amount and
 * verification-mode extras, shows the inputs that mode needs (uiType "1", "2" or "3"), and once
 * the confirm button is pressed and the input checks pass it calls requestRandom. Server responses
 * go to the handler objects held as fields, each given this activity; transInner and transOutter
 * build the same-bank and cross-bank transfer requests, and the jump methods open the result
 * screens. A static Handler holding a weak reference runs a 60-second resend countdown on the SMS
 * button. onResume and onPause use the SMS reader that initData creates.
 */
package com.welmenix.bocop.container.trans.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.QueryCusInfoToBancsCriteria;
import com.welmenix.bocop.base.bean.QueryCusInfoToBancsResponse;
import com.welmenix.bocop.base.bean.SendMsgCodeCriteria;
import com.welmenix.bocop.base.bean.SendMsgCodeResponse;
import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.bean.cardinfo.CardCusInfoResponse;
import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.bean.register.QueryCardNoCriteria;
import com.welmenix.bocop.base.bean.register.QueryCardNoResponse;
import com.welmenix.bocop.base.bean.traderelated.QueryFullcardnoCriteria;
import com.welmenix.bocop.base.bean.traderelated.QueryFullcardnoResponse;
import com.welmenix.bocop.base.bean.trans.QueryContactResponse;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.base.view.oauth.BocopSipBox;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.SmsCodeReader;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.trans.R;
import com.welmenix.bocop.container.trans.TransApi;
import com.welmenix.bocop.container.trans.bean.AccountDTO;
import com.welmenix.bocop.container.trans.bean.AccountGuaranteeDTO;
import com.welmenix.bocop.container.trans.bean.AcrossBankAccountDTO;
import com.welmenix.bocop.container.trans.bean.PasswordDTO;
import com.welmenix.bocop.container.trans.bean.TransCommonResponse;
import com.welmenix.bocop.container.trans.bean.TransInnerCriteria;
import com.welmenix.bocop.container.trans.bean.TransInnerResponse;
import com.welmenix.bocop.container.trans.bean.TransOtherBankResponse;
import com.welmenix.bocop.container.trans.bean.TransOutterCriteria;
import com.welmenix.bocop.container.trans.bean.TransOutterResponse;
import com.welmenix.bocop.container.trans.bean.TransQueryMobileResponse;
import com.welmenix.bocop.container.trans.bean.TransSMSCriteria;
import com.welmenix.bocop.container.trans.bean.TransSMSResponse;
import com.welmenix.bocop.container.trans.bean.UserInfoDTO;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.DateUtils;
import com.dratania.ofa.utils.StringUtils;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

/**
 * 账户转账校验页面,输入短信验证码,点击"付款",完成转账
 */
public class TransMsgCodeActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout wholeLayout;// 整个Layout
	LinearLayout phoneNumShowLayout = null;// 展示手机层
	TextView noticeText = null;// 发送验证码文字说明
	EditText cardSecurityEdit = null;// 短信验证码
	EditText eTokenEdit = null;// ETOKEN验证码
	private Button sendSmsButton = null;// 发送验证码按钮
	private Button confirmButton = null;// 付款按钮
	BocopSipBox pwdBox;

	/**
	 * Message code for each one-second tick; every tick queues the next one with this code, so
	 * removeMessages(10) cancels the pending tick.
	 */
	private static final int TRANS_WAITIME_TYPE_COUNTDOWN = 10;

	/**
	 * Message code that ends the countdown; it is also the countdown value that triggers the end,
	 * reached right after the tick that shows 0.
	 */
	private static final int TRANS_WAITIME_TYPE_NORMAL = -1;

	/**
	 * Message code that starts the countdown; handleMessage treats any positive what as a tick, so
	 * 20 and 10 take the same path.
	 */
	private static final int TRANS_WAITIME_TYPE_START = 20;

	private SmsCodeReader eventHelper;

	/**
	 * Verification mode from the "uItype" extra; it must be present, since initData, onResume and
	 * onClick call equals on it without a null check.
	 */
	private String uiType;
	String userId;
	private String codeType;
	private boolean showEtoken = false;
	/**
	 * Holds the "outLmtamt" extra, which every request here sends as the account sequence
	 * (setAccrem, setCardSeq, setOutCardSeq).
	 */
	String outLimitAmount = "";// 付款账户序号
	String money = "";// 转账金额
	String rcvRealName;// 收款方姓名
	String rcvCardNum;// 收款方账号
	String rcvBankId;// 收款银行ID
	String rcvBankName;// 收款银行名称
	String outCardNum = "";// 付款账户号
	String outRealName = "";// 付款人姓名
	String tracFee;// 手续费
	String cardNo;// 账号
	/**
	 * Fee text for the account-success screen; jumpToAccountSuccess drops its first character
	 * before parsing, and null or empty becomes 0.00.
	 */
	String formattedFee;
	String receiveTime;
	/**
	 * Router parameters, created in init; jumpToInnerSuccess stores the transfer info JSON under
	 * "transferinfo".
	 */
	private HashMap<String, String> transferParams;
	boolean isContacts = true;
	boolean isOther = false;
	/**
	 * Phone number from the "SMSNum" extra, shown masked in the notice; smsMoney below is the
	 * amount sent with the SMS request, separate from money.
	 */
	private String smsNum;
	private String smsMoney;

	private LinearLayout phoneNumLayout;

	/**
	 * Each response handler is built once per activity instance, holds this activity, and is
	 * passed to the matching request call below.
	 */
	private JsonResponseHandler<CardCusInfoResponse> cardInfoCallback = new CardCusInfoHandler(this,
			CardCusInfoResponse.class);
	private JsonResponseHandler<QueryCardNoResponse> queryCardNoCallback = new QueryCardNoHandler(this,
			QueryCardNoResponse.class);
	private JsonResponseHandler<QueryCusInfoToBancsResponse> queryCusInfoCallback = new QueryCusInfoHandler(this,
			QueryCusInfoToBancsResponse.class);
	private JsonResponseHandler<SendMsgCodeResponse> sendMsgCodeCallback = new SendMsgCodeHandler(this,
			SendMsgCodeResponse.class);
	private JsonResponseHandler<TransCommonResponse> transCommonCallback = new TransCommonHandler(this,
			TransCommonResponse.class);
	private JsonResponseHandler<TransOtherBankResponse> transOtherBankCallback = new TransOtherBankHandler(this,
			TransOtherBankResponse.class);
	private JsonResponseHandler<QueryFullcardnoResponse> queryFullCardNoCallback = new QueryFullcardnoCallback(this,
			QueryFullcardnoResponse.class);
	private JsonResponseHandler<TransQueryMobileResponse> transQueryMobileCallback = new QueryMobileCallback(this,
			TransQueryMobileResponse.class);
	private JsonResponseHandler<TransSMSResponse> transSmsCallback = new SmsCodeCallback(this,
			TransSMSResponse.class);
	private JsonResponseHandler<RandomResponse> randomCallback = new PasswordSubmitCallback(this,
			RandomResponse.class);
	private JsonResponseHandler<TransInnerResponse> transInnerCallback = new TransInnerCallback(this,
			TransInnerResponse.class);
	private JsonResponseHandler<TransOutterResponse> transOutterCallback = new TransOutterCallback(this,
			TransOutterResponse.class);
	private JsonResponseHandler<QueryContactResponse> queryContactCallback = new QueryContactCallback(this,
			QueryContactResponse.class);

	String pendingText = "";

	/**
	 * Created in setLayout; startCountdown, stopCountdown and onDestroy all post to it, so they
	 * need it to exist first.
	 */
	MsgCodeHandler handler;

	/**
	 * Runs the resend countdown on the main message queue; the WeakReference lets a destroyed
	 * activity be collected while delayed ticks are still pending, and such ticks are then
	 * ignored.
	 */
	static class MsgCodeHandler extends Handler {
		private WeakReference<TransMsgCodeActivity> activityRef;

		public MsgCodeHandler(TransMsgCodeActivity activity) {
			activityRef = new WeakReference<TransMsgCodeActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			TransMsgCodeActivity activity = activityRef.get();
			if (activity != null) {
				// Trace: countdown starts at 60, so the first tick shows 60 and leaves 59; the
				// tick that shows 0 leaves -1, which equals TRANS_WAITIME_TYPE_NORMAL and ends the
				// run after 61 labels about one second apart.
				if (msg.what > 0) {
					// The next tick is queued before this one's work; on the last tick the
					// removeMessages call below cancels it.
					Message next = new Message();
					next.what = TRANS_WAITIME_TYPE_COUNTDOWN;// 10;
					next.arg1 = activity.countdown;
					this.sendMessageDelayed(next, 1000);
					activity.sendSmsButton.setText(activity.getString(R.string.wavepay_send_sms, activity.countdown));
					activity.countdown--;
					Logger.e("WavePayMsgCodeActivity outer.time == " + activity.countdown);
					if (activity.countdown == TRANS_WAITIME_TYPE_NORMAL) {
						this.removeMessages(TRANS_WAITIME_TYPE_COUNTDOWN);// 10
						this.sendEmptyMessage(TRANS_WAITIME_TYPE_NORMAL);// -1
					}
				} else if (msg.what == TRANS_WAITIME_TYPE_NORMAL) { // -1
					activity.sendSmsButton.setEnabled(true);
					activity.sendSmsButton.setText(R.string.send_again);
					// Reset so the next startCountdown begins again from 60.
					activity.countdown = 60;
				}
			}
		}
	};

	/**
	 * Seconds shown on the SMS button; only the handler changes it, moving from 60 down to -1 and
	 * back to 60.
	 */
	private int countdown = 60;

	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void setLayout() {
		handler = new MsgCodeHandler(this);
		setTitleContentView(R.layout.trans_activity_msg_code);
	}

	@Override
	public void getDataFromBefore() {
		// String extras that were not set come back null; money is later parsed with
		// Double.parseDouble, so it must hold a number.
		money = getIntent().getStringExtra("money");
		outLimitAmount = getIntent().getStringExtra("outLmtamt");
		outRealName = getIntent().getStringExtra("outRealname");
		outCardNum = getIntent().getStringExtra("outCardnum");
		rcvCardNum = getIntent().getStringExtra("rcvCardnum");
		rcvRealName = getIntent().getStringExtra("rcvRealname");
		codeType = getIntent().getStringExtra("codeType");
		showEtoken = getIntent().getBooleanExtra("showEtoken", false);
		rcvBankId = getIntent().getStringExtra("rcvBankId");
		rcvBankName = getIntent().getStringExtra("rcvBankName");
		// isOther stays false when the extra is missing.
		isOther = getIntent().getBooleanExtra("isOther", isOther);
		uiType = getIntent().getStringExtra("uItype");
		smsMoney= getIntent().getStringExtra("SMSmoney");
		smsNum=getIntent().getStringExtra("SMSNum");
	}

	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.check);

		pwdBox = (BocopSipBox) findViewById(R.id.pwdbox);

		phoneNumShowLayout = (LinearLayout) findViewById(R.id.trans_ll_phonnumber_show);
		phoneNumLayout=(LinearLayout) findViewById(R.id.trans_ll_phonnumber_1);

		eTokenEdit = (EditText) findViewById(R.id.trans_et_etoken);
		wholeLayout = (LinearLayout) findViewById(R.id.whole);
		noticeText = (TextView) findViewById(R.id.trans_tv_message_notice);
		cardSecurityEdit = (EditText) findViewById(R.id.trans_et_cardsecurity);
		sendSmsButton = (Button) findViewById(R.id.trans_btn_send_sms);
		confirmButton = (Button) findViewById(R.id.trans_btn_confirm_security);
		sendSmsButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		pwdBox.setAnchorView(wholeLayout);
		// The password box accepts 8 to 20 characters.
		pwdBox.setPasswordMinLength(8);
		pwdBox.setPasswordMaxLength(20);
		transferParams = new HashMap<String, String>();
		// All three inputs get the same text watcher and send their clicks to onClick, which
		// matches only the two buttons and so ignores them.
		bindInputWatcher(cardSecurityEdit);
		bindInputWatcher(pwdBox);
		bindInputWatcher(eTokenEdit);
	}

	
	@Override
	public void initData() {
		eventHelper = new SmsCodeReader(this);
		userId =SessionStore.getCurrentEasyPayUserId(this);

		cardSecurityEdit.setKeyListener(new CardSecurityKeyListener(this));
		// In mode "2" the code is taken as already sent, so the masked notice is built and the
		// countdown starts at once with the send button disabled.
		if (uiType.equals("2")) {
				// 手机号中间四位以*号遮盖,并以红色显示
				String shortPhoneNum = smsNum == null ? "" : smsNum;
				// Example: "13812345678" becomes "138" + "****" + "5678"; numbers shorter than 7
				// characters are shown unmasked, and a null number shows as empty.
				if (shortPhoneNum.length() >= 7) {
					shortPhoneNum = smsNum.substring(0,3) + "****" + smsNum.substring(7,smsNum.length());
				}
				String mString = "已向" + shortPhoneNum + getResources().getString(R.string.base_pay_security);
				SpannableStringBuilder style = new SpannableStringBuilder(mString);
				// The red span starts at index 2, just after the two leading characters, and
				// covers exactly the masked number.
				style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.flat_default_text_red_dark)), 2, 2+shortPhoneNum.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				noticeText.setText(style);	
				noticeText.setVisibility(View.VISIBLE);
				phoneNumShowLayout.setVisibility(View.VISIBLE);			
				showShortToast("短信验证码已发往您的手机，请注意查看！");
				startCountdown();
		} 
		// Confirm starts disabled; updateConfirmEnabled turns it on once the required inputs have
		// text.
		confirmButton.setEnabled(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The SMS reader listens only while the screen is in the foreground; onPause stops it.
		eventHelper.startListening(new TextInputListener(this));
		updateViewByType();
	}

	/**
	 * Mode 1 hides the eToken field and both phone rows, mode 2 shows the phone rows, mode 3 shows
	 * only the eToken field; any other value leaves the inflated layout unchanged.
	 */
	private void updateViewByType() {
		if (uiType.equals("1"))   {
			eTokenEdit.setVisibility(View.GONE);
			phoneNumShowLayout.setVisibility(View.GONE);
			phoneNumLayout.setVisibility(View.GONE);
		} 
		else if (uiType.equals("2")) {
			eTokenEdit.setVisibility(View.GONE);
			phoneNumShowLayout.setVisibility(View.VISIBLE);
			phoneNumLayout.setVisibility(View.VISIBLE);
		} else if (uiType.equals("3")) {
			eTokenEdit.setVisibility(View.VISIBLE);
			phoneNumShowLayout.setVisibility(View.GONE);
			phoneNumLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v == sendSmsButton) {
			 sendTransSms();
		} else if (v == confirmButton) {
			Logger.d("点击付款");
			
			if (uiType.equals("2")) {
				String inputCode = cardSecurityEdit.getText().toString().trim();
				Logger.d("input Pwd ----> length " + inputCode.length());
				// The trimmed SMS code must be exactly 6 characters; any other length, not only
				// empty, shows the empty-code toast.
				if (inputCode.length() == 6){
					requestRandom();
				} else {
					showShortToast("短信验证码不能为空！");
				}
			} 
			else if (uiType.equals("3")) {
				// Mode 3 checks only that the eToken is not blank, not its length.
				if (TextHelper.isBlank(eTokenEdit.getText().toString().trim())) {
					showShortToast("输入不正确，请检查您的输入！");
				} 
				else {
					requestRandom();
				}
			}
			else
			{
				// Mode 1 and any unknown mode go straight on with no extra input check.
				requestRandom();				
			}
			
		}
	}

	public void bindInputWatcher(EditText editText) {
		editText.addTextChangedListener(new TransMsgCodeTextWatcher(this));
		editText.setOnClickListener(this);
	}

	/**
	 * With an empty password box confirm is disabled; with text, modes 1 and 2 enable it, mode 3
	 * also needs eToken text, and otherwise the button keeps the state it had.
	 */
	public void updateConfirmEnabled() {
		if (!StringUtils.isEmpty(pwdBox.getText().toString())) {
			if (uiType.equals("1")) {
				confirmButton.setEnabled(true);
			}

			if (uiType.equals("2") && !StringUtils.isEmpty(pwdBox.getText().toString())) {
				confirmButton.setEnabled(true);
			}

			if (uiType.equals("3") && !StringUtils.isEmpty(eTokenEdit.getText().toString())) {
				confirmButton.setEnabled(true);
			}
		} else {
			confirmButton.setEnabled(false);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		eventHelper.stopListening();
	}

	@Override
	protected void onDestroy() {
		// stopCountdown queues the end message, then removeCallbacksAndMessages(null) clears every
		// pending message on this handler, so no tick reaches the activity after it is destroyed.
		stopCountdown();
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	final void startCountdown() {
		// Disabled for the whole countdown; the end message enables it again.
		sendSmsButton.setEnabled(false);
		handler.sendEmptyMessage(TRANS_WAITIME_TYPE_START);// 20
	}

	final void stopCountdown() {
		// Cancels the pending tick and queues the end message, which enables the button and resets
		// the counter to 60.
		handler.removeMessages(TRANS_WAITIME_TYPE_COUNTDOWN);// 10
		handler.sendEmptyMessage(TRANS_WAITIME_TYPE_NORMAL);// -1
	}

	final void queryCardNo() {
		QueryCardNoCriteria criteria = new QueryCardNoCriteria();
		// Sends the account sequence and current user id; the reply goes to queryCardNoCallback.
		criteria.setAccrem(outLimitAmount);
		criteria.setUserid(userId);
		BocApiRequests.queryCardNo(this, criteria, queryCardNoCallback);
	}

	final void queryCusInfoToBancs() {
		QueryCusInfoToBancsCriteria criteria = new QueryCusInfoToBancsCriteria();
		criteria.setCardno(cardNo);
		// Sends the cardNo field together with the status flag "Y".
		criteria.setCardsta("Y");
		BocApiRequests.queryCusInfoToBancs(this, criteria, queryCusInfoCallback);
	}

	/**
	 * Sends the given phone number with the user id and account sequence; the reply goes to
	 * sendMsgCodeCallback.
	 */
	final void sendSoundPayCode(String phoneNumber) {
		SendMsgCodeCriteria criteria = new SendMsgCodeCriteria();
		criteria.setUserid(userId);
		criteria.setMobleno(phoneNumber);
		criteria.setAccrem(outLimitAmount);
		BocApiRequests.getSoundPayChit(this, criteria, sendMsgCodeCallback);
	}

	/**
	 * Opens the cross-bank failure screen with the given code under "resCode" plus the payee
	 * details; this activity is not finished here.
	 */
	final void jumpToOtherFalse(String requestID) {
		Intent intent = new Intent(getApplicationContext(), TransOtherFalseActivity.class);
		intent.putExtra("resCode", requestID);
		intent.putExtra("userId", userId);
		intent.putExtra("rcvRealName", rcvRealName);
		intent.putExtra("rcvBankID", rcvBankId);
		intent.putExtra("rcvCardNumber", rcvCardNum);
		intent.putExtra("rcvBankName", rcvBankName);
		startActivity(intent);
	}

	final void queryFullCardNo(String userName, String rcvCardNumber) {
		QueryFullcardnoCriteria criteria = new QueryFullcardnoCriteria();
		criteria.setUserid(userId);
		criteria.setUsername(userName);
		// Only the last four characters of the payee card number are sent, so a number shorter
		// than four characters throws StringIndexOutOfBoundsException.
		criteria.setCardno(rcvCardNumber.substring(rcvCardNumber.length() - 4));
		criteria.setRcvbak(rcvBankId);

		BocApiRequests.queryFullcardno(this, criteria, queryFullCardNoCallback);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Result RESULT_OK or 222 from a child screen is passed back to this activity's caller and
		// closes this screen; 222 is also the request code jumpToInnerSuccess uses.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}

		if (resultCode == 222) {
			setResult(222);
			finish();
		}
	}

	final void jumpToAccountSuccess() {

		if (!TextUtils.isEmpty(formattedFee)) {
			// The fee loses its first character, then is parsed and reformatted; with no fee,
			// "0.00" goes through the same formatting.
			formattedFee = formattedFee.substring(1, formattedFee.length());
			double doubleFee = AmountFormatter.formatAmount(formattedFee);
			formattedFee = AmountFormatter.formatCurrencyString(doubleFee);
		} else {
			double feeAmount = AmountFormatter.formatAmount("0.00");
			formattedFee = AmountFormatter.formatCurrencyString(feeAmount);

		}

		Intent intent = new Intent(TransMsgCodeActivity.this, TransAccountSuccessActivity.class);
		intent.putExtra("receiverName", rcvRealName);
		intent.putExtra("receiverNumber", rcvCardNum);
		String payerName = TextHelper.maskName(this, outRealName);// 付款人姓名
		// outCardNum needs at least four characters; the payer line reads as the masked name, "
		// 尾号" and the last four digits.
		String payerTail = outCardNum.substring(outCardNum.length() - 4, outCardNum.length());
		intent.putExtra("payer", payerName + " 尾号" + payerTail);
		intent.putExtra("receiveTime", receiveTime);// 成功到账时间
		intent.putExtra("tradeAmount", money);// 交易金额
		intent.putExtra("tracfee", formattedFee);// 手续费
		intent.putExtra("isContacts", isContacts);// 是否为常用收款人
		intent.putExtra("rcvbankId", rcvBankId);// 收款人银行ID
		Logger.w("mRcvBankName", rcvBankName + "|");
		// A null or empty bank name falls back to 中国银行 before being passed on.
		rcvBankName = StringUtils.isEmpty(rcvBankName) ? "中国银行" : rcvBankName;
		Logger.w("mRcvBankNameAAA", rcvBankName + "|");
		intent.putExtra("rcvbankName", rcvBankName);// 收款人银行名称
		startActivity(intent);
		// Finishing after the start removes this screen, so going back from the success screen
		// skips verification.
		finish();

	}

	final void jumpToInnerSuccess() {
		Logger.w("jumpInnerTransSuccessjumpInnerTransSuccessjumpInnerTransSuccessjumpInnerTransSuccess");
		
		// Unlike jumpToAccountSuccess, the raw tracFee is used, the bank name is fixed, and this
		// screen stays open until onActivityResult sees the 222 result.
		TransferInfo info = new TransferInfo();
		info.setInCardNum(rcvCardNum);
		info.setTargetName(rcvRealName);// 收款人姓名
		info.setOutCardNum(outCardNum);// 付款账户号
		info.setPayName(outRealName);// 付款人姓名
		info.setTrandate(receiveTime);// 成功到账时间
		info.setTransferAccount(money);// 交易金额
		info.setTracfee(tracFee);// 手续费
		info.setContacts(true);// 是否为常用收款人
		info.setBankname("中国银行");// 收款人银行名称
		info.setBankid(rcvBankId);// 收款人银行ID
		info.setFrom("innertrade");
		Logger.w("mRcvBankName" + rcvBankName + "mRcvBankId" + rcvBankId);
		Logger.w(info.toString());
		transferParams.put("transferinfo", new Gson().toJson(info));
		ProtocolRouter.navigateWithParamsForResult(this, "TransferSuccessActivity", transferParams, 222);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen; every key, back included, returns false, so the event is
		// reported as not handled.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			finish();
		return false;
	}

	// 发送短信验证码
	private void sendTransSms() {
		TransSMSCriteria smsCriteria = new TransSMSCriteria();
		smsCriteria.setCardSeq(outLimitAmount);
		smsCriteria.setCardNoIn(rcvCardNum);
		smsCriteria.setTransAmt(smsMoney);
		smsCriteria.setTransCur("CNY");
		smsCriteria.setSystemFlag("vcp");
		smsCriteria.setCustNo(userId);
		// Transaction type is "0111" when isOther is set, otherwise "0110"; the amount sent is
		// smsMoney, not money.
		smsCriteria.setTransType(isOther ? "0111" : "0110");
		TransApi.requestMobileCode(this, smsCriteria, transSmsCallback);
	}

	private void requestRandom() {
		BocApiRequests.getRandomResult(this, randomCallback, true);
	}

	private void transInner(PasswordDTO passwordDTO, AccountGuaranteeDTO accountGuaranteeDTO) {
		TransInnerCriteria transIDInnerCriteria = new TransInnerCriteria();

		UserInfoDTO userinfoDTO = new UserInfoDTO();
		// The user id is read from SessionStore here, while transOutter uses the userId field set
		// in initData.
		userinfoDTO.setUserid_uid(SessionStore.getCurrentEasyPayUserId(this));
		userinfoDTO.setInCustName(rcvRealName);
		Logger.w(SessionStore.getUid(this));

		AccountDTO accountDTO = new AccountDTO();
		// A fresh 32-character hex id per request: a random UUID with its four hyphens removed.
		accountDTO.setSystemUuid(UUID.randomUUID().toString().replaceAll("-", ""));
		accountDTO.setSystemFlag("vcp");// 系统标识
		accountDTO.setChannelFlag("1");// 渠道标识
		accountDTO.setClientId(ServerConfig.containerAppId);
		accountDTO.setTrsSubType("07");// 交易类型
		accountDTO.setOutCardNo(outCardNum);// 转出卡号
		accountDTO.setOutCardSeq(outLimitAmount);// 转出账户序号
		accountDTO.setInCardNo(rcvCardNum);// 转入卡号
		// 结果未被使用
		AmountFormatter.toPaddedAmount(Double.parseDouble(money));
		accountDTO.setTrsAmt(money);// 卡户交易金额
		accountDTO.setCcy("CNY");// 卡户币种
		transIDInnerCriteria.setAccountDTO(accountDTO);
		transIDInnerCriteria.setAccountGuaranteeDTO(accountGuaranteeDTO);
		transIDInnerCriteria.setUserInfoDTO(userinfoDTO);

		TransApi.requestBocCardTransfer(this, transIDInnerCriteria, transInnerCallback);
	}

	/**
	 * Builds the same account fields as transInner, adds the cross-bank details, and sends the
	 * request through requestAcrossBankTransfer.
	 */
	final void transOutter(PasswordDTO passwordDTO, AccountGuaranteeDTO accountGuaranteeDTO) {
		TransOutterCriteria criteria = new TransOutterCriteria();

		UserInfoDTO user = new UserInfoDTO();
		user.setUserid_uid(userId);
		user.setInCustName(rcvRealName);

		AccountDTO accountDTO = new AccountDTO();
		accountDTO.setSystemUuid(UUID.randomUUID().toString().replaceAll("-", ""));
		accountDTO.setSystemFlag("vcp");// 系统标识
		accountDTO.setChannelFlag("1");// 渠道标识
		accountDTO.setClientId(ServerConfig.containerAppId);
		accountDTO.setTrsSubType("07");// 交易类型
		accountDTO.setOutCardSeq(outLimitAmount);// 转出账户序号
		accountDTO.setInCardNo(rcvCardNum);// 转入卡号
		accountDTO.setOutCardNo(outCardNum);// 转出卡号
		// 结果未被使用
		AmountFormatter.toPaddedAmount(Double.parseDouble(money));
		accountDTO.setTrsAmt(money);// 卡户交易金额
		accountDTO.setCcy("CNY");// 卡户币种

		AcrossBankAccountDTO crossBanks = new AcrossBankAccountDTO();
		// Transaction date and value date are both today in the YMD_FORMAT_SEVEN pattern, computed
		// once so they always match.
		String tranDate = DateUtils.datetoString(new Date(), DateUtils.YMD_FORMAT_SEVEN);
		crossBanks.setTxnDate(tranDate);// 交易日期
		crossBanks.setValDate(tranDate);// 起息日期
		crossBanks.setCshType("");// 钞汇标志
		crossBanks.setBenName(rcvRealName);// 收款人户名
		// The payee bank id from the "rcvBankId" extra is sent as the receiving bank number.
		crossBanks.setBenaNo(rcvBankId);// 收款行行号
		accountDTO.setAcrossBankAccountDTO(crossBanks);

		criteria.setAccountDTO(accountDTO);
		criteria.setAccountGuaranteeDTO(accountGuaranteeDTO);
		criteria.setUserInfoDTO(user);

		TransApi.requestAcrossBankTransfer(this, criteria, transOutterCallback);
	}
}
