/*
 * Gathers what is needed to bind a card (identity, bank-reserved mobile, six-digit card password,
 * SMS code), shows only the input rows that fit the confirm case read from the intent, and sends
 * one combined bind request. getDataFromBefore loads the case and card data, init and
 * setEventListener wire the views, and initData picks the visible rows and may ask for an SMS code
 * at once. On confirm, onClick runs checkRegisterInput, then either requests a password random
 * through PasswordVerifier (debit cases) or calls toBindCard directly (credit cases). toBindCard
 * reads the fields that validation filled plus mSipResult and mRandomId, so validation must run
 * first. WaitCodeHandler counts the resend button down while waittingCode is true.
 */
package com.welmenix.bocop.container.activity.account;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cfca.mobile.sip.SipResult;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.activity.register.CertTypeInfo;
import com.welmenix.bocop.container.adpter.CertTypeAdapter;
import com.welmenix.bocop.container.bean.ResultOnlyResponse;
import com.welmenix.bocop.container.bean.contractcard.CardCusInfo;
import com.welmenix.bocop.container.bean.contractcard.ContractCardStrengthenCriteria;
import com.welmenix.bocop.container.bean.contractcard.ContractCardStrengthenFifthCriteria;
import com.welmenix.bocop.container.bean.contractcard.ContractCardStrengthenForthCriteria;
import com.welmenix.bocop.container.bean.contractcard.ContractCardStrengthenThirdCriteria;
import com.welmenix.bocop.container.bean.oauth.RandomResponse;
import com.welmenix.bocop.container.bean.register.RegisterAtmFirstCriteria;
import com.welmenix.bocop.container.bean.register.RegisterAtmSecondCriteria;
import com.welmenix.bocop.container.bean.register.RegisterInfoTransfer;
import com.welmenix.bocop.container.bean.user.GetMessageCodeCriteria;
import com.welmenix.bocop.container.bean.user.SendMessageToPdsResponse;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.net.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.service.card.RequestSender;
import com.welmenix.bocop.container.service.PasswordVerifier;
import com.welmenix.bocop.container.utils.AmountFormatter;
import com.welmenix.bocop.container.utils.CardUtils;
import com.welmenix.bocop.container.utils.StringUtils;
import com.welmenix.bocop.container.view.BocopSipBox;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AccountBindCardActivity extends BaseActivity implements OnClickListener {

	/**
	 * Countdown length in seconds; the resend button shows 60 down to 0 (61 ticks, one per second)
	 * before stopWaitCode resets it.
	 */
	private static final int SMS_MAX_WAIT_TIME = 60; 
	/**
	 * Intent extra key under which getDataFromBefore expects a RegisterInfoTransfer; a missing
	 * extra throws.
	 */
	public static String BIND_CARD_INFO = "bindCardInfo";

	/**
	 * The three plain cases keep the name and certificate rows visible and read identity from user
	 * input; the matching *_NORMAL cases below hide those rows and take identity from cardCusInfo
	 * instead.
	 */
	public static String BIND_DEBIT_BOCNET = "debitBocnet";
	public static String BIND_DEBIT_BANCS = "debitBancs";
	public static String BIND_CREDIT = "credit";

	public static String BIND_DEBIT_BOCNET_NORMAL = "debitBocnetNormal";
	public static String BIND_DEBIT_BANCS_NORMAL = "debitBancsNormal";
	public static String BIND_CREDIT_NORMAL = "creditNormal";

	/**
	 * Holds one of the six case constants; initData, onClick, checkRegisterInput and toBindCard
	 * all call equals on it, so it must be non-null after getDataFromBefore.
	 */
	private String mConfirmCase;
	String mCerTypeName;
	/**
	 * Certificate type code sent by toBindCard; getDataFromBefore fills it from cardCusInfo only
	 * in the *_NORMAL cases.
	 */
	String mCerTypeNo;
	String mMobileNo;
	String mRandomKey = "YOUR_RANDOM_KEY";
	protected String mRandomId;
	/**
	 * Encrypted password result read by toBindCard; while null, the random-number and new-password
	 * fields of the second criteria stay unset.
	 */
	SipResult mSipResult;
	/**
	 * Gate for confirm in the SMS cases; sendSmsCode clears it before each request, and onClick
	 * refuses to continue until it is true.
	 */
	boolean isSendSuccess;

	private Button btnSendAgain;// 重新发送验证码按钮
	private EditText etInputCheckcode;// 输入验证码
	Button btnRegisterSure;// 确认按钮
	private List<CertTypeInfo> cerTypInfos;
	CertTypeInfo choosedTypeInfo;
	PopupWindow mPopSelectCertType;
	CertTypeAdapter typeAdapter;// 证件类型
	private LinearLayout mainLayout;
	ImageView ivSelectCertificateType;// 选择证件类型图标
	ImageView ivClearUserName;
	ImageView ivClearBankMobileNo;
	ImageView ivClearCertificateNo;
	ImageView ivClearAtmPwd;
	private EditText etUserName;// 姓名
	TextView tvCertificateType;// 证件类型
	private EditText etCertificateNo;// 证件号码
	private EditText etBankMobileNo;// 银行预留手机号
	BocopSipBox etAtmPwd;// 借记卡密码
	private RelativeLayout rlUserName;// 姓名
	private RelativeLayout rlCertificateType;// 证件类型
	private RelativeLayout rlCertificateNo;// 证件号码
	private RelativeLayout rlBankMobileNo;// 银行预留手机号
	private RelativeLayout rlAtmPwd;// 借记卡密码
	private LinearLayout llCheckcode;// 验证码
	TextView tvPhone;// 验证手机号
	private TextView tvAuthentication;// 实名注册

	private RegisterInfoTransfer bindCardInfo;
	private String mUserName = "";// 真实姓名
	private String mCerNum = "";// 证件号码
	private String msgCode = "";// 验证码
	private String corePhoneNum = "";// 银行预留手机号
	private String atmPwd = "";// 借记卡密码
	private ListView popuCardList;
	private Button popuCancel;
	private String cardNum;
	private String cardOtherName;
	private CardCusInfo cardCusInfo;
	private String userId;
	private boolean isCredit = false;

	/**
	 * Seconds left on the resend countdown; the handler decrements it per tick and stopWaitCode
	 * puts it back to SMS_MAX_WAIT_TIME.
	 */
	private int time = SMS_MAX_WAIT_TIME;
	/**
	 * Handler keeps only a weak reference, so pending delayed ticks do not hold the activity
	 * alive.
	 */
	private WaitCodeHandler mHandler = new WaitCodeHandler(this);
	private static final int WAIT_CHECK_CODE = 1;
	/**
	 * Checked on every tick; once stopWaitCode sets it false, any tick still queued does nothing
	 * and the chain ends.
	 */
	private boolean waittingCode;

	@Override
	public void setLayout() {
		// Keeps the keyboard hidden on entry and resizes the window when it opens so the lower
		// input rows stay reachable.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setTitleContentView(R.layout.activity_register_confirm);
	}

	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void getDataFromBefore() {
		bindCardInfo = (RegisterInfoTransfer) getIntent().getSerializableExtra(
				BIND_CARD_INFO);
		// Every later step reads bindCardInfo and cardCusInfo, so a missing extra fails here
		// rather than later.
		if (null == bindCardInfo) {
			throw new IllegalArgumentException(
					"SMSRegisterInfo can not be null !");
		} else {
			mConfirmCase = bindCardInfo.getConfirmCase();
			cardNum = bindCardInfo.getCardNumber();
			isCredit = CardUtils.isCreditCard(cardNum);
			cardOtherName = bindCardInfo.getCardAlias();
			cardCusInfo = bindCardInfo.getCardCusInfo();
			// In the *_NORMAL cases identity comes from the card's customer record; other cases
			// only take the mobile number and get the rest from the form.
			if (BIND_CREDIT_NORMAL.equals(mConfirmCase)
					|| BIND_DEBIT_BANCS_NORMAL.equals(mConfirmCase)
					|| BIND_DEBIT_BOCNET_NORMAL.equals(mConfirmCase)) {
				mCerTypeNo  = cardCusInfo.getPasstype();
				mCerNum = cardCusInfo.getPassno();
				mMobileNo = cardCusInfo.getMobleno();
				// First and last name are joined with no separator, e.g. "A" and "B" give "AB".
				mUserName = cardCusInfo.getFirstname() + cardCusInfo.getLastname();
			} else {
				mMobileNo = cardCusInfo.getMobleno();
			}
		}
	}

	@Override
	public void init() {
		mainLayout = (LinearLayout) findViewById(R.id.main_layout);
		tvAuthentication = (TextView) findViewById(R.id.tv_authentication);
		rlUserName = (RelativeLayout) findViewById(R.id.rl_user_name);
		ivClearUserName = (ImageView) findViewById(R.id.iv_clear_user_name);
		etUserName = (EditText) findViewById(R.id.et_user_name);
		rlCertificateType = (RelativeLayout) findViewById(R.id.rl_certificate_type);
		ivSelectCertificateType = (ImageView) findViewById(R.id.iv_select_certificate_type);
		tvCertificateType = (TextView) findViewById(R.id.tv_certificate_type);
		rlCertificateNo = (RelativeLayout) findViewById(R.id.rl_certificate_no);
		ivClearCertificateNo = (ImageView) findViewById(R.id.iv_clear_certificate_no);
		etCertificateNo = (EditText) findViewById(R.id.et_certificate_no);
		rlBankMobileNo = (RelativeLayout) findViewById(R.id.rl_bank_mobile_no);
		ivClearBankMobileNo = (ImageView) findViewById(R.id.iv_clear_bank_mobile_no);
		etBankMobileNo = (EditText) findViewById(R.id.et_bank_mobile_no);
		rlAtmPwd = (RelativeLayout) findViewById(R.id.rl_atm_pwd);
		ivClearAtmPwd = (ImageView) findViewById(R.id.iv_clear_atm_pwd);
		etAtmPwd = (BocopSipBox) findViewById(R.id.et_atm_pwd);
		llCheckcode = (LinearLayout) findViewById(R.id.ll_checkcode);
		etInputCheckcode = (EditText) findViewById(R.id.et_input_checkcode);
		btnSendAgain = (Button) findViewById(R.id.btn_send_again);
		tvPhone = (TextView) findViewById(R.id.tv_phone);
		btnRegisterSure = (Button) findViewById(R.id.btn_register_sure);
		// The shared register layout's button is relabelled for this confirm screen.
		btnRegisterSure.setText(R.string.confirm_no_space);

	}

	@Override
	public void setEventListener() {
		// The password box takes at most six characters and its pattern accepts exactly six
		// digits.
		etAtmPwd.setPasswordMaxLength(6);
		etAtmPwd.setPasswordRegularExpression("^[0-9]{6}$");

		// Each watcher is handed this activity so it can react to changes in its own field.
		etAtmPwd.addTextChangedListener(new AtmPwdTextWatcher(this));
		btnSendAgain.setOnClickListener(this);
		btnRegisterSure.setOnClickListener(this);
		ivClearAtmPwd.setOnClickListener(this);
		ivClearCertificateNo.setOnClickListener(this);
		ivClearUserName.setOnClickListener(this);
		rlCertificateType.setOnClickListener(this);
		ivClearBankMobileNo.setOnClickListener(this);

		etUserName.addTextChangedListener(new UserNameTextWatcher(this));
		etCertificateNo.addTextChangedListener(new CertificateNoTextWatcher(this));
		etInputCheckcode.addTextChangedListener(new CheckCodeTextWatcher(this));
		etBankMobileNo.addTextChangedListener(new BankMobileTextWatcher(this));

	}

	@Override
	public void initData() {
		// userId is fetched here and placed into every request built by sendSmsCode and
		// toBindCard.
		userId = UserIdProvider.getUserId(this);
		etAtmPwd.setAnchorView(mainLayout);
		getTitlebarView().getLeftBtn().setOnClickListener(
				new TitleBackClickListener2(this));
		getTitlebarView().setTitle(R.string.acc_contract_card);
		// Both BANCS cases verify with bank mobile and card password rather than SMS, so no code
		// is requested up front for them; every other case sends one immediately.
		if (!mConfirmCase.equals(BIND_DEBIT_BANCS)
				&& !mConfirmCase.equals(BIND_DEBIT_BANCS_NORMAL)) {
			sendSmsCode();
		}
		// Plain cases keep identity rows and add a bottom part: BANCS adds mobile and password,
		// BOCNET adds SMS code, phone and password, CREDIT adds SMS code and phone. The *_NORMAL
		// cases hide the identity rows first; an unknown case hides them and shows no bottom part.
		if (mConfirmCase.equals(BIND_DEBIT_BANCS)) {
			bottomDebitBancsPart();
		} else if (mConfirmCase.equals(BIND_DEBIT_BOCNET)) {
			bottomDebitBocnetPart();
		} else if (mConfirmCase.equals(BIND_CREDIT)) {
			bottomCreditPart();
		} else {
			tvAuthentication.setVisibility(View.GONE);
			rlUserName.setVisibility(View.GONE);
			rlCertificateType.setVisibility(View.GONE);
			rlCertificateNo.setVisibility(View.GONE);
			if (mConfirmCase.equals(BIND_CREDIT_NORMAL)) {
				bottomCreditPart();
			} else if (mConfirmCase.equals(BIND_DEBIT_BANCS_NORMAL)) {
				bottomDebitBancsPart();
			} else if (mConfirmCase.equals(BIND_DEBIT_BOCNET_NORMAL)) {
				bottomDebitBocnetPart();
			}
		}
		// Built after the views so the popup can use it when first opened.
		cerTypInfos = getCertificateTypeInfo();
	}

	private void bottomDebitBancsPart() {
		rlBankMobileNo.setVisibility(View.VISIBLE);
		rlAtmPwd.setVisibility(View.VISIBLE);
	}

	private void bottomDebitBocnetPart() {
		llCheckcode.setVisibility(View.VISIBLE);
		tvPhone.setVisibility(View.VISIBLE);
		rlAtmPwd.setVisibility(View.VISIBLE);
		// BOCNET shows the password row under the SMS rows, so it is restyled and given new
		// params: 23dp side margins and a 10dp top margin, converted to pixels.
		rlAtmPwd.setBackgroundResource(R.drawable.flat_input_round_default);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		int dip23 = AmountFormatter.dipToPx(this, 23.0F);
		params.setMargins(dip23, AmountFormatter.dipToPx(this, 10.0F), dip23, 0);
		rlAtmPwd.setLayoutParams(params);
	}

	private void bottomCreditPart() {
		llCheckcode.setVisibility(View.VISIBLE);
		tvPhone.setVisibility(View.VISIBLE);
	}

	/**
	 * 获取证件类型信息
	 */
	private List<CertTypeInfo> getCertificateTypeInfo() {
		// Each resource entry is split on commas: the first part becomes the display name and the
		// second the type code, e.g. "A,1" gives name A and code 1; an entry without a comma
		// throws at index 1.
		List<CertTypeInfo> certificateTypeInfos = new ArrayList<CertTypeInfo>();
		String[] certificateTypes = getResources().getStringArray(
				R.array.certificateTypes);
		for (int i = 0; i < certificateTypes.length; i++) {
			CertTypeInfo typeinfo = new CertTypeInfo();
			typeinfo.setTypeName(certificateTypes[i].split(",")[0]);
			typeinfo.setTypeNo(certificateTypes[i].split(",")[1]);
			certificateTypeInfos.add(typeinfo);
		}
		return certificateTypeInfos;
	}

	/**
	 * Disables resend and posts the first tick immediately; later ticks are posted by the handler
	 * one second apart.
	 */
	public void startWaitCode() {
		waittingCode = true;
		btnSendAgain.setEnabled(false);
		mHandler.sendEmptyMessage(WAIT_CHECK_CODE);
	}

	/**
	 * Re-enables resend with its retry label and restores the full countdown for the next send.
	 */
	public void stopWaitCode() {
		waittingCode = false;
		btnSendAgain.setEnabled(true);
		btnSendAgain.setText("重新获取验证码");
		time = SMS_MAX_WAIT_TIME;
	}

	// 每秒刷新重新发送按钮上的倒计时
	private static class WaitCodeHandler extends Handler {

		/**
		 * Weak reference lets the activity be collected while ticks are still queued; a cleared
		 * reference makes the tick a no-op.
		 */
		WeakReference<AccountBindCardActivity> activityRef;

		public WaitCodeHandler(AccountBindCardActivity activity) {
			activityRef = new WeakReference<AccountBindCardActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			AccountBindCardActivity activity = activityRef.get();
			// A tick runs only when it is the countdown message, the activity is still alive and
			// the wait was not stopped.
			if (msg.what == WAIT_CHECK_CODE && activity != null
					&& activity.waittingCode) {
				// Post-decrement shows the value before lowering it: with time at 1 the label
				// reads 1 and time becomes 0, the next tick shows 0 and sets -1.
				activity.btnSendAgain.setText("再次发送(" + activity.time-- + ")秒");
				// Reaching -1 means 0 was just shown, so the countdown ends here instead of
				// posting another tick.
				if (activity.time == -1) {
					activity.stopWaitCode();
				} else {
					sendEmptyMessageDelayed(WAIT_CHECK_CODE, 1000);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == btnSendAgain) {
			sendSmsCode();
		} else if (v == btnRegisterSure) {
			// SMS cases need both a sent code and valid input; BOCNET then goes through password
			// verification, while credit cases bind at once since they collect no password.
			if (mConfirmCase.equals(BIND_DEBIT_BOCNET)
					|| mConfirmCase.equals(BIND_DEBIT_BOCNET_NORMAL)
					|| mConfirmCase.equals(BIND_CREDIT)
					|| mConfirmCase.equals(BIND_CREDIT_NORMAL)) {
				if (isSendSuccess && checkRegisterInput()) {
					if (mConfirmCase.equals(BIND_DEBIT_BOCNET) || mConfirmCase.equals(BIND_DEBIT_BOCNET_NORMAL)) {
						vertifyPassword();
					} else {
						toBindCard();
					}
				}
			}
			// BANCS cases have no SMS step, so only input validation guards the password
			// verification.
			if (mConfirmCase.equals(BIND_DEBIT_BANCS)
					|| mConfirmCase.equals(BIND_DEBIT_BANCS_NORMAL)) {
				if (checkRegisterInput()) {
					vertifyPassword();
				}
			}
		} else if (v == rlCertificateType) {// 证件类型
			// The keyboard is hidden first so it does not sit over the full-screen popup.
			InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			// 隐藏软键盘
			imm.hideSoftInputFromWindow(tvCertificateType.getWindowToken(), 0);
			showPopupWindow();
			// Arrow turns up while the list is open; dismissTypeList turns it back down.
			ivSelectCertificateType.setImageDrawable(getResources().getDrawable(R.drawable.flat_icon_arrow_up_register));
		} else if (v == ivClearAtmPwd) {
			etAtmPwd.clearText();
		} else if (v == ivClearCertificateNo) {
			etCertificateNo.setText("");
		} else if (v == ivClearUserName) {
			etUserName.setText("");
		} else if (v == ivClearBankMobileNo) {
			etBankMobileNo.setText("");
		}

	}

	private void showPopupWindow() {
		// Popup and adapter are created once; the adapter receives the type text current at that
		// first opening only.
		if (null == mPopSelectCertType) {
			View view = LayoutInflater.from(this).inflate(R.layout.activity_credit_card_repay_popuw, null);
			popuCardList = (ListView) view.findViewById(R.id.credit_repay_popu_card_list);
			popuCancel = (Button) view.findViewById(R.id.credit_repay_popu_cancel);
			typeAdapter = new CertTypeAdapter(AccountBindCardActivity.this, cerTypInfos, tvCertificateType.getText().toString());
			popuCardList.setAdapter(typeAdapter);
			mPopSelectCertType = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
			mPopSelectCertType.setFocusable(true);
			view.setFocusableInTouchMode(true);
			view.setOnKeyListener(new PopupKeyListener2(AccountBindCardActivity.this));
			view.setOnTouchListener(new PopupTouchListener(AccountBindCardActivity.this));
		}
		// Outside touch, background and both listeners are reapplied on each show, replacing the
		// previous listeners.
		mPopSelectCertType.setOutsideTouchable(true);
		// Translucent black ARGB fill dims the screen behind the list.
		mPopSelectCertType.setBackgroundDrawable(new PaintDrawable(0xB2000000));
		// Anchored under the title bar so the list covers the content below it.
		mPopSelectCertType.showAsDropDown(getTitlebarView(), 0, 0);
		popuCardList.setOnItemClickListener(new CertTypeItemClickListener(AccountBindCardActivity.this));
		popuCancel.setOnClickListener(new PopupCancelListener2(AccountBindCardActivity.this));

	}
	/**
	 * Safe to call before the popup exists; it then does nothing, including leaving the arrow icon
	 * as is.
	 */
	final void dismissTypeList() {
		if (null != mPopSelectCertType) {
			mPopSelectCertType.dismiss();
			ivSelectCertificateType.setImageDrawable(getResources().getDrawable(R.drawable.flat_icon_arrow_down_register));
		}
	}

	private ResponseHandler<SendMessageToPdsResponse> mSmsCheckCodeResponseHandler = new SmsCodeResponseHandler(
			this, SendMessageToPdsResponse.class);

	/**
	 * Clears isSendSuccess first so the confirm gate stays shut until it is set true again; user
	 * id goes into both usrid and userid.
	 */
	private void sendSmsCode() {
		isSendSuccess = false;
		GetMessageCodeCriteria getMessageCodeCriteria = new GetMessageCodeCriteria();
		getMessageCodeCriteria.setUsrid(userId);
		getMessageCodeCriteria.setCardno(cardNum);
		// Same value as the message flag put into the third criteria in toBindCard; the two must
		// stay in step.
		getMessageCodeCriteria.setRandtrantype("PD0003");
		getMessageCodeCriteria.setUserid(userId);
		RequestSender.sendMessageCodeRequest(this, getMessageCodeCriteria,
				mSmsCheckCodeResponseHandler);
	}

	private ResponseHandler<RandomResponse> mPwdRandomResponseHandler = new PwdRandomResponseHandler(
			this, RandomResponse.class);

	/**
	 * Only asks for a random value; the reply goes to mPwdRandomResponseHandler, and nothing here
	 * calls toBindCard for the debit cases.
	 */
	private void vertifyPassword() {
		PasswordVerifier.requestRandom(this, mPwdRandomResponseHandler);
	}

	/**
	 * Checks fields in a fixed order and stops at the first failure with a toast and false; on
	 * success the trimmed values are left in fields that toBindCard reads.
	 */
	private boolean checkRegisterInput() {
		if (mConfirmCase.equals(BIND_DEBIT_BOCNET)
				|| mConfirmCase.equals(BIND_DEBIT_BANCS)
				|| mConfirmCase.equals(BIND_CREDIT)) {
			// Only the plain cases read identity from the form; *_NORMAL cases keep the values set
			// in getDataFromBefore.
			this.mUserName = etUserName.getText().toString().trim();
			this.mCerTypeName = tvCertificateType.getText().toString().trim();
			mCerNum = etCertificateNo.getText().toString().trim();
			if (StringUtils.isEmpty(mUserName)) {
				showShortToast(R.string.please_input_name);
				return false;
			}
			if (StringUtils.isEmpty(mCerTypeName)) {
				showShortToast(R.string.please_choose_certificate_type);// 请选择证件类型
				return false;
			}
			if (StringUtils.isEmpty(mCerNum)) {
				showShortToast(R.string.please_input_certificate_no);// 请输入证件号
				return false;
			}
		}
		// BANCS cases fill corePhoneNum; in all other cases it keeps its empty default and is sent
		// empty.
		if (mConfirmCase.equals(BIND_DEBIT_BANCS_NORMAL)
				|| mConfirmCase.equals(BIND_DEBIT_BANCS)) {
			corePhoneNum = etBankMobileNo.getText().toString().trim();
			if (StringUtils.isEmpty(corePhoneNum)) {
				showShortToast(R.string.input_bank_mobile_no);
				return false;
			}
			atmPwd = etAtmPwd.getText().toString().trim();
			if (StringUtils.isEmpty(atmPwd)) {
				showShortToast(R.string.flat_input_atm_pwd_hint);
				return false;
			}
			// Shorter than six characters is rejected with its own message, separate from the
			// empty check above.
			if (atmPwd.length() < 6) {
				showShortToast(R.string.flat_atm_pwd_less_six);
				return false;
			}
		}
		// BOCNET cases need both an SMS code and a six-character password.
		if (mConfirmCase.equals(BIND_DEBIT_BOCNET_NORMAL)
				|| mConfirmCase.equals(BIND_DEBIT_BOCNET)) {
			msgCode = StringUtils.trimAll(etInputCheckcode.getText()
					.toString());
			if (StringUtils.isEmpty(msgCode)) {
				showShortToast(R.string.input_msg_code);// 验证码为空
				return false;
			}
			atmPwd = etAtmPwd.getText().toString().trim();
			if (StringUtils.isEmpty(atmPwd)) {
				showShortToast(R.string.flat_input_atm_pwd_hint);
				return false;
			}
			if (atmPwd.length() < 6) {
				showShortToast(R.string.flat_atm_pwd_less_six);
				return false;
			}
		}
		// Credit cases need only the SMS code; BANCS cases never fill msgCode, so it is sent
		// empty.
		if (mConfirmCase.equals(BIND_CREDIT_NORMAL)
				|| mConfirmCase.equals(BIND_CREDIT)) {
			msgCode = StringUtils.trimAll(etInputCheckcode.getText()
					.toString());
			if (StringUtils.isEmpty(msgCode)) {
				showShortToast(R.string.input_msg_code);
				return false;
			}
		}
		// All checks that apply to the current case passed; cases matching none of the blocks
		// always pass.
		return true;
	}

	private ResponseHandler<ResultOnlyResponse> bindCardResponse = new BindCardResponseHandler(
			this, ResultOnlyResponse.class);

	/**
	 * Packs five criteria into one request as code0 to code4, each repeating the user, card and
	 * identity values; fields this case never collected go out as their empty or null defaults.
	 */
	final void toBindCard() {

		ContractCardStrengthenCriteria contractCardStrengthenCriteria = new ContractCardStrengthenCriteria();
		contractCardStrengthenCriteria.setType(mConfirmCase);

		RegisterAtmFirstCriteria atmRegister1stCriteria = new RegisterAtmFirstCriteria();
		atmRegister1stCriteria.setUserid(userId);
		atmRegister1stCriteria.setCardno(cardNum);
		atmRegister1stCriteria.setCusname(mUserName);  // 个人姓名
		atmRegister1stCriteria.setIdtyp(mCerTypeNo);  // 证件类型
		atmRegister1stCriteria.setIdnum(mCerNum);   //证件号码
		atmRegister1stCriteria.setMobleno(corePhoneNum);
		atmRegister1stCriteria.setPriority("02");
		contractCardStrengthenCriteria.setCode0(atmRegister1stCriteria);

		RegisterAtmSecondCriteria atmRegister2ndCriteria = new RegisterAtmSecondCriteria();
		atmRegister2ndCriteria.setUserid(userId);
		atmRegister2ndCriteria.setUsrnam(mUserName);
		atmRegister2ndCriteria.setIdtyp(mCerTypeNo);
		atmRegister2ndCriteria.setIdnum(mCerNum);
		atmRegister2ndCriteria.setCusid(cardCusInfo.getCusid());
		atmRegister2ndCriteria.setCardno(cardNum);
		// Encrypted random number and password are copied only when a SIP result exists.
		if (null != mSipResult) {
			atmRegister2ndCriteria.setRdmcode(mSipResult.getEncryptRandomNum());
			atmRegister2ndCriteria.setUsrnewpwd(mSipResult.getEncryptPassword());
		}
		atmRegister2ndCriteria.setRandomid(mRandomId);
		contractCardStrengthenCriteria.setCode1(atmRegister2ndCriteria);

		ContractCardStrengthenThirdCriteria contractCardStrengthenThirdCriteria = new ContractCardStrengthenThirdCriteria();
		contractCardStrengthenThirdCriteria.setUserid(userId);
		contractCardStrengthenThirdCriteria.setCusname(mUserName);
		contractCardStrengthenThirdCriteria.setCardno(cardNum);
		contractCardStrengthenThirdCriteria.setCarothname(cardOtherName);
		contractCardStrengthenThirdCriteria.setIdtype(mCerTypeNo);
		contractCardStrengthenThirdCriteria.setIdno(mCerNum);
		contractCardStrengthenThirdCriteria.setMsgflag("PD0003");
		// BANCS cases collect no SMS code, so the SMS check flag is N for them and Y for all other
		// cases.
		if (mConfirmCase.equals(BIND_DEBIT_BANCS) || mConfirmCase.equals(BIND_DEBIT_BANCS_NORMAL)) {
			contractCardStrengthenThirdCriteria.setCheckmsg("N");  //校验短信标志
		} else {
			contractCardStrengthenThirdCriteria.setCheckmsg("Y");
		}
		contractCardStrengthenThirdCriteria.setCusid(cardCusInfo.getCusid()); //核心客户号
		contractCardStrengthenThirdCriteria.setChkcode(msgCode);
		contractCardStrengthenCriteria.setCode2(contractCardStrengthenThirdCriteria);

		ContractCardStrengthenForthCriteria contractCardStrengthenForthCriteria = new ContractCardStrengthenForthCriteria();
		contractCardStrengthenForthCriteria.setUsrid(userId);
		contractCardStrengthenForthCriteria.setUsrnam(mUserName);
		contractCardStrengthenForthCriteria.setIdtyp(mCerTypeNo);
		contractCardStrengthenForthCriteria.setIdnum(mCerNum);
		contractCardStrengthenForthCriteria.setCusid(cardCusInfo.getCusid());
		contractCardStrengthenCriteria.setCode3(contractCardStrengthenForthCriteria);

		ContractCardStrengthenFifthCriteria contractCardStrengthenFifthCriteria = new ContractCardStrengthenFifthCriteria();
		contractCardStrengthenFifthCriteria.setUserid(userId);
		contractCardStrengthenFifthCriteria.setAccno(cardNum);
		// Account type follows isCredit, worked out from the card number in getDataFromBefore: 02
		// for a credit card, 01 otherwise.
		contractCardStrengthenFifthCriteria.setAcctyp(isCredit ? "02" : "01");
		contractCardStrengthenFifthCriteria.setAlias(cardOtherName);
		contractCardStrengthenCriteria.setCode4(contractCardStrengthenFifthCriteria);

		// Result goes to bindCardResponse, which receives this activity.
		RequestSender.sendBindCardRequest(this, contractCardStrengthenCriteria,
				bindCardResponse);
	}

}
