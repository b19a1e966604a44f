/*
 * Lets the user bind a bank card by confirming identity details, the bank-reserved phone, the ATM
 * password and an SMS code, serving as the BindCardView half of a BindCardPresenter pair.
 * getDataFromBefore decodes the card details passed as JSON in the launching Intent, prefills
 * identity values for the three normal cases, and creates the presenter that initData starts.
 * Through the BindCardView methods the presenter can show or hide field groups, read the trimmed
 * inputs, send SMS codes and drive the countdown. onRandomReceived sets a received random as the
 * password box key, reads the encrypted password and submits; success stores a real-name flag and
 * finishes with RESULT_OK.
 */
package com.welmenix.bocop.container.wallet.mvp.view;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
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

import com.welmenix.bocop.base.adapter.CertificateTypeAdapter;
import com.welmenix.bocop.base.bean.cardinfo.CardCusInfoResponse;
import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.bean.register.CertificateTypeInfo;
import com.welmenix.bocop.base.bean.register.RegisterInfoTransfer;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.helper.ActivityHelper;
import com.welmenix.bocop.base.utils.ApkInstaller;
import com.welmenix.bocop.base.utils.CardUtils;
import com.welmenix.bocop.base.utils.MaskUtils;
import com.welmenix.bocop.base.view.oauth.BocopSipBox;
import com.welmenix.bocop.container.wallet.R;
import com.welmenix.bocop.container.wallet.mvp.presenter.BindCardPresenter;
import com.dratania.ofa.utils.SharedPreferenceUtils;
import com.dratania.ofa.utils.UnitUtils;
import com.cfca.mobile.log.CodeException;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.List;

