/*
 * Runs the wallet card-binding confirmation screen. getDataFromBefore parses the JSON extra into
 * RegisterInfoTransfer and sets confirmCase, one of six scenario keys. initData uses that key to
 * choose which input rows are visible and whether to request an SMS code on entry, so it needs
 * confirmCase from getDataFromBefore and the views from init. On confirm, validateInput checks the
 * visible fields, then either requests a SIP random value or calls submitRegister directly.
 * submitRegister packs five sub-criteria into one WalletContractCardStrengthenCriteria. Network
 * results go to the three JsonResponseHandler fields.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.graphics.drawable.PaintDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.adapter.CertificateTypeAdapter;
import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.bean.cardinfo.CardCusInfoResponse;
import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.bean.register.CertificateTypeInfo;
import com.welmenix.bocop.base.bean.register.RegisterAtmFirstCriteria;
import com.welmenix.bocop.base.bean.register.RegisterAtmSecondCriteria;
import com.welmenix.bocop.base.bean.register.RegisterInfoTransfer;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.view.oauth.BocopSipBox;
import com.welmenix.bocop.base.widget.CardNumberFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.wallet.R;
import com.welmenix.bocop.container.wallet.WalletApi;
import com.welmenix.bocop.container.wallet.bean.WalletContractCardStrengthenCriteria;
import com.welmenix.bocop.container.wallet.bean.WalletContractCardStrengthenFifthCriteria;
import com.welmenix.bocop.container.wallet.bean.WalletContractCardStrengthenForthCriteria;
import com.welmenix.bocop.container.wallet.bean.WalletContractCardStrengthenThirdCriteria;
import com.welmenix.bocop.container.wallet.bean.WalletGetMessageCodeCriteria;
import com.welmenix.bocop.container.wallet.bean.WalletSendMessageToPdsResponse;
import com.dratania.ofa.utils.StringUtils;
import com.dratania.ofa.utils.UnitUtils;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 绑定账号页面
 * 
 */
