/*
 * Runs the final registration step. The user enters a name, a certificate type and a certificate
 * number. Depending on the card case, they also enter an SMS code, a bank mobile number or a
 * six-digit ATM password. All of it is then posted in one registerLast request. Details from
 * earlier screens arrive in a RegisterInfoTransfer extra and feed every request. For the credit
 * and online-bank debit cases an SMS code is sent first, and isSendSuccess must be true before
 * toRegister will post; the core debit case sets it directly. The debit cases fetch a server
 * random to encrypt the ATM password before registering, and a weakly referencing handler drives
 * the resend countdown.
 */
package com.welmenix.bocop.container.activity.register;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cfca.mobile.sip.CFCASipDelegator;
import cfca.mobile.sip.SipResult;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.adapter.CertificateTypeAdapter;
import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.bean.cardinfo.CardCusInfoResponse;
import com.welmenix.bocop.base.bean.cardinfo.SendChitCriteria;
import com.welmenix.bocop.base.bean.oauth.OAuthResponseInfo;
import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.bean.register.CertificateTypeInfo;
import com.welmenix.bocop.base.bean.register.RegisterAtmFirstCriteria;
import com.welmenix.bocop.base.bean.register.RegisterAtmSecondCriteria;
import com.welmenix.bocop.base.bean.register.RegisterAtmThirdCriteria;
import com.welmenix.bocop.base.bean.register.RegisterInfoTransfer;
import com.welmenix.bocop.base.bean.register.RegisterLastCriteria;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.view.oauth.BocopSipBox;
import com.welmenix.bocop.container.R;
import com.dratania.ofa.utils.StringUtils;
import com.dratania.ofa.utils.UnitUtils;

import org.apache.http.Header;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks for the resend, register, clear icons and certificate-type row; onClick tells
 * them apart by comparing the clicked view with each field.
 */
