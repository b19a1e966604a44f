/*
 * Shows the result of a finished transfer from values passed in the launching Intent, and closes
 * the earlier transfer screens on leaving. getDataFromBefore copies the extras into fields, init
 * binds the views and click listeners, and setData fills the views from those fields, so setData
 * depends on the fields already being read. For a receiver who is not yet a contact, a checkbox is
 * shown; if it is ticked when the finish button is pressed, an add-contact request is sent before
 * the transfer screens close. The back key uses the same exit path without the add-contact step.
 */
package com.welmenix.bocop.container.trans.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.ShareUtil;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.AddContactsCriteria;
import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.trans.R;
import com.dratania.ofa.utils.StringUtils;

/**
 * 转账 转账成功页
 */
public class TransAccountSuccessActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getPermission() {
        return 3;
    }

    private TextView payerView;
    private TextView receiverView;
    private TextView receiveTimeView;
    private TextView amountView;
    private TextView feeView;
    private CheckBox addContactCheck;
    private Button finishButton;
    private Button shareButton;

    /**
     * Transfer details copied from the Intent extras; a string extra that was not supplied stays
     * null.
     */
    private String receiverName;
    private String receiverNumber;
    private String payerName;
    private String receiveTime;
    private String tradeAmount;
    private String tradeFee;
    /**
     * Defaults to false when the extra is absent, so the add-contact checkbox is then offered.
     */
    private boolean isContacts;
    private String bankName;
    private String bankId;

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.trans_activity_success);
    }

    @Override
    public void getDataFromBefore() {
        super.getDataFromBefore();
        receiverName = getIntent().getStringExtra("receiverName"); // 收款人姓名
        receiverNumber = getIntent().getStringExtra("receiverNumber"); // 收款人卡号
        payerName = getIntent().getStringExtra("payer"); // 付款人姓名
        receiveTime = getIntent().getStringExtra("receiveTime"); // 转账时间
        tradeAmount = getIntent().getStringExtra("tradeAmount"); // 交易金额
        tradeFee = getIntent().getStringExtra("tracfee"); // 手续费
        isContacts = getIntent().getBooleanExtra("isContacts", false); // 是否属于联系人
        bankName = getIntent().getStringExtra("rcvbankName"); // 收款行名称
        bankId = getIntent().getStringExtra("rcvbankId"); // 收款行号
    }

    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.trans_str_success);
        payerView = (TextView) findViewById(R.id.trans_suc_tv_payer);
        receiverView = (TextView) findViewById(R.id.trans_suc_tv_receiver);
        receiveTimeView = (TextView) findViewById(R.id.trans_suc_tv_receiver_time);
        amountView = (TextView) findViewById(R.id.trans_suc_tv_trade_amount);
        feeView = (TextView) findViewById(R.id.trans_suc_tv_trade_fee);
        addContactCheck = (CheckBox) findViewById(R.id.trans_suc_chb_add);
        finishButton = (Button) findViewById(R.id.trans_suc_btn_finish);
        shareButton = (Button) findViewById(R.id.trans_suc_btn_share);
        finishButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    @Override
    public void setData() {
        // Only receivers who are not yet contacts get the checkbox made visible; otherwise it
        // keeps the visibility the layout gives it.
        if (!isContacts) {
            addContactCheck.setVisibility(View.VISIBLE);
        }
        // Shows the masked name plus the last four card characters, e.g. 6222000012345678 is shown
        // with 尾号5678; the number must have at least four characters.
        receiverView.setText(TextHelper.maskName(this, receiverName) + "  尾号"
                + receiverNumber.substring(receiverNumber.length() - 4, receiverNumber.length()));
        payerView.setText(payerName);
        // An empty or missing time leaves the view's existing text in place.
        if (!StringUtils.isEmpty(receiveTime)) {
            receiveTimeView.setText(receiveTime);
        }
        // The amount goes through AmountFormatter.centsToYuan, while the fee on the next line is
        // shown as received with 元 appended.
        amountView.setText(AmountFormatter.centsToYuan(tradeAmount) + getResources().getString(R.string.yuan));
        feeView.setText(tradeFee + "元");
    }

    @Override
    public void onClick(View v) {
        if (v == finishButton) {
            // The request is only sent for a non-contact whose box is ticked; it is fired without
            // waiting, the screen closes at once, and the reply goes to addContactCallback.
            if (!isContacts && addContactCheck.isChecked()) {
                addContact();
            }
            exitToHome();
        } else if (v == shareButton) {
            ShareUtil.showShare(TransAccountSuccessActivity.this);
        }
    }

    /**
     * Finishes the transfer entry and message-code screens by their simple class names through the
     * application's activity manager, then this page, so none of them stay behind it.
     */
    private void exitToHome() {
        BaseApplication application = (BaseApplication) getApplication();
        application.getActivityManager().finishActivity(TransAccountActivity.class.getSimpleName());
        application.getActivityManager().finishActivity(TransMsgCodeActivity.class.getSimpleName());
        finish();
    }

    /**
     * Built when the activity object is created and reused for every add-contact request.
     */
    private JsonResponseHandler<ResultOnlyResponse> addContactCallback = new TransSuccessCallback(this, ResultOnlyResponse.class);

    private void addContact() {
        // The contact is built from the receiver details read from the Intent, with an empty
        // remark and the session's current user as owner.
        AddContactsCriteria criteria = new AddContactsCriteria();
        criteria.setCustNo(SessionStore.getCurrentEasyPayUserId(this));
        criteria.setRemark("");
        criteria.setContactName(receiverName);
        criteria.setContactCardNo(receiverNumber);
        criteria.setContactBankNo(bankId);
        criteria.setContactBankName(bankName);
        BocApiRequests.addContacts(this, criteria, addContactCallback);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through exitToHome, so no contact is added on this path; super.onKeyDown is
        // not called for any key.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exitToHome();
                break;
        }
        return false;
    }


}