public class WalletAccountBindCardActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Intent extra key whose value must be a JSON RegisterInfoTransfer; getDataFromBefore parses
	 * it.
	 */
	public static String EXTRA_BIND_CARD_INFO = "bindCardInfo";

	/** 场景：借记卡且为bocnet状态(类型：跳转到专用的绑定卡页面)Key */
	public static String CONFIRM_CASE_DEBIT_BOCNET = "debitBocnet";
	/** 场景：借记卡且为bancs状态(类型：跳转到专用的绑定卡页面)Key */
	public static String CONFIRM_CASE_DEBIT_BANCS = "debitBancs";
	/** 场景：信用卡(类型：跳转到专用的绑定卡页面)Key */
	public static String CONFIRM_CASE_CREDIT = "credit";

	/** 场景：借记卡且为bocnet状态，正常跳转(类型：跳转到专用的绑定卡页面)Key */
	public static String CONFIRM_CASE_DEBIT_BOCNET_NORMAL = "debitBocnetNormal";
	/** 场景：借记卡且为bancs状态，正常跳转(类型：跳转到专用的绑定卡页面)Key */
	public static String CONFIRM_CASE_DEBIT_BANCS_NORMAL = "debitBancsNormal";
	/** 场景：信用卡，正常跳转(类型：跳转到专用的绑定卡页面)Key */
	public static String CONFIRM_CASE_CREDIT_NORMAL = "creditNormal";

	// 主布局本页面滑动
	private LinearLayout mainLayout;
	private TextView authTitle;// 认证

	// 用户姓名
	private RelativeLayout userNameLayout;
	ImageView clearUserNameIcon;
	private EditText userNameInput;

	// 证件类型
	private RelativeLayout certificateTypeLayout;
	ImageView certificateArrowIcon;
	TextView certificateTypeText;

	// 证件号码
	private RelativeLayout certificateNoLayout;
	ImageView clearCertificateNoIcon;
	private EditText certificateNoInput;

	// 银行预留手机号
	private RelativeLayout bankMobileLayout;
	ImageView clearBankMobileIcon;
	private EditText bankMobileInput;

	// ATM密码
	private RelativeLayout atmPwdLayout;
	ImageView clearAtmPwdIcon;
	BocopSipBox atmPwdInput;
	String encodedValue = "qGIPr75Kz7KUL73ZyKQNlw==";
	// 验证码
	private LinearLayout checkCodeLayout;
	private EditText checkCodeInput;
	private Button sendAgainButton;
	TextView phoneText;

	// 确定按钮
	Button confirmButton;
	/**
	 * Set in getDataFromBefore from the card number; submitRegister sends account type "02" when
	 * it is true and "01" otherwise.
	 */
	private boolean isSpecialAcctType = false;
	private String userId;
	private String cardNumber;
	private String cardAlias;
	private CardCusInfoResponse cardCusInfo;
	/**
	 * One of the six CONFIRM_CASE_* keys. It drives layout selection in initData, the confirm
	 * branch in onClick, the checks in validateInput and the checkmsg flag in submitRegister.
	 */
	private String confirmCase;
	/** 用户名 */
	private String userName = "";
	/** 证件类型 */
	String certificateType;
	/** 证件号码 */
	private String certificateNo = "";
	/** 验证码 */
	private String checkCode = "";
	/** 银行预留手机号 */
	private String bankMobile = "";
	/** ATM密码 */
	private String atmPassword = "";
	/**
	 * Filled only in the three *_NORMAL cases, from cardCusInfo; submitRegister sends it as the ID
	 * type in four sub-criteria.
	 */
	String passType;
	String mobileNo;
	/** 证件类型List */
	private List<CertificateTypeInfo> certificateTypes;
	/** 证件类型选择popup */
	PopupWindow certificatePopup;
	private ListView popupListView;
	private Button popupCancelButton;
	CertificateTypeAdapter certificateAdapter;
	CertificateTypeInfo selectedCertificate;
	/**
	 * Holds the encrypted random number and password for submitRegister; while it is null,
	 * criteria2 is sent without those two fields.
	 */
	SipResult sipResult;
	private RegisterInfoTransfer registerInfo;
	// 标识验证码是否验证通过
	boolean smsVerified;

	/**
	 * Gates each CountdownHandler tick; resetCountdown clears it, so the next queued tick does
	 * nothing and the chain of delayed messages ends.
	 */
	private boolean countingDown;

	/**
	 * Sent as randomid in the ATM password criteria, paired with the encrypted values in
	 * sipResult.
	 */
	protected String randomId;
	/**
	 * Seconds shown on the resend button; it is decremented once per tick and restored to 60 by
	 * resetCountdown.
	 */
	private int countdownSeconds = 60;
	/**
	 * Created once per activity; the same handler both receives and reschedules the what == 1 tick
	 * messages.
	 */
	private CountdownHandler countdownHandler = new CountdownHandler(this);

	/**
	 * Receives the result of each sendMessageCode request, both the one sent on entry and every
	 * resend.
	 */
	private JsonResponseHandler<WalletSendMessageToPdsResponse> sendMessageCallback = new SendSmsCodeCallback(this,
			WalletSendMessageToPdsResponse.class);
	/**
	 * Receives the random-value response requested by requestRandom before an ATM password
	 * submission.
	 */
	private JsonResponseHandler<RandomResponse> randomCallback = new RandomKeyCallback(this, RandomResponse.class);
	/**
	 * Receives the result of the combined binding request sent by submitRegister.
	 */
	private JsonResponseHandler<ResultOnlyResponse> submitResultCallback = new BindAccountCallback(this,
			ResultOnlyResponse.class);

	@Override
	public void setLayout() {
		// ADJUST_RESIZE shrinks the window when the keyboard opens, and STATE_HIDDEN keeps the
		// keyboard closed when the screen first appears.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setTitleContentView(R.layout.activity_register_confirm);
	}

	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void getDataFromBefore() {
		// If the extra is missing, Gson returns null and the check below throws. That makes a
		// valid RegisterInfoTransfer a precondition for opening this screen.
		String mJson = getIntent().getStringExtra(EXTRA_BIND_CARD_INFO);
		registerInfo = new Gson().fromJson(mJson, RegisterInfoTransfer.class);
		if (registerInfo == null) {
			throw new IllegalArgumentException("SMSRegisterInfo can not be null !");
		}
		confirmCase = registerInfo.getConfirmCase();// 绑定传入标志
		cardNumber = registerInfo.getCardNumber();// 绑定卡号
		isSpecialAcctType = CardNumberFormatter.isCreditCardNumber(cardNumber);// 判断是否为信用卡
		cardAlias = registerInfo.getCardAlias();// 别名
		cardCusInfo = registerInfo.getCardCusInfo();// 用户信息
		// In the three *_NORMAL cases the customer's ID type, ID number, phone and name come from
		// cardCusInfo, so those rows are hidden later. The name is first name and last name joined
		// with no separator. cardCusInfo must be non-null in every case, because both branches
		// read the mobile number from it.
		if (CONFIRM_CASE_CREDIT_NORMAL.equals(confirmCase)
				|| CONFIRM_CASE_DEBIT_BANCS_NORMAL.equals(confirmCase)
				|| CONFIRM_CASE_DEBIT_BOCNET_NORMAL.equals(confirmCase)) {// 正常跳转
			passType = cardCusInfo.getPasstype();// 证件类型
			certificateNo = cardCusInfo.getPassno();// 证件号
			mobileNo = cardCusInfo.getMobleno();// 手机号
			userName = cardCusInfo.getFirstname() + cardCusInfo.getLastname();// 姓名
		} else {
			mobileNo = cardCusInfo.getMobleno();
		}
	}

	@Override
	public void init() {
		// 主布局
		mainLayout = (LinearLayout) findViewById(R.id.main_layout);

		// 用户姓名
		authTitle = (TextView) findViewById(R.id.tv_authentication);
		userNameLayout = (RelativeLayout) findViewById(R.id.rl_user_name);
		clearUserNameIcon = (ImageView) findViewById(R.id.iv_clear_user_name);
		userNameInput = (EditText) findViewById(R.id.et_user_name);

		// 证件类型
		certificateTypeLayout = (RelativeLayout) findViewById(R.id.rl_certificate_type);
		certificateArrowIcon = (ImageView) findViewById(R.id.iv_select_certificate_type);
		certificateTypeText = (TextView) findViewById(R.id.tv_certificate_type);

		// 证件号码
		certificateNoLayout = (RelativeLayout) findViewById(R.id.rl_certificate_no);
		clearCertificateNoIcon = (ImageView) findViewById(R.id.iv_clear_certificate_no);
		certificateNoInput = (EditText) findViewById(R.id.et_certificate_no);

		// 银行预留手机号
		bankMobileLayout = (RelativeLayout) findViewById(R.id.rl_bank_mobile_no);
		clearBankMobileIcon = (ImageView) findViewById(R.id.iv_clear_bank_mobile_no);
		bankMobileInput = (EditText) findViewById(R.id.et_bank_mobile_no);

		// ATM 密码
		atmPwdLayout = (RelativeLayout) findViewById(R.id.rl_atm_pwd);
		clearAtmPwdIcon = (ImageView) findViewById(R.id.iv_clear_atm_pwd);
		atmPwdInput = (BocopSipBox) findViewById(R.id.et_atm_pwd);

		// 验证码
		checkCodeLayout = (LinearLayout) findViewById(R.id.ll_checkcode);
		checkCodeInput = (EditText) findViewById(R.id.et_input_checkcode);
		sendAgainButton = (Button) findViewById(R.id.btn_send_again);
		phoneText = (TextView) findViewById(R.id.tv_phone);

		// 确定按钮
		confirmButton = (Button) findViewById(R.id.btn_register_sure);
		confirmButton.setText(R.string.confirm_no_space);
	}

	@Override
	public void setEventListener() {
		// The six-character limit, the six-digit regular expression and the length check in
		// validateInput together require exactly six digits.
		atmPwdInput.setPasswordMaxLength(6);// ATM密码输入最大长度为6
		atmPwdInput.setPasswordRegularExpression("^[0-9]{6}$");// ATM密码正则表达式
		atmPwdInput.addTextChangedListener(new AccountBindCardTextWatcher(this));
		sendAgainButton.setOnClickListener(this);// 重新发送监听
		confirmButton.setOnClickListener(this);// 确定按钮监听
		clearAtmPwdIcon.setOnClickListener(this);
		clearCertificateNoIcon.setOnClickListener(this);
		clearUserNameIcon.setOnClickListener(this);
		certificateTypeLayout.setOnClickListener(this);
		clearBankMobileIcon.setOnClickListener(this);
		userNameInput.addTextChangedListener(new BindCardInputTextWatcher(this));
		certificateNoInput.addTextChangedListener(new BindCardInputClearWatcher(this));
		checkCodeInput.addTextChangedListener(new BindCardSubmitEnableWatcher(this));
		bankMobileInput.addTextChangedListener(new BindCardHintWatcher(this));
	}

	@Override
	public void initData() {
		// The user ID is read once here and copied into every request built by sendMessageCode and
		// submitRegister.
		userId = SessionStore.getCurrentEasyPayUserId(this);

		atmPwdInput.setAnchorView(mainLayout);

		// 返回
		getTitlebarView().getLeftBtn().setOnClickListener(new BindCardBackClickListener2(this));
		// 标题
		getTitlebarView().setTitle(R.string.acc_contract_card);

		// An SMS code is requested on entry in every case except the two bancs cases, which verify
		// with the bank phone number and ATM password instead.
		if (!confirmCase.equals(CONFIRM_CASE_DEBIT_BANCS) && !confirmCase.equals(CONFIRM_CASE_DEBIT_BANCS_NORMAL)) {// 获取手机验证码
			sendMessageCode();
		}
		// 显示页面布局
		if (confirmCase.equals(CONFIRM_CASE_DEBIT_BANCS)) {// 银行预留手机号、atm密码
			showBankMobileAndPwd();
		} else if (confirmCase.equals(CONFIRM_CASE_DEBIT_BOCNET)) {// 验证码，atm密码
			showAtmPwdLayout();
		} else if (confirmCase.equals(CONFIRM_CASE_CREDIT)) {// 验证码
			showCheckCodeOnly();
		} else {// 正常跳转
			authTitle.setVisibility(View.GONE);
			userNameLayout.setVisibility(View.GONE);
			certificateTypeLayout.setVisibility(View.GONE);
			certificateNoLayout.setVisibility(View.GONE);
			if (confirmCase.equals(CONFIRM_CASE_CREDIT_NORMAL)) {// 验证码
				showCheckCodeOnly();
			} else if (confirmCase.equals(CONFIRM_CASE_DEBIT_BANCS_NORMAL)) {// 银行预留手机号、atm密码
				showBankMobileAndPwd();
			} else if (confirmCase.equals(CONFIRM_CASE_DEBIT_BOCNET_NORMAL)) {// 验证码，atm密码
				showAtmPwdLayout();
			}
		}
		// Loaded after the layout is set up; showCertificatePopup passes this list to its adapter
		// when the popup is first built.
		certificateTypes = loadCertificateTypes();
	}

	private void showBankMobileAndPwd() {
		bankMobileLayout.setVisibility(View.VISIBLE);
		atmPwdLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Used for the bocnet cases: SMS code plus ATM password. The password row gets its own rounded
	 * background and 23dp side and 10dp top margins, converted to pixels, because it sits below
	 * the code row.
	 */
	private void showAtmPwdLayout() {
		checkCodeLayout.setVisibility(View.VISIBLE);
		phoneText.setVisibility(View.VISIBLE);
		atmPwdLayout.setVisibility(View.VISIBLE);
		atmPwdLayout.setBackgroundResource(R.drawable.flat_input_round_default);
		// 在此处特殊处理边距
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(UnitUtils.dip2px(23), UnitUtils.dip2px(10), UnitUtils.dip2px(23), 0);
		atmPwdLayout.setLayoutParams(params);
	}

	private void showCheckCodeOnly() {
		checkCodeLayout.setVisibility(View.VISIBLE);
		phoneText.setVisibility(View.VISIBLE);
	}

	/**
	 * 从资源文件加载证件类别
	 */
	private List<CertificateTypeInfo> loadCertificateTypes() {
		// Each array entry is expected to look like "name,number". The part before the first comma
		// becomes the name and the part after it becomes the number; an entry with no comma throws
		// ArrayIndexOutOfBoundsException.
		List<CertificateTypeInfo> certificateTypes = new ArrayList<CertificateTypeInfo>();
		String[] typeStrs = getResources().getStringArray(R.array.certificateTypes);
		for (int i = 0; i < typeStrs.length; i++) {
			CertificateTypeInfo certificate = new CertificateTypeInfo();
			certificate.setTypName(typeStrs[i].split(",")[0]);
			certificate.setTypNo(typeStrs[i].split(",")[1]);
			certificateTypes.add(certificate);
		}
		return certificateTypes;
	}

	/**
	 * 开始计时器
	 */
	public void startCountdown() {
		// The button stays disabled until the countdown finishes. The first tick is delivered at
		// once, and later ticks follow every 1000 ms.
		countingDown = true;
		sendAgainButton.setEnabled(false);
		countdownHandler.sendEmptyMessage(1);
	}

	/**
	 * 复位计时器
	 */
	public void resetCountdown() {
		// Clearing countingDown stops the tick chain; restoring 60 prepares the next run of
		// startCountdown.
		countingDown = false;
		sendAgainButton.setEnabled(true);
		sendAgainButton.setText("重新获取验证码");
		countdownSeconds = 60;
	}

	/**
	 * Holds only a weak reference, so queued tick messages do not keep a closed activity
	 * reachable. Ticks for a collected activity are ignored.
	 */
	private static class CountdownHandler extends Handler {
		WeakReference<WalletAccountBindCardActivity> activityRef;

		public CountdownHandler(WalletAccountBindCardActivity activity) {
			activityRef = new WeakReference<WalletAccountBindCardActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			WalletAccountBindCardActivity activity = activityRef.get();
			if (msg.what == 1 && activity != null) {
				if (activity.countingDown) {
					// The post-decrement shows the current value and then lowers it. Starting from
					// 60, the button shows 60 down to 0 over 61 ticks, and resetCountdown runs
					// when the counter reaches -1.
					activity.sendAgainButton.setText("再次发送(" + activity.countdownSeconds-- + ")秒");
					if (activity.countdownSeconds == -1) {
						activity.resetCountdown();
					} else {
						this.sendEmptyMessageDelayed(1, 1000);
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Each resend also sets smsVerified back to false through sendMessageCode.
		if (v == sendAgainButton) {// 重新发送验证码
			sendMessageCode();
		} else if (v == confirmButton) {// 确定按钮
			// The bocnet and credit cases do nothing on confirm until smsVerified is true. After
			// that, bocnet cases fetch a random value for the ATM password, and credit cases
			// submit at once.
			if (confirmCase.equals(CONFIRM_CASE_DEBIT_BOCNET) || confirmCase.equals(CONFIRM_CASE_DEBIT_BOCNET_NORMAL)
					|| confirmCase.equals(CONFIRM_CASE_CREDIT) || confirmCase.equals(CONFIRM_CASE_CREDIT_NORMAL)) {
				// 借记卡本行预留信息且验证码通过
				if (smsVerified) {
					if (validateInput()) {
						// 校验输入是否符合规则
						if (confirmCase.equals(CONFIRM_CASE_DEBIT_BOCNET)
								|| confirmCase.equals(CONFIRM_CASE_DEBIT_BOCNET_NORMAL)) {// ATM密码
							requestRandom();// sip获取随机数
						} else {
							submitRegister();
						}
					}
				}
			}
			// The bancs cases skip the SMS gate. After validation they always go through
			// requestRandom, because they carry an ATM password.
			if (confirmCase.equals(CONFIRM_CASE_DEBIT_BANCS) || confirmCase.equals(CONFIRM_CASE_DEBIT_BANCS_NORMAL)) {// 借记卡BANCS状态跳转返回
				if (validateInput()) {// 跳转前判断输入数据
					requestRandom();// sip获取随机数
				}
			}
		} else if (v == certificateTypeLayout) {// 证件类型
			// The keyboard is hidden first so it does not cover the full-screen popup, and the
			// arrow flips upward while the popup is open.
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(certificateTypeText.getWindowToken(), 0); // 强制隐藏键盘
			showCertificatePopup();
			certificateArrowIcon.setImageDrawable(getResources().getDrawable(R.drawable.flat_icon_arrow_up_register));
		} else if (v == clearAtmPwdIcon) {
			atmPwdInput.clearText();
		} else if (v == clearCertificateNoIcon) {
			certificateNoInput.setText("");
		} else if (v == clearUserNameIcon) {
			userNameInput.setText("");
		} else if (v == clearBankMobileIcon) {
			bankMobileInput.setText("");
		}
	}

	/**
	 * 显示证件类型选择popup
	 */
	private void showCertificatePopup() {
		// The popup, list and adapter are built once, on the first tap. The adapter's initial
		// selection is whatever certificate type text is showing at that moment.
		if (null == certificatePopup) {
			View popupView = LayoutInflater.from(this).inflate(R.layout.activity_credit_card_repay_popuw, null);
			popupListView = (ListView) popupView.findViewById(R.id.credit_repay_popu_card_list);
			popupCancelButton = (Button) popupView.findViewById(R.id.credit_repay_popu_cancel);
			certificateAdapter = new CertificateTypeAdapter(this, certificateTypes, certificateTypeText.getText()
					.toString());
			popupListView.setAdapter(certificateAdapter);
			certificatePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);
			certificatePopup.setFocusable(true);
			// 弹窗内容获取焦点以响应返回键和触摸
			popupView.setFocusableInTouchMode(true);
			popupView.setOnKeyListener(new BindCardKeyBackListener(this));
			popupView.setOnTouchListener(new BindCardTouchDismissListener(this));
		}
		// These settings and the two listeners below are reapplied on every show, including shows
		// that reuse an existing popup.
		certificatePopup.setOutsideTouchable(true);
		// 半透明背景
		PaintDrawable dw = new PaintDrawable(0xb2000000);
		certificatePopup.setBackgroundDrawable(dw);
		certificatePopup.showAsDropDown(getTitlebarView(), 0, 0);
		// 绑定选择证件类型事件
		popupListView.setOnItemClickListener(new BindCardTypeItemClickListener(this));
		// 绑定关闭弹窗事件
		popupCancelButton.setOnClickListener(new BindCardBackClickListener(this));
	}

	/**
	 * 关闭证件类型选择popup
	 */
	final void dismissCertificatePopup() {
		if (null != certificatePopup) {
			certificatePopup.dismiss();
			// Restores the downward arrow that onClick switched to the upward arrow when the popup
			// opened.
			certificateArrowIcon.setImageDrawable(getResources().getDrawable(R.drawable.flat_icon_arrow_down_register));
		}
	}

	/**
	 * 发送验证码交易
	 */
	private void sendMessageCode() {
		// Any earlier verification is cleared before the new code is requested, so confirm is
		// blocked again until the new code is verified.
		smsVerified = false;
		WalletGetMessageCodeCriteria criteria = new WalletGetMessageCodeCriteria();
		criteria.setUsrid(userId);
		criteria.setCardno(cardNumber);
		// 获取交易类型
		criteria.setRandtrantype("PD0003");
		criteria.setUserid(userId);

		WalletApi.sendMessageCode(this, criteria, sendMessageCallback);
	}

	/**
	 * Sip获取随机数
	 */
	private void requestRandom() {
		BocApiRequests.getRandomResult(this, randomCallback);
	}

	/**
	 * 前台验证输入数据
	 */
	private boolean validateInput() {
		// Only the non-normal bocnet, bancs and credit cases read name, certificate type and
		// number from the form; the normal cases already hold them. Each check shows a toast and
		// returns false at the first empty field.
		if (confirmCase.equals(CONFIRM_CASE_DEBIT_BOCNET) || confirmCase.equals(CONFIRM_CASE_DEBIT_BANCS) || confirmCase.equals(CONFIRM_CASE_CREDIT)) {
			userName = userNameInput.getText().toString().trim();
			certificateType = certificateTypeText.getText().toString().trim();
			certificateNo = certificateNoInput.getText().toString().trim();
			if (TextHelper.isBlank(userName)) {// 用户名输入不能为空
				showShortToast(R.string.please_input_name);
				return false;
			}
			if (TextHelper.isBlank(certificateType)) {// 证件类型不能为空
				showShortToast(R.string.please_choose_certificate_type);
				return false;
			}
			if (TextHelper.isBlank(certificateNo)) {// 证件号码不能为空
				showShortToast(R.string.please_input_certificate_no);
				return false;
			}
		}

		// Bancs cases need the bank phone number and a six-character ATM password, for example
		// "12345" fails the length check.
		if (confirmCase.equals(CONFIRM_CASE_DEBIT_BANCS_NORMAL) || confirmCase.equals(CONFIRM_CASE_DEBIT_BANCS)) {

			bankMobile = bankMobileInput.getText().toString().trim();
			if (TextHelper.isBlank(bankMobile)) {// 手机号码不能为空
				showShortToast(R.string.input_bank_mobile_no);
				return false;
			}
			atmPassword = atmPwdInput.getText().toString().trim();
			if (TextHelper.isBlank(atmPassword)) {// ATM密码不能为空
				showShortToast(R.string.flat_input_atm_pwd_hint);
				return false;
			}
			if (atmPassword.length() < 6) {// ATM密码长度小于6位
				showShortToast(R.string.flat_atm_pwd_less_six);
				return false;
			}
		}
		// Bocnet cases need an SMS code, with spaces removed first, so "12 34" is checked as
		// "1234", and the same ATM password rules.
		if (confirmCase.equals(CONFIRM_CASE_DEBIT_BOCNET_NORMAL) || confirmCase.equals(CONFIRM_CASE_DEBIT_BOCNET)) {
			checkCode = checkCodeInput.getText().toString();
			checkCode = StringUtils.removeSpace(checkCode);
			if (TextHelper.isBlank(checkCode)) {// 验证码不能为空
				showShortToast(R.string.input_msg_code);
				return false;
			}
			atmPassword = atmPwdInput.getText().toString().trim();
			if (TextHelper.isBlank(atmPassword)) {// ATM密码不能为空
				showShortToast(R.string.flat_input_atm_pwd_hint);
				return false;
			}
			if (atmPassword.length() < 6) {// ATM密码长度小于6位
				showShortToast(R.string.flat_atm_pwd_less_six);
				return false;
			}
		}
		// Credit cases need only a non-blank SMS code, also with spaces removed.
		if (confirmCase.equals(CONFIRM_CASE_CREDIT_NORMAL) || confirmCase.equals(CONFIRM_CASE_CREDIT)) {
			checkCode = checkCodeInput.getText().toString();
			checkCode = StringUtils.removeSpace(checkCode);
			if (TextHelper.isBlank(checkCode)) {// 验证码不能为空
				showShortToast(R.string.input_msg_code);
				return false;
			}
		}
		return true;
	}

	/**
	 * 提交绑卡请求
	 */
	final void submitRegister() {
		// 银行预留手机号验证表单填充
		RegisterAtmFirstCriteria criteria1 = new RegisterAtmFirstCriteria();
		criteria1.setUserid(userId);// userId
		criteria1.setCardno(cardNumber);// 卡号
		criteria1.setCusname(userName);// 客户名称
		criteria1.setIdtyp(passType);// 证件类型
		criteria1.setIdnum(certificateNo);// 证件号码
		criteria1.setMobleno(bankMobile);// 手机号
		criteria1.setPriority("02");

		// atm密码表单
		RegisterAtmSecondCriteria criteria2 = new RegisterAtmSecondCriteria();
		criteria2.setUserid(userId);
		criteria2.setUsrnam(userName);
		criteria2.setIdtyp(passType);
		criteria2.setIdnum(certificateNo);
		criteria2.setCusid(cardCusInfo.getCusid());// 客户号
		criteria2.setCardno(cardNumber);
		// For credit cases no random value is requested, so sipResult may still be null here and
		// the encrypted fields are left empty.
		if (sipResult != null) {
			criteria2.setRdmcode(sipResult.getEncryptRandomNum());// 加密随机数
			criteria2.setUsrnewpwd(sipResult.getEncryptPassword());// 加密密码
		}
		criteria2.setRandomid(randomId);

		// 发送短信验证表单
		WalletContractCardStrengthenThirdCriteria criteria3 = new WalletContractCardStrengthenThirdCriteria();
		criteria3.setUserid(userId);
		criteria3.setCusname(userName);
		criteria3.setCardno(cardNumber);
		criteria3.setCarothname(cardAlias);
		criteria3.setIdtype(passType);
		criteria3.setIdno(certificateNo);
		criteria3.setMsgflag("PD0003");
		// The bancs cases send "N" because they verify with the ATM password instead of an SMS
		// code; every other case sends "Y" along with checkCode.
		if (confirmCase.equals(CONFIRM_CASE_DEBIT_BANCS) || confirmCase.equals(CONFIRM_CASE_DEBIT_BANCS_NORMAL)) {
			criteria3.setCheckmsg("N");
		} else {
			criteria3.setCheckmsg("Y");
		}
		criteria3.setCusid(cardCusInfo.getCusid());
		criteria3.setChkcode(checkCode);

		// 保存账户关系表单
		WalletContractCardStrengthenForthCriteria criteria4 = new WalletContractCardStrengthenForthCriteria();
		criteria4.setUsrid(userId);
		criteria4.setUsrnam(userName);
		criteria4.setIdtyp(passType);
		criteria4.setIdnum(certificateNo);
		criteria4.setCusid(cardCusInfo.getCusid());

		// 签约卡保存表单
		WalletContractCardStrengthenFifthCriteria criteria5 = new WalletContractCardStrengthenFifthCriteria();
		criteria5.setUserid(userId);
		criteria5.setAccno(cardNumber);
		// Account type comes from the credit-card check made on the card number in
		// getDataFromBefore.
		criteria5.setAcctyp(isSpecialAcctType ? "02" : "01");
		criteria5.setAlias(cardAlias);

		// 绑卡接口参数
		WalletContractCardStrengthenCriteria criteria = new WalletContractCardStrengthenCriteria();
		// The scenario key travels with the request next to all five sub-criteria, each built in
		// full whatever the case.
		criteria.setType(confirmCase);// 绑定分支类型
		criteria.setCode0(criteria1);
		criteria.setCode1(criteria2);
		criteria.setCode2(criteria3);
		criteria.setCode3(criteria4);
		criteria.setCode4(criteria5);

		WalletApi.strengthenContractCard(this, criteria, submitResultCallback);
	}

}
