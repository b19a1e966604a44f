/*
 * Lets the user move money from the card passed in by the intent to a card chosen from a queried
 * list. Loading the screen queries the limits. showLimit stores the per-transaction limit in
 * limitAmount and fades in a prompt that also shows the remaining daily allowance. One TextWatcher
 * on the three text views enables the next button only while all are non-blank. Tapping the
 * select-card text requests the card list, and CardChooseListener records the picked card. Next
 * checks the amount against limitAmount before showing a confirmation dialog, and
 * requestQuickpassAuth reads the amountStr stored by that click.
 */
package com.welmenix.bocop.container.remote.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.bean.QuickpassAuthtypeCriteria;
import com.welmenix.bocop.base.bean.QuickpassAuthtypeResponse;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.view.dialog.DialogFactory;
import com.welmenix.bocop.base.view.editText.AutoCheckCashEdit;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.CardNumberFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.remote.R;
import com.welmenix.bocop.container.remote.RemoteRequests;
import com.welmenix.bocop.container.remote.bean.CountryCardChooseBean;
import com.welmenix.bocop.container.remote.bean.CountryCustCard;
import com.welmenix.bocop.container.remote.bean.CountryLimitAmountResponse;
import com.welmenix.bocop.container.remote.bean.CountryQueryCardListCriteria;
import com.welmenix.bocop.container.remote.bean.CountryQueryCardListResponse;
import com.welmenix.bocop.container.remote.bean.CountryQueryLimitCriteria;
import com.welmenix.bocop.container.remote.bean.CountryQueryLimitResponse;
import com.welmenix.bocop.container.remote.view.CountryCardChoosePopup;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CountryRolloutActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    private TextView cardNumberText;// 转出卡卡号
    private TextView selectCardText;// 选择转入卡
    private AutoCheckCashEdit amountInput;// 转出金额输入框
    private Button nextStepButton;// 下一步按钮
    private TextView normPromptText;// 额度提示文字
    RelativeLayout normPromptLayout;// 额度提示布局
    private ImageView normCancelIcon;// 隐藏额度提示图标
    /**
     * Comes from the intent extra "cardStr" and is shown formatted in cardNumberText.
     */
    private String cardStr;// 转出卡卡号完整数据
    String amountStr;// 转出金额
    String cardSeq;// 转入卡序号
    String agCardSeq;
    private String custNo;// 用户登录账号
    List<CountryCardChooseBean> cardChooseList;// 卡列表数据
    CountryCardChoosePopup cardChooseView;// 选择转入卡
    public String transferAccount = "";
    /**
     * Per-transaction limit taken from perDanbi; it stays 0.0 until showLimit runs, so before then
     * any positive amount fails the limit check in onClick.
     */
    private double limitAmount;// 限额金额

    /**
     * Sent as elecCardFlag in every card-list query; nothing in this class changes it.
     */
    private String elecCardFlag = "2";
    String phoneNumber;
    /**
     * Indexed by the popup position in onCardChosen, so its order must match the list the popup
     * shows.
     */
    ArrayList<CountryCustCard> cardList;

    @Override
    public int getPermission() {
        return 0;
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.country_activity_rollout);

    }

    private void initViews() {
        cardNumberText = (TextView) findViewById(R.id.tv_cardnumber);
        // Relies on getDataFromBefore having already stored cardStr.
        cardNumberText.setText(CardNumberFormatter.formatCardNumber(cardStr));

        selectCardText = (TextView) findViewById(R.id.tv_select_card);
        amountInput = (AutoCheckCashEdit) findViewById(R.id.et_rollout_account);

        normPromptLayout = (RelativeLayout) findViewById(R.id.rl_norm_prompt);
        normCancelIcon = (ImageView) findViewById(R.id.iv_norm_cancel);
        normPromptText = (TextView) findViewById(R.id.tv_norm_prompt);

        nextStepButton = (Button) findViewById(R.id.btn_nextstep);
        // Starts disabled; updateNextButton turns it on once the card, chosen card and amount
        // texts are all non-blank.
        nextStepButton.setEnabled(false);
    }

    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.country_card_rollout);
        // custNo goes into the limit, card-list and auth requests.
        custNo = SessionStore.getCurrentEasyPayUserId(this);
        initViews();
    }

    @Override
    public void setEventListener() {
        super.setEventListener();
        nextStepButton.setOnClickListener(this);
        selectCardText.setOnClickListener(this);
        // cardNumberText and selectCardText are changed only through setText, which also fires
        // these watchers, so choosing a card re-evaluates the button.
        cardNumberText.addTextChangedListener(this);
        selectCardText.addTextChangedListener(this);
        amountInput.addTextChangedListener(this);
        normCancelIcon.setOnClickListener(new CountryRolloutHideClickListener(this));
    }

    @Override
    public void loadData() {
        super.loadData();
        // Fetching limits on load lets limitAmount be set before the user taps next.
        loadLimit();
    }

    @Override
    public void getDataFromBefore() {
        super.getDataFromBefore();
        Intent intent = getIntent();
        phoneNumber = intent.getStringExtra("phoneNumber");
        cardStr = intent.getStringExtra("cardStr");
        agCardSeq = intent.getStringExtra("agCardSeq");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_nextstep) {
            amountInput.clearFocus();
            amountStr = amountInput.getText().toString().trim();
            if (!TextHelper.isBlank(amountStr)) {
                // Example with limitAmount 300: "500" gives 500 - 300 = 200 > 0 and the limit
                // toast; "300" gives 0 and reaches the dialog; "0" gets the amount toast.
                if (Double.parseDouble(amountStr) != 0) {
                    if ((Double.parseDouble(amountStr) - limitAmount) > 0) {
                        showShortToast(R.string.country_rollout_limit_tip);
                        return;
                    }
                    // selectedCardName is set only by onCardChosen, so it stays null until a card
                    // has been picked.
                    showTransferDialog(amountStr, selectedCardName);
                } else {
                    showShortToast(getString(R.string.country_trans_amount_tip));
                }
            } else {
                showShortToast(getString(R.string.country_input_null));
            }

        } else if (view.getId() == R.id.tv_select_card) {
            CountryQueryCardListCriteria criteria = new CountryQueryCardListCriteria();
            criteria.setCustNo(custNo);
            criteria.setBindType("");
            // The bank id is fixed here; the other filters are sent unchanged on every tap.
            criteria.setBankId("BOC");
            criteria.setDefCard("");
            criteria.setFastPay("");
            criteria.setElecCardFlag(elecCardFlag);
            criteria.setOrderFlag("");
            criteria.setOrderType("");
            // Each tap sends a new request rather than reusing the earlier list.
            queryCardList(criteria);

        }
    }

    /**
     * The tip shows only the last four digits of the chosen card number, so the number needs at
     * least four characters. A blank number shows a toast instead of the dialog.
     */
    private void showTransferDialog(String amountStr, String selectedActName2) {
        if (!TextHelper.isBlank(selectedActName2)) {
            // The confirm listener gets this activity so it can act on the stored amount and card.
            DialogFactory.createDialog(this,
                    getResources().getString(R.string.country_transfer_dialog_title),
                    getString(R.string.country_account_card_transfer_tip, amountStr,
                            selectedActName2.substring(selectedActName2.length() - 4)),
                    new CountryRolloutConfirmClickListener(this)).show();
        } else {
            showShortToast("转入账户为空！");
        }
    }

    /**
     * selectedCardName feeds the dialog tip; selectedActName is read from cardList at the same
     * position.
     */
    String selectedActName, selectedCardName;
    private JsonResponseHandler<QuickpassAuthtypeResponse> quickpassAuthCallback = new
            CountryQuickpassAuthCallback(this, QuickpassAuthtypeResponse.class);

    /**
     * Parses amountStr, so it must run after onClick has stored a non-blank numeric amount.
     */
    final void requestQuickpassAuth() {
        QuickpassAuthtypeCriteria criteria = new QuickpassAuthtypeCriteria();
        criteria.setCustNo(custNo);
        criteria.setChannelFlag("1");
        criteria.setTranAmt(AmountFormatter.formatDecimal(Double.parseDouble(amountStr)));
        criteria.setSystemFlag("bocop");
        criteria.setTrsType("11");
        criteria.setBusType("03");

        RemoteRequests.getQuickpassAuthtype(this, criteria, quickpassAuthCallback);

    }

    private JsonResponseHandler<CountryQueryLimitResponse> limitCallback = new
            CountryQueryLimitCallback(this,
            CountryQueryLimitResponse.class);

    /**
     * Every criteria value is fixed apart from custNo; the response goes to limitCallback.
     */
    protected void loadLimit() {
        CountryQueryLimitCriteria criteria = new CountryQueryLimitCriteria();
        criteria.setCustNo(custNo);
        criteria.setCustType("01");
        criteria.setTranType("05");
        criteria.setSystemFlag("bocop");
        criteria.setChannelFlag("1");
        criteria.setOutCustType("E");
        criteria.setInCustType("E");
        criteria.setOutTrueCust("E");
        criteria.setInTrueCust("E");
        criteria.setOutAcctType("E");
        criteria.setInAcctType("E");
        RemoteRequests.queryLimit2(this, criteria, limitCallback);
    }

    private JsonResponseHandler<CountryQueryCardListResponse> cardListCallback = new
            CountryQueryCardListCallback(this, CountryQueryCardListResponse.class);

    private void queryCardList(CountryQueryCardListCriteria criteria) {
        RemoteRequests.queryCardList(this, criteria, cardListCallback);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateNextButton();

    }

    @Override
    public void afterTextChanged(Editable s) {
        updateNextButton();
    }

    /**
     * Checks only for blank text; whether the amount is zero or over the limit is decided in
     * onClick.
     */
    public void updateNextButton() {
        if (TextHelper.isBlank(cardNumberText.getText().toString())
                || TextHelper.isBlank(selectCardText.getText().toString())
                || TextHelper.isBlank(amountInput.getText().toString())) {
            nextStepButton.setEnabled(false);
        } else {
            nextStepButton.setEnabled(true);
        }
    }

    void showLimit(CountryQueryLimitResponse response) {
        CountryLimitAmountResponse limitResponse = response.getLimitAmount();
        // ".##" with FLOOR keeps at most two decimals and drops any leading zero, for example
        // 37999.567 becomes "37999.56" and 0.5 becomes ".5".
        DecimalFormat df = new DecimalFormat(".##");
        df.setRoundingMode(RoundingMode.FLOOR);
        limitAmount = Double.valueOf(limitResponse.getPerDanbi());
        // Remaining daily allowance, daily cap minus used total: "50000" and "12000.5" give
        // 37999.5. Double.valueOf throws on a null or non-numeric string.
        double dayLimit = Double.valueOf(limitResponse.getPerDays())
                - Double.valueOf(limitResponse.getTolDays());
        normPromptText.setText(String.format(getString(R.string.country_norm_message),
                Double.valueOf(limitAmount),
                df.format(dayLimit).toString()));
        normPromptLayout.setVisibility(View.VISIBLE);
        // The prompt fades in over 2000 ms.
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(2000);
        normPromptLayout.startAnimation(animation);
        // new Handler() binds to the calling thread's looper; CountryRolloutFadeOutTask runs 4000
        // ms after the fade-in starts.
        new Handler().postDelayed(new CountryRolloutFadeOutTask(this), 4000);

    }

    /**
     * Receives the popup's pick and copies the name, account name and sequence of the chosen card
     * into the activity.
     */
    class CardChooseListener implements CountryCardChoosePopup.CountryCardChooseListener {

        @Override
        public void onCardChosen(int position, CountryCardChooseBean bean) {
            selectedCardName = bean.getName();
            // Only the masked number is shown, while the full name stays in selectedCardName for
            // the dialog.
            selectCardText.setText(CardNumberFormatter.maskCardLast4(bean.getName()));
            // position is used as an index into cardList, so a shorter cardList would throw
            // IndexOutOfBoundsException.
            selectedActName = cardList.get(position).getActName();
            cardSeq = cardList.get(position).getCardSeq();
            updateNextButton();
        }

    }


}