public class RegisterConfirmActivity extends BaseActivity implements
		OnClickListener {

	// 跳转标记
	public static String CONFIRM_CASE = "confirmCase";
	/**
	 * Compared with the confirm case carried in RegisterInfoTransfer; each value selects which
	 * rows show, which input checks run and which type string goes into the final request.
	 */
	public static String REGISTER_CREDIT = "credit";
	public static String REGISTER_DEBIT_CORE = "debitBancs";
	public static String REGISTER_DEBIT_EBANK = "debitBocnet";
	/**
	 * Set once from registerInfo and read by initData, onClick, checkRegisterInput and toRegister,
	 * all of which call equals on it, so it must be present in the extra.
	 */
	private String mConfirmCase;

	// 头部
	ImageView ivClearUserName;
	private EditText etUserName;
	private RelativeLayout rlCertificateType;
	ImageView ivSelectCertificateType;
	TextView tvCertificateType;
	ImageView ivClearCertificateNo;
	private EditText etCertificateNo;

	private RelativeLayout rlBankMobileNo;
	ImageView ivClearBankMobileNo;
	private EditText etBankMobileNo;

	private RelativeLayout rlAtmPwd;
	ImageView ivClearAtmPwd;
	BocopSipBox etAtmPwd;

	// 短信验证码
	private LinearLayout llCheckcode;
	private EditText etInputCheckcode;
	private Button btnSendAgain;
	TextView tvPhone;

	// 注册按钮
	Button btnRegisterSure;

	// 证件类型选择弹窗
	PopupWindow mPopSelectCertType;

	private ListView popuCardList;
	private Button popuCancel;

	private List<CertificateTypeInfo> cerTypInfos;
	/**
	 * True while the resend countdown runs; clearing it makes WaitCodeHandler ignore further
	 * ticks.
	 */
	private boolean waittingCode;
	private static final int SMS_MAX_WAIT_TIME = 60;
	/**
	 * Seconds left in the countdown; the handler shows the value and then decrements it, and
	 * stopWaitCode restores it to 60.
	 */
	private int time = SMS_MAX_WAIT_TIME;
	private static final int WAIT_CHECK_CODE = 1;
	/**
	 * Receives WAIT_CHECK_CODE messages that drive the countdown; the back button removes pending
	 * ones.
	 */
	WaitCodeHandler mHandler = new WaitCodeHandler(this);

	CertificateTypeAdapter typeAdapter;

	private RegisterInfoTransfer registerInfo;

	// 接口3
	private CardCusInfoResponse cardCusInfo;
	private String email;
	private String cardOtherName;
	private String cardNum;
	private String userId;
	private String password;
	/**
	 * Encrypted random and its ID from the earlier screen, sent unchanged in the third criteria
	 * together with password.
	 */
	private String encodeRandom;
	private String randomId;

	// 加密控件
	SipResult mSipResult;
	/**
	 * ID of the random fetched for the ATM password; null until mPwdRandomResponseHandler
	 * succeeds, so the credit case sends it as null.
	 */
	protected String mRandomId;
	String mRandomKey = "qGIPr75Kz7KUL73ZyKQNlw==";

	// 手机号
	String mMobileNo;

	// 传到接口3的证件类型
	String cerTypeNo;
	/**
	 * Both are set only by a popup item click, so cerTypeNo stays null until the user picks a
	 * type.
	 */
	String cerTypeName;

	private static final String M310 = "M310";

	LinearLayout mainLayout;

	// 短信是否发送成功，成功后才能注册
	boolean isSendSuccess;

	/**
	 * Trimmed inputs captured by checkRegisterInput; sendSmsCode and toRegister read these instead
	 * of the views, so they hold the values from the latest check.
	 */
	private String inputUserName = "";
	private String inputTypeName = "";
	private String inputCerNum = "";
	private String msgCode = "";

	/**
	 * Assigned only in the core debit branch of checkRegisterInput, so the other cases send it as
	 * the initial empty string.
	 */
	private String corePhoneNum="";
	private String atmPwd="";

	@Override
	public void setLayout() {
		// Keeps the keyboard hidden on entry and resizes the window when it opens, so the lower
		// fields are not covered.
		getWindow()
				.setSoftInputMode(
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
		// Throws at once when the extra is missing, since every request below is built from these
		// fields.
		registerInfo = (RegisterInfoTransfer) getIntent().getSerializableExtra(
				"RegisterInfo");
		if (registerInfo == null) {
			throw new IllegalArgumentException(
					"SMSRegisterInfo can not be null !");
		} else {
			userId = registerInfo.getUsername();
			password = registerInfo.getEncodePassword();
			encodeRandom = registerInfo.getEncodeRandom();
			randomId = registerInfo.getRandomId();

			cardNum = registerInfo.getCardNumber();
			cardOtherName = registerInfo.getCardAlias();
			email = registerInfo.getEmail();
			cardCusInfo = registerInfo.getCardCusInfo();

			mMobileNo = registerInfo.getMobileNo();

			mConfirmCase = registerInfo.getConfirmCase();
		}
	}

	@Override
	public void init() {
		mainLayout = (LinearLayout) findViewById(R.id.main_layout);

		ivClearUserName = (ImageView) findViewById(R.id.iv_clear_user_name);
		etUserName = (EditText) findViewById(R.id.et_user_name);

		rlCertificateType = (RelativeLayout) findViewById(R.id.rl_certificate_type);
		ivSelectCertificateType = (ImageView) findViewById(R.id.iv_select_certificate_type);
		tvCertificateType = (TextView) findViewById(R.id.tv_certificate_type);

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

	}

	@Override
	public void setEventListener() {
		
		// The secure box takes at most six characters and checks them against a six-digit pattern.
		etAtmPwd.setPasswordMaxLength(6);
		etAtmPwd.setPasswordRegularExpression("^[0-9]{6}$");
		// Each watcher below shows its clear icon only while its field has text.
		etAtmPwd.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(TextUtils.isEmpty(etAtmPwd.getText().toString())){
					ivClearAtmPwd.setVisibility(View.GONE);
				}else{
					ivClearAtmPwd.setVisibility(View.VISIBLE);
				}
			}
		});
		
		btnSendAgain.setOnClickListener(this);
		btnRegisterSure.setOnClickListener(this);
		
		ivClearAtmPwd.setOnClickListener(this);
		ivClearBankMobileNo.setOnClickListener(this);
		ivClearCertificateNo.setOnClickListener(this);
		ivClearUserName.setOnClickListener(this);
		rlCertificateType.setOnClickListener(this);
		
		etUserName.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(TextUtils.isEmpty(etUserName.getText().toString())){
					ivClearUserName.setVisibility(View.GONE);
				}else{
					ivClearUserName.setVisibility(View.VISIBLE);
				}
				
			}
		});
		
		etCertificateNo.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(TextUtils.isEmpty(etCertificateNo.getText().toString())){
					ivClearCertificateNo.setVisibility(View.GONE);
				}else{
					ivClearCertificateNo.setVisibility(View.VISIBLE);
				}
			}
		});
		
		etBankMobileNo.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(TextUtils.isEmpty(etBankMobileNo.getText().toString())){
					ivClearBankMobileNo.setVisibility(View.GONE);
				}else{
					ivClearBankMobileNo.setVisibility(View.VISIBLE);
				}
				
			}
		});

		// The register button is enabled only while a verification code is typed.
		etInputCheckcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(etInputCheckcode.getText().toString())) {
                	btnRegisterSure.setEnabled(true);
                } else {
                	btnRegisterSure.setEnabled(false);
                }

            }
        });
	}

	@Override
	public void initData() {
		etAtmPwd.setAnchorView(mainLayout);
		getTitlebarView().getLeftBtn().setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Removing pending ticks before finishing stops the countdown when the user
				// leaves.
				mHandler.removeMessages(WAIT_CHECK_CODE);
				finish();
			}
		});
		getTitlebarView().setTitle(R.string.flat_register);

		// Credit shows the code row and sends a code now. Online-bank debit also shows the ATM
		// password row with its own margins (23dp at the sides, 10dp on top) and then sends a
		// code. Core debit sends no SMS and shows the password and bank mobile rows.
		if (mConfirmCase.equals(REGISTER_CREDIT)) { // 信用卡
			llCheckcode.setVisibility(View.VISIBLE);
			tvPhone.setVisibility(View.VISIBLE);
			sendSmsCode();
		} else if (mConfirmCase.equals(REGISTER_DEBIT_EBANK)) { // 卡外借记卡
			llCheckcode.setVisibility(View.VISIBLE);
			tvPhone.setVisibility(View.VISIBLE);
			rlAtmPwd.setVisibility(View.VISIBLE);
			rlAtmPwd.setBackgroundResource(R.drawable.flat_input_round_default);
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			int dp23 = UnitUtils.dip2px(23);
			lp.setMargins(dp23, UnitUtils.dip2px(10), dp23, 0);
			rlAtmPwd.setLayoutParams(lp);
			sendSmsCode();
		} else if (mConfirmCase.equals(REGISTER_DEBIT_CORE)) { // 借记卡
			rlAtmPwd.setVisibility(View.VISIBLE);
			rlBankMobileNo.setVisibility(View.VISIBLE);
			// 不需要发短信，直接就可以确定注册
			isSendSuccess = true;
		}

		// Loaded here because the certificate popup builds its adapter from this list when first
		// shown.
		cerTypInfos = getCertificateTypeInfo();

		
	}

	/**
	 * Get Certificate type information from string array.
	 * 
	 * @return The certificate information list.
	 */
	private List<CertificateTypeInfo> getCertificateTypeInfo() {
		List<CertificateTypeInfo> cerList = new ArrayList<CertificateTypeInfo>();
		String[] src = getResources().getStringArray(R.array.certificateTypes);
		for (int i = 0; i < src.length; i++) {
			CertificateTypeInfo info = new CertificateTypeInfo();
			// Each entry is split on commas as name then number, e.g. "A,1" gives typName A and
			// typNo 1; an entry without a comma throws ArrayIndexOutOfBoundsException.
			info.setTypName(src[i].split(",")[0]);
			info.setTypNo(src[i].split(",")[1]);
			cerList.add(info);
		}
		return cerList;
	}

	/**
	 * Disables resending and posts the first tick at once; the handler then re-posts one tick each
	 * second.
	 */
	public void startWaitCode() {
		this.waittingCode = true;
		btnSendAgain.setEnabled(false);
		mHandler.sendEmptyMessage(WAIT_CHECK_CODE);
	}

	/**
	 * Ends the countdown, re-enables the button and resets time to 60 for the next send.
	 */
	public void stopWaitCode() {
		this.waittingCode = false;
		btnSendAgain.setEnabled(true);
		btnSendAgain.setText("重新获取验证码");
		this.time = SMS_MAX_WAIT_TIME;
	}

	@Override
	public void onClick(View v) {
		if (v == btnSendAgain) { // 重新发送
			sendSmsCode();
		} else if (v == btnRegisterSure) {
			// The debit cases validate first, then fetch a random to encrypt the ATM password, and
			// registration continues from that response. Credit goes straight to toRegister, which
			// runs its own checks.
			if (mConfirmCase.equals(REGISTER_DEBIT_CORE)
					|| mConfirmCase.equals(REGISTER_DEBIT_EBANK)) {
				if(checkRegisterInput())vertifyPassword(); 
			}else{
				toRegister();
			}
		} else if (v == rlCertificateType) {
			// Hides the keyboard so it does not cover the type list, then flips the arrow up;
			// dismissCardList flips it back.
			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(
					tvCertificateType.getWindowToken(), 0);
			
			showPopupWindow();
			ivSelectCertificateType.setImageDrawable(getResources().getDrawable(R.drawable.flat_icon_arrow_up_register));
		}else if(v == ivClearAtmPwd){
			etAtmPwd.clearText();
		}else if(v == ivClearBankMobileNo){
			etBankMobileNo.setText("");
		}else if(v == ivClearCertificateNo){
			etCertificateNo.setText("");
		}else if(v == ivClearUserName){
			etUserName.setText("");
		}
	}

	private void showPopupWindow() {
		// Built only once and reused, so the adapter receives the certificate text as it was at
		// the first opening.
		if (mPopSelectCertType == null) {
			View mPopWinLayout = LayoutInflater.from(this).inflate(R.layout.activity_credit_card_repay_popuw, null);
			popuCardList = (ListView) mPopWinLayout.findViewById(R.id.credit_repay_popu_card_list);
			popuCancel = (Button) mPopWinLayout.findViewById(R.id.credit_repay_popu_cancel);
			typeAdapter = new CertificateTypeAdapter(this, cerTypInfos,tvCertificateType.getText().toString());
			popuCardList.setAdapter(typeAdapter);
			// Full-screen focusable window; the touch listener on its root closes it for taps that
			// the list does not consume.
			mPopSelectCertType = new PopupWindow(mPopWinLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
			mPopSelectCertType.setFocusable(true);
			mPopWinLayout.setFocusableInTouchMode(true);//设置可触摸.
			// Back closes the popup and is consumed, so it does not also leave the activity.
			mPopWinLayout.setOnKeyListener(new OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {			
					if ((keyCode == KeyEvent.KEYCODE_BACK)) {
						dismissCardList();
					return true;	
					}									
					return false;
				}
			});
			
			mPopWinLayout.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					dismissCardList();
					return true;
				}
			});
		}
		mPopSelectCertType.setOutsideTouchable(true);
		mPopSelectCertType.setBackgroundDrawable(new PaintDrawable(0xB2000000));
		mPopSelectCertType.showAsDropDown(getTitlebarView(), 0, 0);
		// Listeners are set again on each show. A pick stores the name and number used by the
		// requests and shows the name.
		popuCardList.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						cerTypeName = cerTypInfos.get(position).getTypName();
						cerTypeNo = cerTypInfos.get(position).getTypNo();
						tvCertificateType.setText(cerTypeName);
						dismissCardList();
					}
				});

		popuCancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dismissCardList();
					}
				});

	}

	/**
	 * Does nothing before the popup exists; otherwise closes it and turns the arrow down again.
	 */
	final void dismissCardList() {
		if (mPopSelectCertType != null) {
			mPopSelectCertType.dismiss();
			ivSelectCertificateType.setImageDrawable(getResources().getDrawable(R.drawable.flat_icon_arrow_down_register));
		}
	}

	/**
	 * 发送短信验证码接口
	 */
	private void sendSmsCode() {
		// Cleared first so toRegister refuses to post until this send succeeds.
		isSendSuccess = false;
		SendChitCriteria criteria = new SendChitCriteria();
		criteria.setUserid(userId);
		// Name, type and number come from the last checkRegisterInput and popup pick; on the first
		// send from initData they are still empty, and the type is null.
		criteria.setCusname(inputUserName);
		criteria.setCardno(cardNum);
		criteria.setIdtype(cerTypeNo);
		criteria.setIdno(inputCerNum);
		criteria.setCardpurp("02");
		criteria.setCarothname(cardOtherName);
		criteria.setCheckmsg("Y");
		// The mobile number comes from the card customer info, not from the bank mobile field.
		criteria.setMobleno(cardCusInfo.getMobleno());
		criteria.setMsgflag("PD0003");
		BocApiRequests.querySendChit(this, criteria,
				mSmsCheckCodeResponseHandler);

	}

	/**
	 * 注册-借卡卡取密码加密参数
	 */
	private void vertifyPassword() {
		// Only fetches the random; mPwdRandomResponseHandler encrypts the password and then calls
		// toRegister.
		BocApiRequests.getRandomResult(this, mPwdRandomResponseHandler);
	}

	private JsonResponseHandler<ResultOnlyResponse> mSmsCheckCodeResponseHandler = new JsonResponseHandler<ResultOnlyResponse>(
			ResultOnlyResponse.class) {

		@Override
		public void onStart() {
			showLoadingDialog();
		}

		@Override
		public void onSuccessData(int statusCode, Header[] headers, String body, ResultOnlyResponse info) {
			dismissLoadingDialog();
			isSendSuccess = true;
			// The countdown starts only for credit and online-bank debit.
			if (mConfirmCase.equals(REGISTER_CREDIT) || mConfirmCase.equals(REGISTER_DEBIT_EBANK)) {
				startWaitCode();
			}
			showShortToast(R.string.request_sent_msg_checkcode);
		}

		@Override
		public void onErrorResponse(int statusCode, Header[] headers, ResponseError info) {
			showShortToast(R.string.request_failed_msg_checkcode);
			dismissLoadingDialog();
			isSendSuccess = false;
			// A failure with no error code in the response closes this screen; otherwise the user
			// stays and can retry.
			if(info == null || TextUtils.isEmpty(info.getMsgcde())){
				finish();
			}
		}

		@Override
		public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
			// Passing null info sends every transport failure down the path that closes the
			// screen.
			onErrorResponse(statusCode, headers, null);
		}
	};
	private JsonResponseHandler<RandomResponse> mPwdRandomResponseHandler = new JsonResponseHandler<RandomResponse>(
			RandomResponse.class) {


		@Override
		public void onSuccessData(int statusCode, Header[] headers, String body, RandomResponse info) {
			dismissLoadingDialog();
			// Any exception from setting the key or encrypting is shown as a toast, and no
			// registration request is sent.
			try {
				// The random must be set before getValue, and the random ID must match the key
				// used to encrypt.
				etAtmPwd.setRandomKey_S(Base64.encodeToString(info.getRandom().getBytes(), Base64.DEFAULT));
				mRandomId = info.getRandomid();
				mSipResult = etAtmPwd.getValue();
				toRegister();
			} catch (Exception e) {
				showShortToast(e.getMessage());
			}
		}

		@Override
		public void onErrorResponse(int statusCode, Header[] headers, ResponseError info) {
			// A failed random leaves mSipResult unchanged and sends nothing.
			showShortToast(R.string.msg_get_rand_code_failure);
		}

		@Override
		public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
			showShortToast(R.string.msg_get_rand_code_failure);
		}
	};
	
	/**
	 * 校验输入项
	 */
	private boolean checkRegisterInput(){
		// Checks run in order and stop at the first empty or invalid field, showing its message
		// and returning false. The common name, type and number come first, then the case rules.
		// Credit needs the code. Online-bank debit needs a password of at least six characters
		// plus the code. Core debit needs the bank mobile and the password.
		boolean isInput = false;
		inputUserName = etUserName.getText().toString().trim();
		inputTypeName = tvCertificateType.getText().toString().trim();
		inputCerNum = etCertificateNo.getText().toString().trim();
		if(StringUtils.isEmpty(inputUserName)){
			showShortToast(R.string.please_input_name);
		}else if(StringUtils.isEmpty(inputTypeName)){
			showShortToast(R.string.please_choose_certificate_type);
		}else if(StringUtils.isEmpty(inputCerNum)){
			showShortToast(R.string.please_input_certificate_no);
		}else {
			if(mConfirmCase.equals(REGISTER_CREDIT)){//信用卡 判断验证码
				msgCode = etInputCheckcode.getText().toString().trim();
				if(StringUtils.isEmpty(msgCode)){
					showShortToast(R.string.input_msg_code);
					return isInput;
				}
			}else if(mConfirmCase.equals(REGISTER_DEBIT_EBANK)){
				atmPwd = etAtmPwd.getText().toString().trim();
				msgCode = etInputCheckcode.getText().toString().trim();
				if(StringUtils.isEmpty(atmPwd)){
					showShortToast(R.string.flat_input_atm_pwd_hint);
					return isInput;
				}else if(atmPwd.length() < 6){
					showShortToast(R.string.flat_atm_pwd_less_six);
					return isInput;
				}else if(StringUtils.isEmpty(msgCode)){
					showShortToast(R.string.input_msg_code);
					return isInput;
				}
			}else if(mConfirmCase.equals(REGISTER_DEBIT_CORE)){//借记卡
				corePhoneNum = etBankMobileNo.getText().toString().trim();
				atmPwd = etAtmPwd.getText().toString().trim();
				if(StringUtils.isEmpty(corePhoneNum)){
					showShortToast(R.string.input_bank_mobile_no);
					return isInput;
				}else if(StringUtils.isEmpty(atmPwd)){
					showShortToast(R.string.flat_input_atm_pwd_hint);
					return isInput;
				}else if(atmPwd.length() < 6){
					showShortToast(R.string.flat_atm_pwd_less_six);
					return isInput;
				}
			}
			isInput = true;
		}
		return isInput;
	}
	
	/**
	 * 确认注册
	 */
	final void toRegister() {

		// Does nothing until an SMS send has succeeded, or in the core case where initData set the
		// flag; after a failed send the button has no effect.
		if (isSendSuccess) { // 发送短信成功
			
			// Input is checked again here, so the debit cases run the checks twice, before the
			// random request and after it.
			if(checkRegisterInput()){
				

			// 接口1
			RegisterAtmFirstCriteria atmFirstCriteria = new RegisterAtmFirstCriteria();
			atmFirstCriteria.setUserid(userId);
			atmFirstCriteria.setCardno(cardNum);
			atmFirstCriteria.setCusname(inputUserName);
			atmFirstCriteria.setIdtyp(cerTypeNo);
			atmFirstCriteria.setIdnum(inputCerNum);
			atmFirstCriteria.setMobleno(corePhoneNum);

			// 接口2
			RegisterAtmSecondCriteria atmSecondCriteria = new RegisterAtmSecondCriteria();
			atmSecondCriteria.setUserid(userId);
			atmSecondCriteria.setUsrnam(inputUserName);
			atmSecondCriteria.setIdtyp(cerTypeNo);
			atmSecondCriteria.setIdnum(inputCerNum);
			atmSecondCriteria.setCusid(cardCusInfo.getCusid());
			atmSecondCriteria.setCardno(cardNum);
			// Only the debit path through mPwdRandomResponseHandler sets mSipResult; for credit
			// the encrypted password and random code are left unset.
			if (null != mSipResult) {
				atmSecondCriteria.setRdmcode(mSipResult.getEncryptRandomNum());
				atmSecondCriteria.setUsrnewpwd(mSipResult.getEncryptPassword());
			}
			atmSecondCriteria.setCodefmt("Y");// 加密密码参数-加密方式
			atmSecondCriteria.setRandomid(mRandomId);
			atmSecondCriteria.setEnctyp("0");

			// 接口3
			RegisterAtmThirdCriteria atmThirdCriteria = new RegisterAtmThirdCriteria();
			atmThirdCriteria.setUserid(userId);
			// The login password and its random come encrypted from the earlier screen, separate
			// from the ATM password above.
			atmThirdCriteria.setPwdnew(password);
			atmThirdCriteria.setEmail(email);
			atmThirdCriteria.setSex("1");
			atmThirdCriteria.setIdtype(cerTypeNo);
			atmThirdCriteria.setIdno(inputCerNum);
			atmThirdCriteria.setCusname(inputUserName);
			atmThirdCriteria.setMobleno(corePhoneNum);
			atmThirdCriteria.setChkcode(msgCode);// 验证码
			atmThirdCriteria.setCardno(cardNum);
			atmThirdCriteria.setCardpurp("02");
			// Check channel 02 for core debit, 01 for the two SMS cases.
			if (mConfirmCase.equals(REGISTER_DEBIT_CORE)) {
				atmThirdCriteria.setCheckchn("02");
			} else {
				atmThirdCriteria.setCheckchn("01");
			}
			atmThirdCriteria.setCarothname(cardOtherName); // 卡别名
			atmThirdCriteria.setRemark("");
			atmThirdCriteria.setRdmcode(encodeRandom);
			atmThirdCriteria.setRdmid(randomId);
			atmThirdCriteria.setEnctyp("0");
			atmThirdCriteria.setCusid(cardCusInfo.getCusid());

			// 所有参数
			RegisterLastCriteria lastCriteria = new RegisterLastCriteria();
			// Maps the case to its matching constant; any other value gives an empty type.
			lastCriteria
					.setType(mConfirmCase.equals(REGISTER_CREDIT) ? REGISTER_CREDIT
							: (mConfirmCase.equals(REGISTER_DEBIT_CORE) ? REGISTER_DEBIT_CORE
									: (mConfirmCase
											.equals(REGISTER_DEBIT_EBANK) ? REGISTER_DEBIT_EBANK
											: "")));
			lastCriteria.setCode0(atmFirstCriteria);
			lastCriteria.setCode1(atmSecondCriteria);
			lastCriteria.setCode2(atmThirdCriteria);

			// 发送请求
			BocApiRequests.registerLast(
					this, lastCriteria,
					regUserResponseHandler);
		  }
		}
	}

	private JsonResponseHandler<OAuthResponseInfo> regUserResponseHandler = new JsonResponseHandler<OAuthResponseInfo>(
			OAuthResponseInfo.class) {

		@Override
		public void onStart() {
			showLoadingDialog();
		}

		@Override
		public void onSuccessData(int statusCode, Header[] headers, String body, OAuthResponseInfo info) {
			// Passes the same RegisterInfo on and finishes, so back does not return to this
			// screen.
			dismissLoadingDialog();
			showShortToast(R.string.request_complete_register);
			Intent intent = new Intent(RegisterConfirmActivity.this,
					RegisterSuccessActivity.class);
			intent.putExtra("RegisterInfo", registerInfo);
			startActivity(intent);
			finish();
		}

		@Override
		public void onErrorResponse(int statusCode, Header[] headers, ResponseError info) {
			// The screen stays open, so the user can correct input and press register again.
			dismissLoadingDialog();
			showShortToast(R.string.failed_register);
		}

		@Override
		public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
			onErrorResponse(statusCode, headers, null);
		}
	};

	/**
	 * Static and holding the activity only weakly, so queued ticks do not keep a closed screen
	 * alive.
	 */
	static class WaitCodeHandler extends Handler {

		WeakReference<RegisterConfirmActivity> activityRef;

		public WaitCodeHandler(RegisterConfirmActivity activity) {
			super();
			activityRef = new WeakReference<RegisterConfirmActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			RegisterConfirmActivity activity = activityRef.get();
			// Ticks are ignored once waittingCode is cleared or the activity has been collected.
			if (msg.what == WAIT_CHECK_CODE && activity != null
					&& activity.waittingCode) {
				// Example: time 60 shows 60 and becomes 59; after 0 is shown, time is -1, so
				// stopWaitCode runs instead of another delay, giving 61 ticks one second apart.
				activity.btnSendAgain
						.setText("再次发送(" + activity.time-- + ")秒");
				if (activity.time == -1) {
					activity.stopWaitCode();
				} else {
					sendEmptyMessageDelayed(WAIT_CHECK_CODE, 1000);
				}
			}
		}
	}

	
	CertificateTypeInfo choosedTypeInfo;
	/**
	 * Secure input callbacks. A finished encryption stores its result in mSipResult, a null result
	 * shows an error, and invalid input shows a retry message and resets the box.
	 */
	private CFCASipDelegator mCFCASipDelegator = new CFCASipDelegator() {

		@Override
		public void onEncryptFinished(SipResult result) {

			if (null != result) {
				mSipResult = result;
			} else {
				showShortToast(R.string.flat_unknown_security_error);
			}
		}

		@Override
		public void onKeyboardSwitch(int previous, int current) {

		}

		@Override
		public void onInvalidInputError() {
			showShortToast(R.string.flat_input_atm_pwd_again);
			etAtmPwd.reset();

		}
	};
}
