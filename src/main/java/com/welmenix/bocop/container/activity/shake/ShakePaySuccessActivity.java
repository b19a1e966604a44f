/*
 * Shows the outcome of a finished shake payment and lets the user add the payee as a contact.
 * getDataFromBefore chooses between two input modes by the xmppflag extra: separate name, account,
 * amount and result extras, or one WaveTradeBillFields object under xmppObj. initData fills the
 * text views from whichever was loaded. Finish and Back both close with RESULT_OK, which the
 * screens that launched this one use to close themselves.
 */
package com.welmenix.bocop.container.activity.shake;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.ShareUtil;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bean.ResultOnlyResponse;
import com.welmenix.bocop.container.bean.qr.QrPayResultInfo;
import com.welmenix.bocop.container.bean.transfer.AddContactsCriteria;
import com.welmenix.bocop.container.bean.wav.WaveTradeBillFields;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.http.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.request.transfer.BalanceService;
import com.welmenix.bocop.container.utils.CardUtils;
import com.welmenix.bocop.container.utils.StringUtils;
import com.dratania.ofa.log.Logger;

/** 
 * <p>
 * 摇一摇支付成功Activity
 * </p>
 */
public class ShakePaySuccessActivity extends BaseActivity {

    //付款方姓名及卡号
    private TextView tvPayer;
    //交易金额
    private TextView tvTradeAmount;
    //收款方姓名及卡号
    private TextView tvReceiver;
    //交易时间
    private TextView tvReceiverTime;
    //交易结果（成功）
    private TextView tvSuccess;
    private ImageView ivSuccess;

    private CheckBox chbAdd;
    private Button btnFinish;
    private Button btnShare;

    private String mUserName;
    private String mCardNo;

    /**
     * Set only when xmppflag is true. In that mode, initData leaves every text unset when it is
     * null.
     */
    private WaveTradeBillFields xmpp;

    private QrPayResultInfo payResult;

    /**
     * Assigned in setLayout and used for formatting in initData, so setLayout must run first.
     */
    private Context mContext = null;

    private String mOutRealname = "";
    private String mOutAccno = "";
    private String mInRealname = "";
    private String mInAccno = "";
    private String mInUserid = "";
    private String money = "";
    private boolean xmppFlag = false;
    private boolean isContacts = true;

    @Override
    public int getPermission() {
        return 3;
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.activity_nfcpay_success);
        mContext = this;
    }

    @Override
    public void getDataFromBefore() {
        // When the extras are absent, xmppflag defaults to false and isContacts to true, so a
        // caller that passes nothing gets the separate-extra mode with no contact option.
        xmppFlag = getIntent().getBooleanExtra("xmppflag", false);
        isContacts = getIntent().getBooleanExtra("isContacts", true);
        if (!xmppFlag) {
            mOutRealname = getIntent().getStringExtra("outrealname");
            mOutAccno = getIntent().getStringExtra("outaccno");
            money = getIntent().getStringExtra("money");
            mInRealname = getIntent().getStringExtra("inrealname");
            mInAccno = getIntent().getStringExtra("inaccno");
            mInUserid = getIntent().getStringExtra("inuserid");

            payResult = (QrPayResultInfo) getIntent().getSerializableExtra("payresponse");
        } else {
            xmpp = (WaveTradeBillFields) getIntent().getSerializableExtra("xmppObj");
        }
    }

    @Override
    public void init() {
        startInject();
	    getTitlebarView().setTitle(R.string.shake_success);
        getTitlebarView().getLeftBtn().setOnClickListener(new TitleBackClickListener(this));
    }

    @Override
    public void initData() {
        // 交易成功
        tvSuccess.setText(R.string.shake_success);
        if(!isContacts) {
            // This line only ever shows the checkbox; otherwise its visibility comes from the
            // layout.
            chbAdd.setVisibility(View.VISIBLE);
        }
        if (!xmppFlag) {
            // In this branch mUserName and mCardNo hold the payee's formatted name and card
            // number, and addContcts later sends them.
            mUserName = CardUtils.formatName(mContext, mInRealname);
            mCardNo = CardUtils.formatCardNo(mContext, mInAccno);
            tvReceiver.setText(mUserName + "  "
                    + mCardNo);

            String client = CardUtils.formatName(mContext, mOutRealname)
                    + "  " + CardUtils.formatCardNo(mContext, mOutAccno);
            tvPayer.setText(client);

            // payResult comes from the payresponse extra and must be non-null here.
            tvReceiverTime.setText(payResult.getTrandate());
            Logger.e("money :  " + money);
            // The amount goes through CardUtils.formatAmount here, while the xmpp branch shows
            // getMoney() unchanged.
            tvTradeAmount.setText(CardUtils.formatAmount(money) + getResources().getString(R.string.yuan));
        } else {
            if (xmpp != null) {
                // 收款方数据
                String receiverName = xmpp.getIncomeRealName();
                receiverName = CardUtils.formatName(mContext, receiverName);
                String receiverCardNo = xmpp.getIncomeAccount();
                receiverCardNo = CardUtils.formatCardNo(mContext, receiverCardNo);

                tvReceiver.setText(receiverName + "  " + receiverCardNo);

                // 付款方数据
                mUserName = xmpp.getPayRealName();
                // In this branch mUserName and mCardNo end up holding the payer's details instead
                // of the payee's.
                mUserName = CardUtils.formatName(mContext, mUserName);
                mCardNo = xmpp.getPayAccount();
                mCardNo = CardUtils.formatCardNo(mContext, mCardNo);

                tvPayer.setText(mUserName + "  " + mCardNo);

                // 交易时间
                if (!StringUtils.isBlank(xmpp.getOverDate()))
                    tvReceiverTime.setText(xmpp.getOverDate());

                // 交易金额
                tvTradeAmount.setText(xmpp.getMoney() + getResources().getString(R.string.yuan));
            }
        }
    }

    public void btnFinishClick(View v) {
        // The contact request is sent only when the payee is not yet a contact and the box is
        // checked. Otherwise the screen simply closes.
        if (!isContacts && chbAdd.isChecked()) {
            addContcts();
        } else {
            closeWavePayActivity();
        }
    }

    final void closeWavePayActivity() {
        // RESULT_OK makes ShakePayActivity finish as well, and it passes RESULT_OK further up.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back acts like Finish. The method returns false for every key and never calls super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeWavePayActivity();
            return false;
        }
        return false;
    }

    public void btnShareClick(View v) {
        ShareUtil.showShare(this);
    }

    private void addContcts() {
        AddContactsCriteria params = new AddContactsCriteria();
        params.setUserid(UserIdProvider.getUserId(this));
        // Sends the last four characters of the formatted mCardNo as the card number.
        params.setCardno(mCardNo.substring(mCardNo.length() - 4));
        params.setUsername(mUserName);
        params.setOtherUserid(mInUserid);

        // finish() only schedules the close, so the request below is still sent using this
        // activity.
        closeWavePayActivity();

        BalanceService.addContacts(ShakePaySuccessActivity.this, params, addContactsResponseHandler);
    }

    private ResponseHandler<ResultOnlyResponse> addContactsResponseHandler = new AddContactsResponseHandler(this, ResultOnlyResponse.class);
}
