/*
 * Main screen for a farm subsidy card. It shows either an entry form for binding a card or the
 * bound card's details, with actions to open an electronic card, follow transfer progress and
 * transfer money out. init binds the views and reads the user id. It then requests the system
 * date, applies the mode carried in the "CardSeqFrombefore" extra and requests user info, with
 * every reply handled by a callback object built with this activity. Confirming the form validates
 * the ID number, phone, age, name and card number, then starts the message-code screen with
 * request code 222. Result codes 222 or 223 set bindState, start a follow-up query and refresh the
 * views. Returning from the transfer-out screen reloads the balance.
 */
package com.welmenix.bocop.container.remote.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.bean.user.EzucUserInfoCriteria;
import com.welmenix.bocop.base.bean.user.UserInfoResponse;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.view.editText.CardnoEditText;
import com.welmenix.bocop.base.widget.PhoneNumberUtils;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.remote.R;
import com.welmenix.bocop.container.remote.RemoteRequests;
import com.welmenix.bocop.container.remote.bean.CountryCanOpenCardResponse;
import com.welmenix.bocop.container.remote.bean.CountryOpenCardCriteria;
import com.welmenix.bocop.container.remote.bean.CountryQueryAgCardInfoCriteria;
import com.welmenix.bocop.container.remote.bean.CountryQueryAgCardInfoResponse;
import com.welmenix.bocop.container.remote.bean.CountryQueryCardBalanceCriteria;
import com.welmenix.bocop.container.remote.bean.CountryQueryCardBalanceResponse;
import com.welmenix.bocop.container.remote.bean.CountryQueryElecCardCriteria;
import com.welmenix.bocop.container.remote.bean.CountryQueryElecCardResponse;
import com.welmenix.bocop.container.remote.bean.CountrySysDate;
import com.welmenix.bocop.container.remote.util.AgeCalculator;
import com.welmenix.bocop.container.remote.util.IdCardValidator;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 名称：农补卡主界面
 */
public class CountryMainActivity extends BaseActivity implements View.OnClickListener {

    // 输入区和绑定卡区的view
    private LinearLayout nobindingCardLayout, bindingCardLayout;
    // 开卡、转账进度和转账页面的view
    private LinearLayout openCardLayout, progressLayout, turnoutLayout;
    EditText nameEdit, idCardEdit;
    private EditText phoneEdit;
    private CardnoEditText cardNoEdit;
    private Button confirmButton;
    TextView balanceText, cardNoText;
    private TextView electricCardNoLeftText;
    TextView electricCardNoText;
    private ImageView noBindingCardIcon;
    private View dividerLine, dividerLine2;
    Intent intent;
    private String custNo;
    private String cardSeq;
    String credNo, custFullName, custSex;
    String agCardSeq, phoneNumber, cardNoHint;
    String bindState = "";
    //设置可开卡的年龄范围
    private int minAge = 16;
    private int maxAge = 70;
    String custAddress, bankName;

    /**
     * The age check compares against this value. While it is blank, checkAge does not recompute
     * anything.
     */
    String sysDateStr = null;
    /**
     * Keeps its value between checkAge calls. Until sysDateStr is set, checkAge returns the last
     * result, which starts as false.
     */
    private Boolean ageValid = false;

    /**
     * Accepts 1 to 26 characters from U+4E00 to U+9FA5 only. It is matched against the trimmed
     * name before any characters are stripped.
     */
    private String nameRegex = "[\u4E00-\u9FA5]{1,26}";
    /**
     * Starts as true and is set to false only in NEW_CARD mode.
     */
    boolean isNewCardFlow = true;
    int pendingCount = 0;
    boolean isBindingCard = false;
    boolean isOpeningCard = false;
    /**
     * Set to true, together with isOpeningCard, right before each openCard request.
     */
    boolean isOpeningCardFlag = false;
    String rolloutCardNo = "";
    /**
     * Decides in updateBindViews whether the electronic card number is shown, and is passed to the
     * transfer-out screen as "CCardisBind".
     */
    boolean isCardBound = false;

