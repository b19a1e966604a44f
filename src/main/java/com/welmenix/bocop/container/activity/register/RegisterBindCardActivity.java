/*
 * Registers a user either without a card or by binding a card, using the username and encrypted
 * credentials passed in from the previous screen. initData reads those values from the launching
 * Intent. The no-card button sends them straight to registerWithNoCard. The bind button first runs
 * validateInput, which stores the cleaned card number, alias and email in fields, and then calls
 * checkCardno. queryMobileByBancs and jumpToComfirmActivity are package-visible and read those
 * same fields, so they rely on validateInput having run. jumpToComfirmActivity packs everything
 * into a RegisterInfoTransfer for RegisterConfirmActivity.
 */
package com.welmenix.bocop.container.activity.register;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.QueryCusInfoToBancsCriteria;
import com.welmenix.bocop.base.bean.QueryCusInfoToBancsResponse;
import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.bean.cardinfo.CardCusInfoResponse;
import com.welmenix.bocop.base.bean.email.EmailDuplicatedResponse;
import com.welmenix.bocop.base.bean.oauth.OAuthResponseInfo;
import com.welmenix.bocop.base.bean.register.CheckCardnoCriteria;
import com.welmenix.bocop.base.bean.register.RegisterInfoTransfer;
import com.welmenix.bocop.base.bean.register.RegisterWithNoCardCriteria;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.view.editText.CardnoEditText;
import com.welmenix.bocop.base.widget.EmailValidator;
import com.welmenix.bocop.container.R;
import com.dratania.ofa.utils.StringUtils;

/**
 * 注册绑定卡号
 *
 */
public class RegisterBindCardActivity extends BaseActivity implements View.OnClickListener {

    /***
     * 注册信息传递键
     */
    public static final String REGISTER_INFO_KEY = "RegisterInfo";

    /**
     * 别名正则表达式
     */
    public static final String CARD_ALIAS_REGEX = "[a-zA-Z0-9\u4e00-\u9fa5]{0,5}";

    private static final String MSGCODE_M301 = "M301";

    // 上页面传值
    String username;
    /**
     * These are filled from Intent extras in initData and forwarded unchanged to the no-card
     * request and to the confirm screen. Each is null if its extra is missing.
     */
    private String mRandomId;
    private String mEncryptPassword;
    private String mEncryptRandom;

    // 输入值
    String cardNumber;
    /**
     * These are set only by validateInput, so they stay null until the bind button has been
     * pressed at least once.
     */
    private String cardAlias;
    private String email;

    // 控件
    private CardnoEditText etCardNo;
    private EditText etCardAlias;
    EditText etEmail;
    ImageView ivClearCardNo;
    ImageView ivClearCardAlias;
    ImageView ivClearEmail;
    private Button btnNoCard; // 无卡注册
    private Button btnBindCard; // 绑定卡号

    // 返回处理
    private JsonResponseHandler<OAuthResponseInfo> registerNoCardResponseHandler = new RegisterNoCardCallback(this,
            OAuthResponseInfo.class); // 无卡注册
    /**
     * Each handler is built once per activity instance, taking this activity and the class that
     * its response is parsed into.
     */
    private JsonResponseHandler<ResultOnlyResponse> mCheckCardnoResponseHandler = new CheckCardnoCallback(
            this, ResultOnlyResponse.class); // 验证卡号
    JsonResponseHandler<EmailDuplicatedResponse> mEmailDuplicatedHandler = new EmailDuplicatedCallback(
            this, EmailDuplicatedResponse.class); // 邮件地址重复验证
    JsonResponseHandler<CardCusInfoResponse> mCardCustInfoResponseHandler = new CardCustInfoCallback(this,
            CardCusInfoResponse.class); // 获取卡客户信息
    private JsonResponseHandler<QueryCusInfoToBancsResponse> mQueryMobileByBancsHandler = new QueryMobileByBancsCallback(
            this, QueryCusInfoToBancsResponse.class); // 通过Bancs流程查询卡号信息

    @Override
    public void setLayout() {
        this.setTitleContentView(R.layout.activity_register_bind_card);
    }

