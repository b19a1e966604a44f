/*
 * Shows the result of a shake payment and closes with RESULT_OK. Its data comes in one of two
 * forms chosen by the "xmppflag" extra: separate name, account and amount extras with a
 * QrPayResultInfoResponse, or a single PayWaveTradeBillFields object. getDataFromBefore reads the
 * chosen form, init looks up the views and initData fills them. The finish button may also save
 * the receiver as a contact when the screen was not opened from contacts.
 */
package com.welmenix.bocop.container.pay.activity.shake;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.ShareUtil;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.AddContactsCriteria;
import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.bean.qr.QrPayResultInfoResponse;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.widget.CardNumberFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.bean.PayWaveTradeBillFields;
import com.welmenix.bocop.container.pay.util.AmountUtil;
import com.dratania.ofa.log.Logger;

public class PayShakePaySuccessActivity extends BaseActivity implements View.OnClickListener{

    /** 标题文本 */
    private TextView titleText;
    /** 收款方文本 */
    private TextView receiverText;
    /** 付款方文本 */
    private TextView payerText;
    /** 收款时间文本 */
    private TextView receiveTimeText;
    /**交易金额文本*/
    private TextView amountText;
    /**完成按钮*/
    private Button finishButton;
    /**分享按钮*/
    private Button shareButton;
    /**支付返回*/
    private QrPayResultInfoResponse payResponse;
    /**我的账单界面信息*/
    private PayWaveTradeBillFields waveBill;
    /**添加我的联系人*/
    private CheckBox addContactCheck;
    /** 收款人名称*/
    private String payeeName;
    /** 收款人账户*/
    private String payeeAccount;

    /**
     * Set in setLayout and used by initData for masking and formatting, so setLayout has to run
     * before initData.
     */
    private Context context = null;

    /**
     * These empty defaults are replaced only in the separate-extras form; in the bill form they
     * stay empty and waveBill is used instead.
     */
    private String outRealName = "";
    private String outAccNo = "";
    private String inRealName = "";
    private String inAccNo = "";
    private String inUserId = "";
    private String money = "";
    /**
     * Defaults to false when the extra is absent, which selects the separate-extras form.
     */
    private boolean xmppFlag = false;
    /**是否来自我的联系人*/
    private boolean fromContacts=true;

    /** 添加联系人回调*/
    private JsonResponseHandler<ResultOnlyResponse> addContactCallback = new ResultOnlyHandler(PayShakePaySuccessActivity.this, ResultOnlyResponse.class);

