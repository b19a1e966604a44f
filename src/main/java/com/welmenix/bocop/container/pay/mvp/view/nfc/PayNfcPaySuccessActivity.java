/*
 * Result screen after an NFC payment: it shows receiver, payer, time and amount, can save the
 * counterpart as a contact, and closes the NFC flow. getDataFromBefore reads the intent in one of
 * two shapes and builds NfcPayResultPresenter with everything it read. initData then asks the
 * presenter for the bill details, while the PaySuccessView methods here only write into views. The
 * finish button, title back and the back key all end in finishAllNfcActivities, which finishes the
 * NFC screens recorded in the other activities' static activeInstance fields.
 */
package com.welmenix.bocop.container.pay.mvp.view.nfc;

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
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.bean.PayWaveTradeBillFields;
import com.welmenix.bocop.container.pay.mvp.presenter.nfc.NfcPayResultPresenter;

public class PayNfcPaySuccessActivity extends BaseActivity implements View.OnClickListener , PaySuccessView{
	private TextView receiverNameView;
	private TextView payerNameView;
	private TextView receiverTimeView;
	private TextView tradeAmountView;
	private Button finishButton;
	private Button shareButton;
    private PayWaveTradeBillFields billFields;
    /**
     * Defaults to true when the extra is missing, and true keeps the add-contact branch in onClick
     * off.
     */
    private boolean isContacts;
    private CheckBox addContactCheck;
    private String contactName;
    private String contactCardNo;
	private NfcPayResultPresenter presenter;
	
	private Context context=null;
	private String realName="";
	private String accNo="";
	private String userId="";
	private String money="";
	/**
	 * Read only when xmppflag is false; otherwise it stays null.
	 */
	private QrPayResultInfoResponse qrResponse=null;
	/**
	 * True when the screen is opened by PayNfcWaitActivity.openPaySuccess, which sends the bill as
	 * "xmppObj".
	 */
	private boolean isXmppFlag = false;
	
	@Override
	public int getPermission() {
		return 3;
	}
	
	@Override
	public void setLayout() {
		setTitleContentView(R.layout.pay_activity_nfcpay_success);
		context = this;
	}
	
	@Override
	public void getDataFromBefore() {
		isXmppFlag = getIntent().getBooleanExtra("xmppflag", false);
		isContacts = getIntent().getBooleanExtra("isContacts", true);
		// Only one of the two groups is filled. The other keeps its defaults: empty strings and a
		// null qrResponse, or a null billFields. The presenter receives both groups.
		if (!isXmppFlag) {
			realName = getIntent().getStringExtra("getrealname");
			accNo = getIntent().getStringExtra("getaccno");
			userId = getIntent().getStringExtra("getUserid");
			money = getIntent().getStringExtra("money");
			// 二维码支付的返回包
			qrResponse = (QrPayResultInfoResponse) getIntent().getSerializableExtra("qrResponse");
		} else {
			billFields = (PayWaveTradeBillFields) getIntent().getSerializableExtra("xmppObj");
		}

		// initData calls this presenter, so it has to be built before initData runs.
		presenter = new NfcPayResultPresenter(this, this, isXmppFlag, isContacts, qrResponse, billFields, realName, accNo, userId, money);
	}

	@Override
	public void init() {
		receiverNameView = (TextView) findViewById(R.id.pay_tv_nfc_receiver);
		payerNameView = (TextView) findViewById(R.id.pay_tv_nfc_payer);
		receiverTimeView = (TextView) findViewById(R.id.pay_tv_nfc_receiver_time);
		tradeAmountView = (TextView) findViewById(R.id.pay_tv_nfc_trade_amount);
		finishButton = (Button) findViewById(R.id.pay_btn_nfc_finish);
		shareButton = (Button) findViewById(R.id.pay_btn_nfc_share);
		// Hidden until showAddContactOption makes it visible.
		addContactCheck = (CheckBox) findViewById(R.id.pay_chb_nfc_add);
		getTitlebarView().setTitle(R.string.pay_nfc_paysuccess);
		getTitlebarView().getLeftBtn().setOnClickListener(new PaySuccessBackClickListener(this));
	}
	
	@Override
	public void setEventListener() {
		super.setEventListener();

		// Both buttons route to this activity's onClick, which tells them apart by reference.
		finishButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
	}

	@Override
	public void initData() {
		presenter.showBillDetail();
	}
	
	@Override
	public void showReceiverName(String receiverName) {
		receiverNameView.setText(receiverName);
	}
	
	@Override
	public void showPayerName(String payerName) {
		payerNameView.setText(payerName);
	}
	
	@Override
	public void showReceiverTime(String time) {
		receiverTimeView.setText(time);
	}
	
	@Override
	public void showTradeAmount(String amount) {
		tradeAmountView.setText(amount);
	}

	@Override
	public void showAddContactOption() {
		addContactCheck.setVisibility(View.VISIBLE);
	}

	@Override
	public void finishAllNfcActivities(){
		// Each static instance is checked for null because a screen that was never opened leaves
		// it unset. This screen finishes itself last.
		if (PayNfcWaitActivity.activeInstance != null) {
			PayNfcWaitActivity.activeInstance.finish();
		}
		if (PayNfcActivity.activeInstance != null) {
			PayNfcActivity.activeInstance.finish();
		}
		if (PayNfcGetActivity.activeInstance != null) {
			PayNfcGetActivity.activeInstance.finish();
		}
		finish();
	}
    
    /**
     * Builds the request from the current user id and the contact fields, with remark, bank number
     * and bank name as empty strings.
     */
    private void submitAddContact() {
        AddContactsCriteria addContactRequestData = new AddContactsCriteria();
        addContactRequestData.setCustNo(SessionStore.getCurrentEasyPayUserId(this));
        addContactRequestData.setRemark("");
        addContactRequestData.setContactName(contactName);
        addContactRequestData.setContactCardNo(contactCardNo);
        addContactRequestData.setContactBankNo("");
        addContactRequestData.setContactBankName("");

		// The NFC screens are finished before the request is sent, so only AddContactsCallback
		// sees the reply.
		finishAllNfcActivities();
        BocApiRequests.addContacts(this, addContactRequestData, addContactsCallback);
    }

    /**
     * Created at construction, so it already exists before any click can reach submitAddContact.
     */
    private JsonResponseHandler<ResultOnlyResponse> addContactsCallback = new AddContactsCallback(this,
            ResultOnlyResponse.class);
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back closes every recorded NFC screen, not only this one; false is returned for all
			// keys.
			finishAllNfcActivities();
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		if (v == finishButton) {
			// The contact is added only when the counterpart is not already a contact and the box
			// is ticked. presenter.addContact runs before submitAddContact finishes the screens;
			// in every other case, finish just closes the flow.
			if (!isContacts && addContactCheck.isChecked()) {
				// 提交添加至云信息
				presenter.addContact();
                submitAddContact();
			} else {
				finishAllNfcActivities();
			}
		} else if (v == shareButton) {
			// Share opens the share sheet and leaves the screen open.
			ShareUtil.showShare(this);
		}
	}
}
