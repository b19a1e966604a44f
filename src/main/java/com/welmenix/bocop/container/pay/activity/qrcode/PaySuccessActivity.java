/*
 * Shows the result of a completed QR payment: the order number, payer and receiver numbers, amount
 * and date passed in the intent, with buttons to finish or share. The title bar back button is
 * hidden and the back key gets no default handling, so the finish button is the way out. Finishing
 * returns result code 222 so the screens that opened the payment close as well.
 */
package com.welmenix.bocop.container.pay.activity.qrcode;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.ShareUtil;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.pay.R;
import com.dratania.ofa.log.Logger;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {
    private Button finishButton;
    private TextView flowIdText;
    private TextView receiverText;
    private TextView payerText;
    private TextView receiverTimeText;
    private TextView tradeAmountText;
    private Button shareButton;
    private CheckBox addCheckBox;
    private String orderNo, buyVcpNo, sellVcpNo, trsAmt, trsDate;
    private boolean needPwd = true;

    @Override
    public int getPermission() {
        return 1;
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.pay_activity_success);

    }

    @Override
    public void getDataFromBefore() {
        orderNo = getIntent().getStringExtra("orderNo");
        buyVcpNo = getIntent().getStringExtra("buyVcpNo");
        sellVcpNo = getIntent().getStringExtra("sellVcpNo");
        trsAmt = getIntent().getStringExtra("trsAmt");
        trsDate = getIntent().getStringExtra("trsDate");
        needPwd = getIntent().getBooleanExtra("isNeedPwd", true);
        Logger.i("orderNo-" + orderNo + "\nbuyVcpNo-" + buyVcpNo + "\nsellVcpNo-" + sellVcpNo
                + "\ntrsAmt-" + trsAmt + "\ntrsDate-" + trsDate);
    }

    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.base_transfer_deal);
        // Hiding the back button leaves the finish button as the on-screen way to leave.
        getTitlebarView().getLeftBtn().setVisibility(View.GONE);
        finishButton = (Button) findViewById(R.id.pay_qr_btn_finish);
        flowIdText = (TextView) findViewById(R.id.pay_qr_tv_flowid);
        receiverText = (TextView) findViewById(R.id.pay_qr_tv_receiver);
        payerText = (TextView) findViewById(R.id.pay_qr_tv_payer);
        receiverTimeText = (TextView) findViewById(R.id.pay_qr_tv_receiver_time);
        tradeAmountText = (TextView) findViewById(R.id.pay_qr_tv_trade_amount);
        shareButton = (Button) findViewById(R.id.pay_qr_btn_share);
        addCheckBox = (CheckBox) findViewById(R.id.pay_qr_chb_add);
    }

    @Override
    public void setEventListener() {
        finishButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Values are shown exactly as received in the intent, without formatting.
        flowIdText.setText(orderNo);
        receiverText.setText(sellVcpNo);
        payerText.setText(buyVcpNo);
        tradeAmountText.setText(trsAmt);
        receiverTimeText.setText(trsDate);
    }

    @Override
    public void onClick(View v) {
        if (v == finishButton) {
            // 222 tells onActivityResult in the opening screens to finish as well.
            setResult(222);
            finish();
        } else if (v == shareButton) {
            ShareUtil.showShare(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is never called, so the default back handling in Activity.onKeyDown does not run.
        // Back returns false and all other keys are reported as handled.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return false;
        }
        return true;
    }

}
