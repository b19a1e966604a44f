/*
 * Shows the outcome of a completed credit card repayment transfer. getDataFromBefore copies the
 * flow number, both account numbers, the date and the amount from the launching intent into
 * fields. init then finds the text views and writes those fields into them, so init depends on
 * getDataFromBefore having run first. The two button handlers close the screen or open the share
 * panel.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.ShareUtil;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.container.wallet.R;
import com.dratania.ofa.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 信用卡转账(还款)成功详情
 * 
 */
public class WalletCreditCardRepaySuccessActivity extends BaseActivity {

    private TextView flowIdView; //交易流水号

    private TextView accountInView; //转入账户

    private TextView accountOutView; //转出账户

    private TextView dateView; //转账日期

    private TextView moneyView;//转账金额

    private String flowId;//接口返回的交易流水号

    private String accountIn;//转入账号

    private String accountOut; //转出账户

    private String transferDate;//转账日期

    private String transferMoney;//转账金额

    @Override
    public int getPermission() {
        return 3;
    }

    /**
     * 设置标题视图内容的布局
     */
    @Override
    public void setLayout() {
        setTitleContentView(R.layout.wallet_activity_credit_card_repay_success);
    }

    /**
     * 从前一个activity获取携带的数据
     */
    @Override
    public void getDataFromBefore() {
        Intent intent = getIntent();
        // Without an intent only a debug line is logged and all five fields stay null.
        if (intent == null) {
            Logger.d("CreditCardRepaySuccessActivity", "传送过来的数据位null");
        } else {
            flowId = intent.getStringExtra("flowId");
            accountIn = intent.getStringExtra("accountIn");
            accountOut = intent.getStringExtra("accountOut");
            transferDate = intent.getStringExtra("transferDate");
            transferMoney = intent.getStringExtra("transferMoney");

        }

    }

    /**
     * 对界面进行初始化
     */
    @Override
    public void init() {
        flowIdView = (TextView) findViewById(R.id.credit_repay_success_flowid);
        accountInView = (TextView) findViewById(R.id.credit_repay_success_account_in);
        accountOutView = (TextView) findViewById(R.id.credit_repay_success_account_out);
        dateView = (TextView) findViewById(R.id.credit_repay_success_date);
        moneyView = (TextView) findViewById(R.id.credit_repay_success_money);
        getTitlebarView().setTitle(R.string.wallet_acc_card_repay_success);

        flowIdView.setText(flowId);
        // Each account is shown as the end-number label plus its last four characters, so an
        // account ending in 5678 shows 5678 after the label; both account strings must be non-null
        // and at least four characters long.
        accountInView.setText(getString(R.string.wallet_more_end_no)
                              + accountIn.substring(accountIn.length() - 4));
        accountOutView.setText(getString(R.string.wallet_more_end_no)
                               + accountOut.substring(accountOut.length() - 4));
        dateView.setText(formatTransferDate(transferDate));
        // The raw amount string goes through AmountFormatter and is framed by a currency sign in
        // front and the yuan unit after it.
        moneyView.setText("￥" + AmountFormatter.formatAmount(transferMoney) + "元");
    }

    /**
     * 返回
     * @param view
     */
    public void creditRepayBtnBackClick(View view) {
        finish();
    }

    /**
     * 转账时间为空时返回当前时间，否则返回转账时间
     * @param transferDate
     * @return 显示的时间
     */
    private String formatTransferDate(String transferDate) {
        // A non-empty transfer date is shown as given. Only a null or empty date falls back to
        // the device clock.
        if (transferDate != null && !"".equals(transferDate)) {
            return transferDate;
        } else {
            // The fallback uses the device's default time zone and puts two spaces between the
            // date and the time.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            return sdf.format(new Date(System.currentTimeMillis()));
        }
    }

    /**
     * The View parameter gives this method the signature Android uses for click handlers named in
     * a layout; the current activity is handed to the share helper.
     */
    public void btnShareClick(View view) {
        ShareUtil.showShare(this);
    }

}
