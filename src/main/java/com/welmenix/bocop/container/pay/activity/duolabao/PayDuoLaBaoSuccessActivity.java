/*
 * Shows the result of a successful DuoLaBao payment. getDataFromBefore reads the payer name,
 * screen card number and pay response from the intent built by PayWaveSoundCallback. initData
 * formats them into the receiver, payer, time and amount views that init bound. The back key, the
 * title back button and the finish button each go through finishWithResult, so the caller receives
 * RESULT_OK from any of them; the share button opens the share UI.
 */
package com.welmenix.bocop.container.pay.activity.duolabao;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.CardNumberFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.bean.qr.PayWaveSoundResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**多乐宝支付成功页面
 *
 */
public class PayDuoLaBaoSuccessActivity extends BaseActivity {
    /**
     * Set in setLayout and used by the name and card-number formatters in initData.
     */
    private Context activityContext = null;
    private TextView receiverView;// 收款方-商户编号
    private TextView payerView;// 付款方-姓名 卡号尾标
    private TextView receiverTimeView;// 收款时间
    private TextView tradeAmountView;// 交易金额
    private Button finishButton;// 完成按钮
    private Button shareButton;// 分享按钮
    /**
     * These defaults are overwritten in getDataFromBefore; getStringExtra yields null when an
     * extra is absent.
     */
    private String payerName = "";
    private String payerAccount = "";
    private String amount = "";
    private String reserved = "";
    private String merchantNo = "";
    private String dateTime = "";

    @Override
    public int getPermission() {
        return 3;
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.pay_activity_duolabaopay_success);
        activityContext = this;
    }

    @Override
    public void getDataFromBefore() {
        payerName = getIntent().getStringExtra("getrealname");
        payerAccount = getIntent().getStringExtra("getaccno");
        // The response must be present, or the next line throws; PayWaveSoundCallback puts it
        // under payresponse.
        PayWaveSoundResponse response = (PayWaveSoundResponse) getIntent().getSerializableExtra("payresponse");
        amount = response.getAmt();
        merchantNo = response.getMchno();
        // The two-space separator is the one formatDateTime's parse pattern expects; any other
        // layout falls back to the current time.
        dateTime = response.getDat() + "  " + response.getTim();
    }

    @Override
    public void init() {
        // Must run before the listeners are set, since finishButton and shareButton are null until
        // bound.
        bindViews();
        getTitlebarView().setTitle(R.string.pay_duolabao_paysuccess);
        getTitlebarView().getLeftBtn().setOnClickListener(new BackClickListener(this));
        finishButton.setOnClickListener(new FinishClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));// 显示分享页面
    }

    private void bindViews() {
        receiverView = (TextView) findViewById(R.id.pay_tv_dlb_receiver);
        payerView = (TextView) findViewById(R.id.pay_tv_dlb_payer);
        receiverTimeView = (TextView) findViewById(R.id.pay_tv_dlb_receiver_time);
        tradeAmountView = (TextView) findViewById(R.id.pay_tv_dlb_trade_amount);
        finishButton = (Button) findViewById(R.id.pay_btn_dlb_finish);
        shareButton = (Button) findViewById(R.id.pay_btn_dlb_share);
    }

    @Override
    public void initData() {
        // Masked name, two spaces, then the card-number tail label.
        String payerTitle = TextHelper.maskName(activityContext, payerName) + "  "
                + CardNumberFormatter.tailNumberLabel(activityContext, payerAccount);
        receiverView.setText(merchantNo);
        payerView.setText(payerTitle);
        receiverTimeView.setText(formatDateTime(dateTime));
        // The response amount is treated as cents and converted by centsToYuan before the yuan
        // suffix is appended.
        tradeAmountView.setText(AmountFormatter.centsToYuan(amount) + getResources().getString(R.string.yuan));
    }

    /**将"yyyyMMdd  HHmmss"格式的时间转为"yyyy-MM-dd  HH:mm:ss"格式,解析失败时使用当前时间
     *
     * @param receiverTimestamp 如"20150722  112400"
     * @return 如2015-07-22  11:24:00
     */
    private static String formatDateTime(String receiverTimestamp) {
        String date;
        SimpleDateFormat receiverFormat = new SimpleDateFormat("yyyyMMdd  HHmmss",
                Locale.getDefault());
        SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss",
                Locale.getDefault());
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields such as month 13 roll
            // over rather than fail.
            date = displayFormat.format(receiverFormat.parse(receiverTimestamp));
        } catch (ParseException e) {
            e.printStackTrace();
            // For example, when the response lacks date and time, the joined string is "null
            // null", which fails to parse, and the current time is shown instead.
            date = displayFormat.format(System.currentTimeMillis());
        }
        return date;
    }

    /**
     * Used by the back key and by both click listeners, so each exit reports the payment as done
     * to the caller.
     */
    final void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes through finishWithResult; the method returns false for every key and never
        // calls super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
        }
        return false;
    }
}
