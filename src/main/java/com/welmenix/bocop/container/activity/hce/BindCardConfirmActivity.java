/*
 * Confirms the chosen card before its limits are set. It reads the CardInfo and the brand name
 * from the Intent and shows the last four digits and a brand label. Debit cards show a balance,
 * fetched by a query whose response goes to DebitBalanceRespHandler; other cards show the expiry
 * month. Confirm forwards the card number, type and brand to HceLimitSetActivity.
 */
package com.welmenix.bocop.container.activity.hce;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bean.balance.BalanceCriteria;
import com.welmenix.bocop.container.bean.balance.BalanceResponse;
import com.welmenix.bocop.container.bean.cardinfo.CardInfo;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.net.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.service.account.BalanceService;
import com.welmenix.bocop.container.utils.CardUtils;
import com.welmenix.bocop.container.utils.StringUtils;
import com.dratania.ofa.log.Logger;

/**
 * 名称：BindCardConfirmActivity<br>
 * 描述：绑定卡确认界面<br>
 */
public class BindCardConfirmActivity extends BaseActivity implements
        View.OnClickListener {

    private ImageButton btnLeft;
    private TextView tvTitle;
    private Button btnConfirm;
    private LinearLayout lvDeadline, lvBalance;
    private String mainCardNo;
    private String cardType;
    private TextView tvCardno, tvCardbrand, tvDeadline;
    private String mcardBrand;
    private ResponseHandler<BalanceResponse> getDebitBalanceResponseHandler = new DebitBalanceRespHandler(
            this, BalanceResponse.class);
    private View line;
    private CardInfo cardInfo;
    TextView tvBalance;

    @Override
    public void init() {
        tvTitle.setText(getResources().getText(
                R.string.str_bindcardconfirm_title));
        initData();
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_bindcardconfirm);
        btnLeft = (ImageButton) findViewById(R.id.titlebar_btn_left);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        tvTitle = (TextView) findViewById(R.id.titlebar_title_text);
        lvDeadline = (LinearLayout) findViewById(R.id.lv_deadline);
        lvBalance = (LinearLayout) findViewById(R.id.lv_balance);
        tvCardno = (TextView) findViewById(R.id.tv_cardno);
        tvCardbrand = (TextView) findViewById(R.id.tv_cardbrand);
        tvDeadline = (TextView) findViewById(R.id.tv_deadline);
        tvBalance = (TextView) findViewById(R.id.tv_balance);
        line = findViewById(R.id.line);
    }

    @Override
    public void setEventListener() {
        btnLeft.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public int getPermission() {
        return 3;
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            cardInfo = (CardInfo) getIntent().getSerializableExtra(
                    "positionObj");
            mcardBrand = getIntent().getStringExtra("cardBrand");
            // A missing CardInfo gives an empty card number. The masking substring needs at least
            // four characters and getTime is called on cardInfo directly, so this screen needs a
            // non-null card whose number has four or more characters.
            mainCardNo = cardInfo != null ? cardInfo.getAccno() : "";
            cardType = CardUtils.getCardType(mainCardNo);
            tvCardno.setText("**** **** **** "
                    + mainCardNo.substring(mainCardNo.length() - 4,
                            mainCardNo.length()));
            if (mcardBrand != null) {
                tvCardbrand
                        .setText(mcardBrand.startsWith("PBOC") ? "银联" : mcardBrand);
            }
            tvDeadline.setText(formatDate(cardInfo.getTime()));
            // Type 01 keeps the balance and hides the expiry row; any other type hides the balance
            // row and its divider.
            if ("01".equals(cardType)) {
                lvDeadline.setVisibility(View.GONE);
                getDebitBalance();
            } else {
                lvBalance.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 获取借记卡余额
     */
    private void getDebitBalance() {
        BalanceCriteria criteria = new BalanceCriteria();
        criteria.setUserid(UserIdProvider.getUserId(this));
        // Passes the card's getLmtamt value, or an empty string when there is no card.
        criteria.setLmtamt(cardInfo != null ? cardInfo.getLmtamt() : "");
        BalanceService.query(this, criteria, getDebitBalanceResponseHandler);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.titlebar_btn_left:
            finish();
            break;
        case R.id.btn_confirm:
            // cardType comes from CardUtils applied to the card number. The brand string is passed
            // on unchanged, even when it is null.
            Intent intent = new Intent(this, HceLimitSetActivity.class);
            intent.putExtra("mainCardNo",
                    mainCardNo);
            intent.putExtra("cardType", cardType);
            intent.putExtra("cardBrand", mcardBrand);
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            break;
        default:
            break;
        }
    }

    /**
     * 格式化日期
     */
    private String formatDate(String date) {
        StringBuilder sb = new StringBuilder();
        // Characters 0-3 become the year and 4-5 the month, giving "YYYY年MM月", and any later
        // characters are ignored. Input shorter than six characters throws before anything is
        // appended, so the catch logs it and an empty string is returned, the same as for empty
        // input.
        if (!StringUtils.isEmpty(date)) {
            try {
                String formatYear = date.substring(0, 4);
                String formatMonth = date.substring(4, 6);
                sb.append(formatYear).append("年").append(formatMonth)
                        .append("月");
            } catch (Exception e) {
                Logger.d("格式化日期错误");
            }
        }
        return sb.toString();
    }
}