    @Override
    public int getPermission() {
        return 1;
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.country_activity_main);
    }

    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.country_main_title);
        // The title bar's left button gets its own close listener instead of the default one.
        getTitlebarView().getLeftBtn().setOnClickListener(new ResultCloseClickListener(this));
        bindViews();
        custNo = SessionStore.getCurrentEasyPayUserId(this);
        // The system date is requested before any validation, so checkAge can measure age against
        // the server-supplied time rather than the device clock.
        querySysDate();
        // cardSeq must be non-null here, because applyCardMode and onKeyDown both call contains on
        // it.
        applyCardMode(cardSeq);
        queryUserInfo();
    }

    @Override
    public void getDataFromBefore() {
        super.getDataFromBefore();
        // The same string serves two roles: a mode marker, tested with contains for "BIND_CARD" or
        // "NEW_CARD", and the card sequence sent in the balance query and the transfer extras.
        cardSeq = getIntent().getStringExtra("CardSeqFrombefore");

    }

    private void bindViews() {
        // 输入区和绑定卡区的view
        nobindingCardLayout = (LinearLayout) findViewById(R.id.ll_country_nobinding_card);
        nameEdit = (EditText) findViewById(R.id.et_information_name);
        idCardEdit = (EditText) findViewById(R.id.et_information_idcard);
        phoneEdit = (EditText) findViewById(R.id.et_information_phone);
        cardNoEdit = (CardnoEditText) findViewById(R.id.et_information_card);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        bindingCardLayout = (LinearLayout) findViewById(R.id.ll_country_isbinding_card);
        // 电子卡信息view
        balanceText = (TextView) findViewById(R.id.tv_country_balance);
        cardNoText = (TextView) findViewById(R.id.tv_country_cardno);
        electricCardNoLeftText = (TextView) findViewById(R.id.tv_electric_cardno_left);
        electricCardNoText = (TextView) findViewById(R.id.tv_electric_cardno);
        // 其他view
        openCardLayout = (LinearLayout) findViewById(R.id.ll_country_opencard);
        progressLayout = (LinearLayout) findViewById(R.id.ll_country_progress);
        turnoutLayout = (LinearLayout) findViewById(R.id.ll_country_turnout);
        noBindingCardIcon = (ImageView) findViewById(R.id.iv_country_nobinding_card);
        // 电子卡部分下划线
        dividerLine = (View) findViewById(R.id.view_line);
        dividerLine2 = (View) findViewById(R.id.view_line2);

        // The three action layouts send their clicks to onClick; the confirm button is registered
        // in setEventListener.
        openCardLayout.setOnClickListener(this);
        progressLayout.setOnClickListener(this);
        turnoutLayout.setOnClickListener(this);
    }

    @Override
    public void setEventListener() {
        // Each input gets its own MainTextWatcher bound to this activity. updateConfirmButton
        // holds the rule that enables the confirm button.
        bindTextWatcher(nameEdit);
        bindTextWatcher(idCardEdit);
        bindTextWatcher(phoneEdit);
        bindTextWatcher(cardNoEdit);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // 点击开卡
        if (v.getId() == R.id.ll_country_opencard) {
            isOpeningCard = true;
            isOpeningCardFlag = true;
            openCard();
        }
        // 点击相应布局，进入转账进度查询界面
        if (v.getId() == R.id.ll_country_progress) {
            intent = new Intent(this, CountryTransQueryActivity.class);
            intent.putExtra("cardSeq", cardSeq);
            startActivity(intent);
        }
        // 打开转出界面
        if (v.getId() == R.id.ll_country_turnout) {
            intent = new Intent(this, CountryRolloutActivity.class);
            intent.putExtra("cardStr", rolloutCardNo);
            intent.putExtra("agCardSeq", cardSeq);
            intent.putExtra("phoneNumber", phoneNumber);
            intent.putExtra("CCardisBind", isCardBound);
            // Request code 100 is handled in onActivityResult, which refreshes the balance when
            // this screen returns.
            startActivityForResult(intent, 100);
        }
        // 点击确认绑定
        if (v.getId() == R.id.btn_confirm) {
            // The checks run in a fixed order and stop at the first failure, which shows its own
            // toast. The ID check runs before checkAge, which cuts characters 6 to 13 out of the
            // ID number.
            if (!IdCardValidator.isValid(idCardEdit.getText().toString())) {
                showShortToast(R.string.remote_right_identity_number_hint);
            } else if (!PhoneNumberUtils.isValidPhone(phoneEdit.getText().toString())) {
                showShortToast(getResources().getString(R.string.tips_phone_regex));
            } else if (!checkAge(idCardEdit.getText().toString())) {
                showShortToast(R.string.remote_identity_age);
            } else if (!nameEdit.getText().toString().trim().matches(nameRegex)) {
                showShortToast(R.string.country_name_tip);
            } else if (checkCardNo()) {
                intent = new Intent(this, CountryBindMessageCodeActivity.class);
                String nameString = nameEdit.getText().toString();
                //过滤姓名中可能存在的特殊字符
                nameString = nameString.replace("\u2022", "").replace("\u25AA", "").replace("\u2022", "")
                        .replace("\u00B7", "").replace("\u00B7", "").replace(".", "").replace(".", "");
                intent.putExtra("nameStr", nameString);
                Logger.w("dddddddddddddddddddddddd",nameString);
                intent.putExtra("idCardStr", idCardEdit.getText().toString());
                intent.putExtra("phoneStr", phoneEdit.getText().toString());
                // The card number is passed on with its spaces removed.
                intent.putExtra("cardStr", StringUtils.removeSpace(cardNoEdit.getText().toString()));
                intent.putExtra("agCardSeq", agCardSeq);
                intent.putExtra("from", "from_bind");
                // The request code 222 ties this launch to the bind handling in onActivityResult.
                startActivityForResult(intent, 222);
            }
        }
    }

    public void bindTextWatcher(EditText editText) {
        editText.addTextChangedListener(new MainTextWatcher(this));
    }

    /**
     * The button is enabled only when all four fields are non-blank. Whitespace alone counts as
     * blank if TextHelper.isBlank treats it that way.
     */
    public void updateConfirmButton() {
        if (TextHelper.isBlank(nameEdit.getText().toString()) || TextHelper.isBlank(idCardEdit.getText().toString())
                || TextHelper.isBlank(phoneEdit.getText().toString())
                || TextHelper.isBlank(cardNoEdit.getText().toString())) {
            confirmButton.setEnabled(false);
        } else {
            confirmButton.setEnabled(true);
        }

    }

    private boolean checkCardNo() {
        String cardNoStr = cardNoEdit.getText().toString();
        // Only the length is checked, after spaces are removed. "6217 0012 3456 7890" gives 16 and
        // passes, while 17 or 18 characters fail.
        if (StringUtils.removeSpace(cardNoStr).length() != 16 && StringUtils.removeSpace(cardNoStr).length() != 19) {
            showShortToast(R.string.country_card_no_error);
            return false;
        }
        return true;
    }

    // 拿到绑定状态信息，更新界面
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拿到部分信息——绑定状态
        if (requestCode == 222) {
            switch (resultCode) {
                case 222:
                    bindState = "bind_country_card_only";
                    queryAgCardInfo();
                    break;
                case 223:
                    bindState = "bind_couple_card";
                    queryElecCard();
                    break;
            }
            Logger.w("statestate",bindState);
            updateBindViews();
        }
        // 来自转账界面的返回
        else if (requestCode == 100) {
            // 重新获取最新余额
            queryCardBalance();
        }
    }

    // 根据绑定状态更新界面
    final void updateBindViews() {
        // bindState starts as "", so equals is safe. A value other than the two known states
        // leaves every view as it is.
        if (bindState.equals("bind_country_card_only")) {
            nobindingCardLayout.setVisibility(View.GONE);
            bindingCardLayout.setVisibility(View.VISIBLE);
            electricCardNoLeftText.setVisibility(View.GONE);
            electricCardNoText.setVisibility(View.GONE);
            openCardLayout.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.VISIBLE);
            dividerLine2.setVisibility(View.VISIBLE);
        } else if (bindState.equals("bind_couple_card")) {

            nobindingCardLayout.setVisibility(View.GONE);
            bindingCardLayout.setVisibility(View.VISIBLE);
            openCardLayout.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
            dividerLine2.setVisibility(View.GONE);
            // When isCardBound is false, the electronic card number views keep whatever visibility
            // they already had.
            if (isCardBound) {
                electricCardNoLeftText.setVisibility(View.VISIBLE);
                electricCardNoText.setVisibility(View.VISIBLE);
            }

        }
    }

    private void applyCardMode(String cardMode) {
        // Both markers are tested with contains, and "BIND_CARD" is checked first. A string
        // holding neither marker changes nothing.
        if (cardMode.contains("BIND_CARD")) {
            nobindingCardLayout.setVisibility(View.VISIBLE);
            bindingCardLayout.setVisibility(View.GONE);
        } else if (cardMode.contains("NEW_CARD")) {
            nobindingCardLayout.setVisibility(View.VISIBLE);
            bindingCardLayout.setVisibility(View.GONE);
            // 新增卡时隐藏图标
            noBindingCardIcon.setVisibility(View.GONE);
            getTitlebarView().setTitle("新增农补卡");
            isNewCardFlow = false;
        }
    }

    public Boolean checkAge(String idcardNo) {
        SimpleDateFormat sysDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // Characters 6 to 13 are read as a yyyyMMdd birth date, so "110101199001011234" gives
        // "19900101". Fewer than 14 characters makes substring throw.
        String litIdCardNo = idcardNo.substring(6, 14);
        SimpleDateFormat birDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        int age;
        try {
            if (!TextHelper.isBlank(sysDateStr)) {
                Date sysDate = sysDateFormat.parse(sysDateStr);
                Date birDate = birDateFormat.parse(litIdCardNo);
                // AgeCalculator works out the age from the birth date and the system date. If
                // either parse fails, the ParseException is printed and ageValid keeps its earlier
                // value.
                age = AgeCalculator.getAge(birDate, sysDate);
                if (age >= minAge && age <= maxAge) {
                    ageValid = true;
                } else {
                    ageValid = false;
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ageValid;
    }

    /**
     * This handler and the ones below are built at construction time with this activity and the
     * reply class. The query methods pass them to RemoteRequests.
     */
    private JsonResponseHandler<UserInfoResponse> userInfoCallback = new UserInfoCallback(this,
            UserInfoResponse.class);

    private void queryUserInfo() {
        EzucUserInfoCriteria criteria = new EzucUserInfoCriteria();
        criteria.setUid(custNo);
        RemoteRequests.queryEzucUserInfo(this, criteria, userInfoCallback, true, true);
    }

    private JsonResponseHandler<CountryQueryAgCardInfoResponse> agCardInfoCallback = new QueryAgCardCallback(this,
            CountryQueryAgCardInfoResponse.class);

    final void queryAgCardInfo() {
        CountryQueryAgCardInfoCriteria criteria = new CountryQueryAgCardInfoCriteria();
        criteria.setCustNo(custNo);
        criteria.setBindType("05");
        // Uses cardSeq from the incoming extra, unlike openCard, which sends agCardSeq.
        criteria.setCardSeq(cardSeq);
        RemoteRequests.queryAgCardInfo(this, criteria, agCardInfoCallback);
    }

    private JsonResponseHandler<CountryQueryElecCardResponse> elecCardCallback = new QueryElecCardCallback(this,
            CountryQueryElecCardResponse.class);

    final void queryElecCard() {
        Logger.w("查询电子卡与农补卡绑定关系", "查询电子卡与农补卡绑定关系");
        CountryQueryElecCardCriteria criteria = new CountryQueryElecCardCriteria();
        criteria.setCustNo(custNo);
        RemoteRequests.queryElecCard(this, criteria, elecCardCallback);
    }

    private JsonResponseHandler<CountryQueryCardBalanceResponse> balanceCallback = new CountryQueryBalanceCallback(
            this, CountryQueryCardBalanceResponse.class);

    final void queryCardBalance() {
        CountryQueryCardBalanceCriteria criteria = new CountryQueryCardBalanceCriteria();
        criteria.setCustNo(custNo);
        criteria.setCardSeq(cardSeq);
        // The client id comes from ServerConfig.containerAppId.
        criteria.setClientId(ServerConfig.containerAppId);
        RemoteRequests.queryCardBalance(this, criteria, balanceCallback);
    }

    private JsonResponseHandler<CountryCanOpenCardResponse> openCardCallback = new CountryCanOpenCardCallback(this,
            CountryCanOpenCardResponse.class);

    final void openCard() {
        CountryOpenCardCriteria criteria = new CountryOpenCardCriteria();
        criteria.setCredNo(credNo);
        criteria.setCustNo(custNo);
        criteria.setCardSeq(agCardSeq);
        // The first character becomes the surname and the rest the given name, so a
        // three-character name splits 1 + 2. custFullName must be non-null and non-empty, or
        // substring throws.
        criteria.setCustSurName(custFullName.substring(0, 1));
        criteria.setCustName(custFullName.substring(1));
        RemoteRequests.openCard(this, criteria, openCardCallback);
    }

    private JsonResponseHandler<CountrySysDate> sysDateCallback = new CountrySysDateCallback(this, CountrySysDate.class);

    public void querySysDate() {
        RemoteRequests.querySysDate2(this, sysDateCallback, false, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In BIND_CARD mode, back sets result code 1 before finishing, the value
        // CountryListActivity tests in its onActivityResult. In other modes back just finishes.
        // false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK && cardSeq.contains("BIND_CARD")) {
            setResult(1);
            finish();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;

    }

    /**
     * A fixed map of five string entries, built once when the class loads.
     */
    static final Map<String, String> timeDefaults = buildTimeDefaults();

    private static final Map<String, String> buildTimeDefaults() {
        Map<String, String> defaults = new HashMap<String, String>(6);
        defaults.put("minute", "59");
        defaults.put("second", "59");
        defaults.put("millisecond", "59");
        defaults.put("addHour", "12");
        defaults.put("hour", "7");
        return defaults;

    }

    /**
     * 将系统时间转换为毫秒值
     */
    public static long parseDateToMillis(String time) throws ParseException {
        // Uses the same pattern as the system date in checkAge, read in the device's default time
        // zone. Text that does not match throws ParseException.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = null;
        date = sdf.parse(time);
        return date.getTime();

    }
}