    @Override
    public int getPermission() {
        return 0;
    }

    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.register);

        // setEventListener dereferences these view fields, so it depends on init having run first.
        this.etCardNo = (CardnoEditText) findViewById(R.id.et_card_no);
        this.etCardAlias = (EditText) findViewById(R.id.et_card_alias);
        this.etEmail = (EditText) findViewById(R.id.et_email);
        this.ivClearCardNo = (ImageView) findViewById(R.id.iv_clear_card_no);
        this.ivClearCardAlias = (ImageView) findViewById(R.id.iv_clear_card_alias);
        this.ivClearEmail = (ImageView) findViewById(R.id.iv_clear_email);
        this.btnNoCard = (Button) findViewById(R.id.btn_register_no_card);
        this.btnBindCard = (Button) findViewById(R.id.btn_register_bind_card);
    }

    @Override
    public void setEventListener() {
        // Each text watcher gets this activity so it can reach the fields above.
        this.etCardNo.addTextChangedListener(new CardNoTextWatcher(this));
        this.etCardAlias.addTextChangedListener(new CardAliasTextWatcher(this));
        this.etEmail.addTextChangedListener(new EmailTextWatcher(this));
        this.ivClearCardNo.setOnClickListener(this);
        this.ivClearCardAlias.setOnClickListener(this);
        this.ivClearEmail.setOnClickListener(this);
        this.btnNoCard.setOnClickListener(this);
        this.btnBindCard.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The extras are read by key; a missing key leaves the matching field null rather than
        // failing here.
        Intent intent = getIntent();
        // 用户名&密码(密文)&随机数(密文)
        this.username = intent.getStringExtra("userName");
        this.mRandomId = intent.getStringExtra("randomId");
        this.mEncryptPassword = intent.getStringExtra("encryptPassword");
        this.mEncryptRandom = intent.getStringExtra("encryptRandom");
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity, so each view registered in setEventListener maps to one
        // branch, and any other view falls through doing nothing.
        if (v == ivClearCardNo) {
            this.etCardNo.setText("");
        } else if (v == ivClearCardAlias) {
            this.etCardAlias.setText("");
        } else if (v == ivClearEmail) {
            this.etEmail.setText("");
        } else if (v == btnNoCard) {
            // 无卡注册
            RegisterWithNoCardCriteria criteria = new RegisterWithNoCardCriteria();
            criteria.setUsrid(username);
            criteria.setUsrnewpwd(mEncryptPassword);
            criteria.setRandomen(mEncryptRandom);
            criteria.setRandomid(mRandomId);
            // The remark is always empty and the type is fixed. The alias and email are not read
            // here, so the no-card path skips validateInput entirely.
            criteria.setUsrrem("");
            criteria.setEnctyp("0");
            BocApiRequests.registerWithNoCard(this, criteria, registerNoCardResponseHandler);
        } else if (v == btnBindCard) {
            // 验证卡号
            if (validateInput()) {
                // Only the card number is sent at this stage; the alias and email stay in fields
                // for the confirm screen.
                CheckCardnoCriteria criteria = new CheckCardnoCriteria();
                criteria.setCardno(cardNumber);
                BocApiRequests.checkCardno(this, criteria, mCheckCardnoResponseHandler);
            }
        }
    }

    /**
     * 输入验证
     *
     * @return true--验证正确；false--验证失败
     */
    private boolean validateInput() {
        // Spaces are removed from the card number, so "6217 0000 1234 5678" becomes 16 characters
        // and passes the length check. The alias and email are only trimmed.
        cardNumber = StringUtils.removeSpace(etCardNo.getText().toString());
        cardAlias = etCardAlias.getText().toString().trim();
        email = etEmail.getText().toString().trim();
        String message = null;
        // 卡号
        if (StringUtils.isEmpty(cardNumber)) {
            message = getString(R.string.register_card_num_not_empty);
        } else if (cardNumber.length() != 15 && cardNumber.length() != 16 && cardNumber.length() != 19) {
            message = getString(R.string.register_card_num_regex);
        } else if (!cardAlias.matches(CARD_ALIAS_REGEX)) {
            message = getString(R.string.register_card_alias_format_error);
        } else if (StringUtils.isEmpty(email)) {
            message = getString(R.string.register_email_not_empty);
        } else if (!EmailValidator.isValidEmail(email)) {
            message = getString(R.string.register_email_format_error);
        }
        // The first failing check sets the message, so at most one toast appears. When every check
        // passes, message stays null and the method returns true.
        if (!StringUtils.isEmpty(message)) {
            showLongToast(message);
            return false;
        }
        return true;
    }

    /**
     * 通过Bancs流程获取卡号信息<br>
     * 查询卡号对应的手机号码
     */
    final void queryMobileByBancs() {
        QueryCusInfoToBancsCriteria criteria = new QueryCusInfoToBancsCriteria();
        criteria.setCardno(cardNumber);
        // The card number comes from the last validateInput call, and the status flag is a fixed
        // value.
        criteria.setCardsta("Y");
        BocApiRequests.queryCusInfoToBancs(this, criteria, mQueryMobileByBancsHandler);
    }

    /**
     * 跳转至确认信息页面
     *
     * @param confirmCase
     * @param cardCusInfo
     */
    final void jumpToComfirmActivity(String confirmCase, CardCusInfoResponse cardCusInfo) {
        // The username, credentials and the three input fields are copied as they currently stand,
        // so a later edit to the text boxes is not seen unless validateInput runs again.
        Intent registConfirmIntent = new Intent(this, RegisterConfirmActivity.class);
        // 注册信息
        RegisterInfoTransfer resgisterInfo = new RegisterInfoTransfer();
        resgisterInfo.setUsername(username);
        resgisterInfo.setEncodePassword(mEncryptPassword);
        resgisterInfo.setEncodeRandom(mEncryptRandom);
        resgisterInfo.setRandomId(mRandomId);
        resgisterInfo.setCardNumber(cardNumber);
        resgisterInfo.setCardAlias(cardAlias);
        resgisterInfo.setEmail(email);
        resgisterInfo.setCardCusInfo(cardCusInfo);
        // cardCusInfo is dereferenced here, so a null argument throws a NullPointerException. The
        // mobile number is also copied into its own field.
        resgisterInfo.setMobileNo(cardCusInfo.getMobleno());
        // 需要确认手机号码的情况
        resgisterInfo.setConfirmCase(confirmCase);
        // RegisterConfirmActivity must read the object back under REGISTER_INFO_KEY.
        registConfirmIntent.putExtra(REGISTER_INFO_KEY, resgisterInfo);
        startActivity(registConfirmIntent);
    }

}