public class WalletAccountBindCardActivity extends BaseActivity implements
        View.OnClickListener, BindCardView {

    /**
     * Intent extra key whose value must be a RegisterInfoTransfer serialized by Gson; it is read
     * in getDataFromBefore.
     */
    public static String KEY_BIND_CARD_INFO = "bindCardInfo";
    /**
     * Confirm-case tags compared with RegisterInfoTransfer.getConfirmCase(); only the three
     * *_NORMAL tags cause prefilling from the card customer info, and the presenter reads all six
     * through the getCase* getters below.
     */
    public static String CASE_DEBIT_BOCNET = "debitBocnet";
    public static String CASE_DEBIT_BANCS = "debitBancs";
    public static String CASE_CREDIT = "credit";
    public static String CASE_DEBIT_BOCNET_NORMAL = "debitBocnetNormal";
    public static String CASE_DEBIT_BANCS_NORMAL = "debitBancsNormal";
    public static String CASE_CREDIT_NORMAL = "creditNormal";

    private LinearLayout mainLayout;
    private TextView authTextView;
    private RelativeLayout userNameLayout;
    ImageView clearUserNameIcon;
    private EditText userNameInput;
    private RelativeLayout certTypeLayout;
    ImageView certTypeArrow;
    TextView certTypeText;
    private RelativeLayout certNoLayout;
    ImageView clearCertNoIcon;
    private EditText certNoInput;
    private LinearLayout checkCodeLayout;
    private EditText checkCodeInput;
    private Button sendAgainButton;
    private TextView phoneText;
    private RelativeLayout bankMobileLayout;
    ImageView clearBankMobileIcon;
    private EditText bankMobileInput;
    private RelativeLayout atmPwdLayout;
    ImageView clearAtmPwdIcon;
    private BocopSipBox atmPwdBox;
    Button confirmButton;

    private RegisterInfoTransfer registerInfo;
    private CardCusInfoResponse cardCusInfo;

    private String userId;
    private String cardNumber;
    private String confirmCase;
    private String cardAlias;
    /**
     * Computed once from the card number when the Intent data is read and exposed through
     * isRealNameRequired.
     */
    private boolean realNameRequired;
    /**
     * Starts as the card's reserved number, can be replaced through setMobileNo, and is used both
     * for the masked prompt text and for the length of its highlight.
     */
    private String mobileNo;
    /**
     * Encrypted ATM password taken from atmPwdBox in onRandomReceived and handed to the presenter
     * through getSipResult.
     */
    private SipResult sipResult;
    String certType;
    String passType;

    PopupWindow certificatePopup;
    private Button popupCancelButton;
    private ListView popupListView;
    CertificateTypeAdapter certificateAdapter;
    private List<CertificateTypeInfo> certificateTypes;
    CertificateTypeInfo selectedCertificate;

    /**
     * Cleared in requestSmsCode before each send and set again only by showCodeSentToast, so
     * isCodeSent reports whether the latest request succeeded.
     */
    private boolean codeSent;
    /**
     * CountdownHandler ignores its messages while this is false, so stopCountdown also ends any
     * pending tick chain.
     */
    private boolean countingDown;
    /**
     * Seconds shown on the resend button; decremented once per tick and reset to 60 in
     * stopCountdown.
     */
    private int countdownSeconds = 60;
    private CountdownHandler countdownHandler = new CountdownHandler(this);

    private BindCardPresenter presenter;
    /**
     * Overwritten in onRandomReceived with the Base64 of the received random before it becomes the
     * password box key.
     */
    private String randomKey = "qGIPr75Kz7KUL73ZyKQNlw==";
    protected String randomId;
    private String userName = "";
    private String certNo = "";

    @Override
    public void setLayout() {
        // 键盘不自动弹出，弹出时调整布局大小
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setTitleContentView(R.layout.activity_register_confirm);
    }

    @Override
    public int getPermission() {
        return 0;
    }

    @Override
    public void getDataFromBefore() {
        String resultJson = getIntent().getStringExtra(KEY_BIND_CARD_INFO);
        registerInfo = new Gson().fromJson(resultJson, RegisterInfoTransfer.class);
        // Gson returns null when the extra is missing (null JSON), so a screen opened without card
        // data fails here at once.
        if (registerInfo == null) {
            throw new IllegalArgumentException("SMSRegisterInfo can not be null !");
        }
        confirmCase = registerInfo.getConfirmCase();
        cardNumber = registerInfo.getCardNumber();
        // Determined from the card number alone, independent of the confirm case.
        realNameRequired = CardUtils.isRealNameCard(cardNumber);
        cardAlias = registerInfo.getCardAlias();
        cardCusInfo = registerInfo.getCardCusInfo();
        if (CASE_CREDIT_NORMAL.equals(confirmCase)
                || CASE_DEBIT_BANCS_NORMAL.equals(confirmCase)
                || CASE_DEBIT_BOCNET_NORMAL.equals(confirmCase)) {
            // 正常流程：带出证件类型、证件号、手机号和姓名
            passType = cardCusInfo.getPasstype();
            certNo = cardCusInfo.getPassno();
            mobileNo = cardCusInfo.getMobleno();
            // First and last name are joined with no separator, e.g. first "Zhang" and last "San"
            // give "ZhangSan".
            userName = cardCusInfo.getFirstname() + cardCusInfo.getLastname();
        } else {
            mobileNo = cardCusInfo.getMobleno();
        }
        // The presenter is created here, so this must have run before initData calls
        // presenter.start().
        presenter = new BindCardPresenter(this, this);
    }

    @Override
    public void init() {
        mainLayout = (LinearLayout) findViewById(R.id.main_layout);
        // 身份验证
        authTextView = (TextView) findViewById(R.id.tv_authentication);
        // 姓名
        userNameLayout = (RelativeLayout) findViewById(R.id.rl_user_name);
        clearUserNameIcon = (ImageView) findViewById(R.id.iv_clear_user_name);
        userNameInput = (EditText) findViewById(R.id.et_user_name);
        // 证件类型选择
        certTypeLayout = (RelativeLayout) findViewById(R.id.rl_certificate_type);
        certTypeArrow = (ImageView) findViewById(R.id.iv_select_certificate_type);
        certTypeText = (TextView) findViewById(R.id.tv_certificate_type);
        // 证件号码
        certNoLayout = (RelativeLayout) findViewById(R.id.rl_certificate_no);
        clearCertNoIcon = (ImageView) findViewById(R.id.iv_clear_certificate_no);
        certNoInput = (EditText) findViewById(R.id.et_certificate_no);
        // 银行预留手机号
        bankMobileLayout = (RelativeLayout) findViewById(R.id.rl_bank_mobile_no);
        clearBankMobileIcon = (ImageView) findViewById(R.id.iv_clear_bank_mobile_no);
        bankMobileInput = (EditText) findViewById(R.id.et_bank_mobile_no);
        // ATM密码
        atmPwdLayout = (RelativeLayout) findViewById(R.id.rl_atm_pwd);
        clearAtmPwdIcon = (ImageView) findViewById(R.id.iv_clear_atm_pwd);
        atmPwdBox = (BocopSipBox) findViewById(R.id.et_atm_pwd);
        // 验证码
        checkCodeLayout = (LinearLayout) findViewById(R.id.ll_checkcode);
        checkCodeInput = (EditText) findViewById(R.id.et_input_checkcode);
        sendAgainButton = (Button) findViewById(R.id.btn_send_again);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        confirmButton = (Button) findViewById(R.id.btn_register_sure);
        confirmButton.setText(R.string.confirm_no_space);
    }

    @Override
    public void setEventListener() {
        // The password box accepts at most 6 characters and must match exactly six digits; other
        // input makes getValue throw in onRandomReceived.
        atmPwdBox.setPasswordMaxLength(6);
        atmPwdBox.setPasswordRegularExpression("^[0-9]{6}$");
        atmPwdBox.addTextChangedListener(new AtmPwdWatcher(this));
        sendAgainButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        clearAtmPwdIcon.setOnClickListener(this);
        clearCertNoIcon.setOnClickListener(this);
        clearUserNameIcon.setOnClickListener(this);
        certTypeLayout.setOnClickListener(this);
        clearBankMobileIcon.setOnClickListener(this);
        userNameInput.addTextChangedListener(new UserNameWatcher(this));
        certNoInput.addTextChangedListener(new CertNoWatcher(this));
        checkCodeInput.addTextChangedListener(new CheckCodeWatcher(this));
        bankMobileInput.addTextChangedListener(new BankMobileWatcher(this));
    }

    @Override
    public void initData() {
        userId = ActivityHelper.getUserId(this);
        atmPwdBox.setRootLayout(mainLayout);
        getTitlebarView().getLeftBtn().setOnClickListener(new TitleLeftClickListener(this));
        getTitlebarView().setTitle(R.string.acc_contract_card);
        // certificateTypes is read from the presenter after start(); it must be loaded before the
        // first showCertificatePopup, since the adapter keeps the list it receives then.
        presenter.start();
        certificateTypes = presenter.getCertificateTypes();
    }

    @Override
    public void startCountdown() {
        // The flag is set before the first message so CountdownHandler acts on it; message 1 is
        // sent with no delay, so the 60-second label appears at once.
        countingDown = true;
        sendAgainButton.setEnabled(false);
        countdownHandler.sendEmptyMessage(1);
    }

    @Override
    public void stopCountdown() {
        countingDown = false;
        sendAgainButton.setEnabled(true);
        // Re-enables the button and resets the counter so the next startCountdown begins again at
        // 60.
        sendAgainButton.setText("重新获取验证码");
        countdownSeconds = 60;
    }

    @Override
    public void setMobileNo(String phone) {
        mobileNo = phone;
    }

    @Override
    public void showCodeSentToast() {
        codeSent = true;
        showShortToast("短信验证码已发往您的手机，请注意查看！");
    }

    @Override
    public void showCodePrompt() {
        // 高亮提示中的手机号
        String codePrompt = String.format(getString(R.string.msg_code_prompt), MaskUtils.maskPhone(mobileNo));
        SpannableStringBuilder style = new SpannableStringBuilder(codePrompt);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.flat_default_text_red_light)),
                9, 9 + mobileNo.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        phoneText.setText(style);
    }

    @Override
    public void showCodeFailedToast() {
        showShortToast("短信验证码获取失败，请重试！");
    }

    @Override
    public boolean isCodeSent() {
        return codeSent;
    }

    @Override
    public String getUserName() {
        return userNameInput.getText().toString().trim();
    }

    @Override
    public String getCertType() {
        return certTypeText.getText().toString().trim();
    }

    @Override
    public String getCertNo() {
        return certNoInput.getText().toString().trim();
    }

    @Override
    public String getCheckCode() {
        return checkCodeInput.getText().toString().trim();
    }

    @Override
    public String getBankMobileNo() {
        return bankMobileInput.getText().toString().trim();
    }

    @Override
    public String getAtmPwd() {
        return atmPwdBox.getText().toString().trim();
    }

    @Override
    public void showInputError(int pos) {
        // Codes 0 to 6 map to name, certificate type, certificate number, bank mobile, missing ATM
        // password, ATM password shorter than six and SMS code; any other value shows nothing.
        switch (pos) {
            case 0:
                showShortToast(R.string.please_input_name);
                break;
            case 1:
                showShortToast(R.string.please_choose_certificate_type);
                break;
            case 2:
                showShortToast(R.string.please_input_certificate_no);
                break;
            case 3:
                showShortToast(R.string.input_bank_mobile_no);
                break;
            case 4:
                showShortToast(R.string.flat_input_atm_pwd_hint);
                break;
            case 5:
                showShortToast(R.string.flat_atm_pwd_less_six);
                break;
            case 6:
                showShortToast(R.string.input_msg_code);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields assigned in init, so each listener set
        // in setEventListener must be one of these views.
        if (v == sendAgainButton) {
            requestSmsCode();
        } else if (v == confirmButton) {
            presenter.confirm();
        } else if (v == certTypeLayout) {
            // 选择证件类型
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(certTypeText.getWindowToken(), 0);  //强制隐藏键盘
            showCertificatePopup();
            // The arrow turns up while the popup is open; dismissCertificatePopup turns it back
            // down.
            certTypeArrow.setImageDrawable(getResources().getDrawable(R.drawable.flat_icon_arrow_up_register));
        } else if (v == clearAtmPwdIcon) {
            atmPwdBox.clearText();
        } else if (v == clearCertNoIcon) {
            certNoInput.setText("");
        } else if (v == clearUserNameIcon) {
            userNameInput.setText("");
        } else if (v == clearBankMobileIcon) {
            bankMobileInput.setText("");
        }
    }

    /**
     * Builds the popup only on first use and reuses it afterwards; the outside-touch setting,
     * background and list and cancel listeners are applied again on every show.
     */
    private void showCertificatePopup() {
        if (certificatePopup == null) {
            View popupView = LayoutInflater.from(this).inflate(
                    R.layout.activity_credit_card_repay_popuw, null);
            popupListView = (ListView) popupView.findViewById(R.id.credit_repay_popu_card_list);
            popupCancelButton = (Button) popupView.findViewById(R.id.credit_repay_popu_cancel);
            // The adapter receives the certificate list and the current type text only once, when
            // the popup is first built; later changes to either are not passed to it.
            certificateAdapter = new CertificateTypeAdapter(this, certificateTypes, certTypeText.getText().toString());
            popupListView.setAdapter(certificateAdapter);
            certificatePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            certificatePopup.setFocusable(true);
            // 使弹出视图在触摸模式下也能获得焦点
            popupView.setFocusableInTouchMode(true);
            // 添加按键事件监听
            popupView.setOnKeyListener(new PopupKeyListener(this));
            // 添加触摸事件监听
            popupView.setOnTouchListener(new PopupTouchListener(this));
        }
        certificatePopup.setOutsideTouchable(true);
        // 半透明黑色背景
        certificatePopup.setBackgroundDrawable(new PaintDrawable(0xB2000000));
        certificatePopup.showAsDropDown(getTitlebarView(), 0, 0);
        popupListView.setOnItemClickListener(new CertificateItemClickListener(this));
        popupCancelButton.setOnClickListener(new PopupCancelClickListener(this));
    }

    /**
     * Safe to call before the popup exists; it then does nothing, and the arrow is left unchanged.
     */
    final void dismissCertificatePopup() {
        if (certificatePopup != null) {
            certificatePopup.dismiss();
            certTypeArrow.setImageDrawable(getResources().getDrawable(R.drawable.flat_icon_arrow_down_register));
        }
    }

    @Override
    public void requestSmsCode() {
        // Clearing the flag first means a failed send leaves isCodeSent false until
        // showCodeSentToast runs.
        codeSent = false;
        presenter.sendSmsCode();
    }

    @Override
    public void showBankFields() {
        bankMobileLayout.setVisibility(View.VISIBLE);
        atmPwdLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAtmFields() {
        checkCodeLayout.setVisibility(View.VISIBLE);
        phoneText.setVisibility(View.VISIBLE);
        atmPwdLayout.setVisibility(View.VISIBLE);
        // Besides showing the password row, gives it a rounded background and 23dp side margins
        // with a 10dp top margin, so it stands apart from the SMS code row.
        atmPwdLayout.setBackgroundResource(R.drawable.flat_input_round_default);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = UnitUtils.dip2px(23.0F);
        params.setMargins(margin, UnitUtils.dip2px(10.0F), margin, 0);
        atmPwdLayout.setLayoutParams(params);
    }

    @Override
    public void showCheckCodeFields() {
        checkCodeLayout.setVisibility(View.VISIBLE);
        phoneText.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFields() {
        // Hides the heading and all three identity rows (name, certificate type, certificate
        // number).
        authTextView.setVisibility(View.GONE);
        userNameLayout.setVisibility(View.GONE);
        certTypeLayout.setVisibility(View.GONE);
        certNoLayout.setVisibility(View.GONE);
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getCardNumber() {
        return cardNumber;
    }

    @Override
    public String getConfirmCase() {
        return confirmCase;
    }

    @Override
    public String getCaseDebitBocnet() {
        return CASE_DEBIT_BOCNET;
    }

    @Override
    public String getCaseDebitBancs() {
        return CASE_DEBIT_BANCS;
    }

    @Override
    public String getCaseCredit() {
        return CASE_CREDIT;
    }

    @Override
    public String getCaseDebitBocnetNormal() {
        return CASE_DEBIT_BOCNET_NORMAL;
    }

    @Override
    public String getCaseDebitBancsNormal() {
        return CASE_DEBIT_BANCS_NORMAL;
    }

    @Override
    public String getCaseCreditNormal() {
        return CASE_CREDIT_NORMAL;
    }

    @Override
    public void submitBindCard() {
        presenter.submitBindCard();
    }

    @Override
    public void onRandomReceived(RandomResponse randomResponse) {
        // The random's bytes in the platform default charset are Base64-encoded and become the
        // password box key before the encrypted value is read, so getValue uses this key.
        randomKey = Base64.encodeToString(randomResponse.getRandom().getBytes(), Base64.DEFAULT);
        randomId = randomResponse.getRandomid();
        atmPwdBox.setRandomKey_S(randomKey);
        try {
            sipResult = atmPwdBox.getValue();
            // Submission happens only if getValue succeeds; a CodeException stops the flow and
            // shows a toast instead.
            submitBindRequest();
        } catch (CodeException ce) {
            // Code -7 gets the message asking for six pure digits; every other code gets the
            // general format message.
            if (ce.getCode() == -7)
                showShortToast("密码格式不正确\n由6位纯数字组成");
            else
                showShortToast("ATM密码格式不正确");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any typed password is cleared whenever the screen resumes, so the user must enter it
        // again after leaving.
        if (!ApkInstaller.isBlank(atmPwdBox.getText().toString())) {
            atmPwdBox.clearText();
        }
    }

    @Override
    public void submitBindRequest() {
        presenter.submitBindRequest();
    }

    @Override
    public CardCusInfoResponse getCardCusInfo() {
        return cardCusInfo;
    }

    @Override
    public SipResult getSipResult() {
        return sipResult;
    }

    @Override
    public String getRandomId() {
        return randomId;
    }

    @Override
    public String getCardAlias() {
        return cardAlias;
    }

    @Override
    public boolean isRealNameRequired() {
        return realNameRequired;
    }

    @Override
    public void onBindSuccess() {
        // 签约一张卡成功之后视为已经完成实名验证，将实名标志位置为true
        SharedPreferenceUtils.setBooleanDataIntoSP("spInfo",
                "loginRealName", true);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Holds the activity only weakly, so a pending delayed message does not keep a finished
     * activity alive; messages are dropped once it is collected.
     */
    private static class CountdownHandler extends Handler {
        WeakReference<WalletAccountBindCardActivity> activityRef;

        public CountdownHandler(WalletAccountBindCardActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WalletAccountBindCardActivity activity = activityRef.get();
            if (msg.what == 1 && activity != null && activity.countingDown) {
                // The post-decrement shows the old value: from 60 the labels run 60, 59, and so on
                // down to 0, which leaves the counter at -1 and calls stopCountdown, for 61 ticks
                // one second apart.
                activity.sendAgainButton.setText("再次发送(" + activity.countdownSeconds-- + ")秒");
                if (activity.countdownSeconds == -1) {
                    activity.stopCountdown();
                } else {
                    sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    }

}