    @Override
    public int getPermission() {
        return 3;
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.pay_activity_shakepay_success);
        context = this;
    }

    @Override
    public void getDataFromBefore() {
        xmppFlag = getIntent().getBooleanExtra("xmppflag", false);
        fromContacts=getIntent().getBooleanExtra("isContacts", true);
        if (!xmppFlag) {
            outRealName = getIntent().getStringExtra("outrealname");
            outAccNo = getIntent().getStringExtra("outaccno");

            money = getIntent().getStringExtra("money");

            inRealName = getIntent().getStringExtra("inrealname");
            inAccNo = getIntent().getStringExtra("inaccno");
            inUserId = getIntent().getStringExtra("inuserid");
            // This form needs payresponse to be present, because initData reads its trade date
            // without a null check.
            payResponse = (QrPayResultInfoResponse) getIntent().getSerializableExtra("payresponse");

        } else {
            // In this form only the bill is read; initData checks it for null and leaves the views
            // untouched when it is missing.
            waveBill=(PayWaveTradeBillFields)getIntent().getSerializableExtra("xmppObj");
        }
    }

    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.pay_shake_success);
        getTitlebarView().getLeftBtn().setOnClickListener(new PaySuccessClickListener(this));
        titleText=(TextView)findViewById(R.id.pay_tv_success);
        receiverText=(TextView)findViewById(R.id.pay_tv_receiver);
        payerText=(TextView)findViewById(R.id.pay_tv_payer);
        receiveTimeText=(TextView)findViewById(R.id.pay_tv_receiver_time);
        amountText=(TextView)findViewById(R.id.pay_tv_trade_amount);
        finishButton=(Button)findViewById(R.id.pay_btn_finish);
        shareButton=(Button)findViewById(R.id.pay_btn_share);
        addContactCheck = (CheckBox) findViewById(R.id.pay_chb_add);
    }

    @Override
    public void initData() {
        titleText.setText(R.string.pay_shake_success);
        if (!fromContacts) {
            // The check box is only ever made visible here; when fromContacts is true its
            // visibility is whatever the layout sets.
            addContactCheck.setVisibility(View.VISIBLE);
        }
        // In this branch payeeName and payeeAccount hold the real receiver, and addContact sends
        // exactly these values.
        if (!xmppFlag) {
            payeeName = inRealName;
            payeeAccount = inAccNo;
            // The receiver is shown as a masked name, two spaces, then the account tail label from
            // CardNumberFormatter; the payer line below uses the same pattern.
            receiverText.setText(TextHelper.maskName(context,inRealName) + "  " + CardNumberFormatter.tailNumberLabel(context, inAccNo));
            String payerName = TextHelper.maskName(context,outRealName);
            String payerAccount =CardNumberFormatter.tailNumberLabel(context, outAccNo);
            payerText.setText(payerName + "  " + payerAccount);
            receiveTimeText.setText(payResponse.getTrandate());
            Logger.e("money :  " + money);

            // money is formatted by AmountUtil and followed by the yuan string resource.
            amountText.setText(AmountUtil.formatMoney(money)+getResources().getString(R.string.pay_yuan));
        } else {
            if (waveBill != null) {
                String receiverName = TextHelper.maskName(context,waveBill.getIncomeRealName());
                String receiverAccount =CardNumberFormatter.tailNumberLabel(context, waveBill.getIncomeAccount());
                receiverText.setText(receiverName + "  " + receiverAccount);
                // In this form payeeName and payeeAccount take the bill's payer fields, already
                // masked and turned into a tail label, and addContact would send those display
                // strings.
                payeeName = TextHelper.maskName(context,waveBill.getPayRealName());
                payeeAccount =CardNumberFormatter.tailNumberLabel(context, waveBill.getPayAccount());
                payerText.setText(payeeName + "  " + payeeAccount);
                // The receive time is set only when the bill has a non-blank end date.
                if (!TextHelper.isBlank(waveBill.getOverDate())) {
                    receiveTimeText.setText(waveBill.getOverDate());
                }
                // The bill's money is shown as stored, without AmountUtil formatting.
                amountText.setText(waveBill.getMoney()+getResources().getString(R.string.pay_yuan));
            }
        }
    }

    @Override
    public void setEventListener() {
        super.setEventListener();
        finishButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    /**
     * The finish button, the back key and addContact all leave the screen through this method, so
     * the caller gets RESULT_OK from each of them.
     */
    final void finishWithResult(){
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen with RESULT_OK instead of the default back handling; the method
        // returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
        }
        return false;
    }

    /**
     * 添加联系人
     */
    private void addContact() {
        AddContactsCriteria criteria = new AddContactsCriteria();
        criteria.setCustNo(SessionStore.getCurrentEasyPayUserId(PayShakePaySuccessActivity.this));
        criteria.setRemark("");
        criteria.setContactName(payeeName);
        criteria.setContactCardNo(payeeAccount);
        criteria.setContactBankNo("");
        criteria.setContactBankName("");
        // The screen is finished before the request is sent. finish only schedules the close, so
        // the request still goes out, and the reply goes to ResultOnlyHandler.
        finishWithResult();
        BocApiRequests.addContacts(PayShakePaySuccessActivity.this, criteria, addContactCallback);
    }

    @Override
    public void onClick(View v) {
        if(v==finishButton){//完成按钮
            // A contact is added only when the screen was not opened from contacts and the box is
            // checked. addContact finishes the screen itself, which is why the method returns
            // right after it.
            if (!fromContacts) {
                if (addContactCheck.isChecked()) {
                    addContact();
                    return;
                }
            }
            finishWithResult();
        }else if (v == shareButton) {// 分享
            ShareUtil.showShare(PayShakePaySuccessActivity.this);
        }
    }
}
