/*
 * Shows the result of an NFC transfer in one of two modes, chosen by the "xmppflag" extra. Without
 * it, the payee's name, account, amount in cents and the transfer response arrive as extras, and
 * the payer comes from the application's wave-pay info. With it, both parties, the date and the
 * amount come from a single serialized bill. initData relies on the fields set in
 * getDataFromBefore and the views bound in init. Finishing closes the wait, pay and get screens
 * through their static references and can send an add-contact request for the other party.
 */
package com.welmenix.bocop.container.pay.activity.nfc;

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
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.CardNumberFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.pay.PayApplication;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.bean.PayWaveTradeBillFields;
import com.dratania.ofa.log.Logger;

/**
 * NFC支付成功界面显示
 */
public class PayNfcPaySuccessActivity extends BaseActivity implements View.OnClickListener {
	
	/**上下文*/
	private Context context=null;
	
	/**控件对象*/
	private TextView receiverView;//收款人
	private TextView payerView;//付款人
	private TextView timeView;//交易时间
	private TextView amountView;//交易金额
	private Button finishButton;
	private Button shareButton;
	private CheckBox addContactBox;

	private PayWaveTradeBillFields waveBill;
	
	/**缓存的收款人姓名和收款人账号*/
	private String payeeRealName="";
	private String payeeAccount="";
	
	private String payeeUserId="";
	
	/**缓存的交易金额*/
	private String money="";
	
	/**转账返回的对象*/
	private QrPayResultInfoResponse qrResponse=null;

	private String contactName;//添加为联系人的姓名
	private String contactCardNo;//添加为联系人的账号
	/**
	 * Set from the "xmppflag" extra and false when that extra is missing.
	 */
	private boolean xmppFlag = false;//是否是Xmpp推送的请求
	/**
	 * Defaults to true when the "isContacts" extra is missing, which keeps the add-contact box
	 * hidden.
	 */
	private boolean contactsFlag;//是否已是联系人，为false时显示添加联系人
	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.pay_activity_nfcpay_success);
		context=this;
	}

	@Override
	public void getDataFromBefore() {
		xmppFlag = getIntent().getBooleanExtra("xmppflag", false);
		contactsFlag = getIntent().getBooleanExtra("isContacts", true);
		if (!xmppFlag) {
			// These overwrite the empty defaults and become null when the extras are missing.
			payeeRealName=this.getIntent().getStringExtra("getrealname");
			payeeAccount=this.getIntent().getStringExtra("getaccno");
			payeeUserId=this.getIntent().getStringExtra("getUserid");
			money=this.getIntent().getStringExtra("money");
			qrResponse=(QrPayResultInfoResponse) this.getIntent().getSerializableExtra("qrResponse");
		} else {
			waveBill = (PayWaveTradeBillFields) getIntent().getSerializableExtra("xmppObj");
		}
	}
	
	@Override
	public void init() {
		receiverView=(TextView)findViewById(R.id.pay_tv_nfc_receiver);
		payerView=(TextView)findViewById(R.id.pay_tv_nfc_payer);
		timeView=(TextView)findViewById(R.id.pay_tv_nfc_receiver_time);
		amountView=(TextView)findViewById(R.id.pay_tv_nfc_trade_amount);
		finishButton=(Button)findViewById(R.id.pay_btn_nfc_finish);
		shareButton=(Button)findViewById(R.id.pay_btn_nfc_share);
		addContactBox=(CheckBox)findViewById(R.id.pay_chb_nfc_add);
		getTitlebarView().setTitle(R.string.pay_nfc_paysuccess);
		getTitlebarView().getLeftBtn().setOnClickListener(new PayNfcPaySuccessClickListener(this));
		
	}

	@Override
	public void setEventListener() {
		super.setEventListener();
		finishButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
	}
	
	@Override
	public void initData() {
		// The add-contact checkbox appears only when the caller says the other party is not yet a
		// contact.
		if(!contactsFlag){
			addContactBox.setVisibility(View.VISIBLE);
		}
		if (!xmppFlag) {
			// In this mode the contact to save is the payee.
			contactName=payeeRealName;
			contactCardNo=payeeAccount;
			String receiverString = TextHelper.maskName(context, contactName) + "  " + CardNumberFormatter.tailNumberLabel(context, contactCardNo);
			receiverView.setText(receiverString);
			
			 String payerString = TextHelper.maskName(context, PayApplication.getInstance2().getWavepayInfo().getPayRealname()) +
					 					"  " + CardNumberFormatter.tailNumberLabel(context, PayApplication.getInstance2().getWavepayInfo().getPayAccount());
			payerView.setText(payerString);
			
			// qrResponse must have been passed in this mode or this line fails.
			timeView.setText(qrResponse.getTrandate());
			
			Logger.e("money :  "+money);
			// money is in cents and is converted before the currency unit is appended.
			amountView.setText(AmountFormatter.centsToYuan(money)+getResources().getString(R.string.pay_yuan));
		} else {
			// Without a bill the views keep their layout text.
			if (waveBill != null) {
				String receiverString = TextHelper.maskName(context, waveBill.getIncomeRealName()) + "  " 
						+ CardNumberFormatter.tailNumberLabel(context, waveBill.getIncomeAccount());
				receiverView.setText(receiverString);
				
				// In push mode the contact to save is the payer, the opposite of the branch above.
				contactName = waveBill.getPayRealName();
				contactCardNo = waveBill.getPayAccount();
				String payerString = TextHelper.maskName(context, contactName) + "  " + CardNumberFormatter.tailNumberLabel(context, contactCardNo);
				payerView.setText(payerString);
				
				// The time view keeps its layout text when the bill has no date.
				if (!TextHelper.isBlank(waveBill.getOverDate())) {
					timeView.setText(waveBill.getOverDate());
				}
				// The bill's amount is shown as given, without the cents conversion used for the
				// other mode.
				amountView.setText(waveBill.getMoney()+getResources().getString(R.string.pay_yuan));
			}
		}
	}
	
	 /**
	  * Finishes each NFC screen whose static reference is set, then this one.
	  */
	 final void exitAll() {
		 if(PayNfcWaitActivity.instance!=null){
			 PayNfcWaitActivity.instance.finish();
		 }
		 if(PayNfcActivity.current!=null){
			 PayNfcActivity.current.finish();
		 }
		 if(PayNfcGetActivity.current!=null){
			 PayNfcGetActivity.current.finish();
		 }
		finish();
	  }
	
	private JsonResponseHandler<ResultOnlyResponse> addContactsCallback = new PayNfcAddContactsCallback(this, ResultOnlyResponse.class);

	private void addContactAndExit() {
		AddContactsCriteria criteria = new AddContactsCriteria();
		// The contact is saved under the current easy-pay user id, with remark and bank fields
		// left empty.
		criteria.setCustNo(SessionStore.getCurrentEasyPayUserId(this));
		criteria.setRemark("");
		criteria.setContactName(contactName);
		criteria.setContactCardNo(contactCardNo);
		criteria.setContactBankNo("");
		criteria.setContactBankName("");
		// The screens are finished before the request is sent, so the addContacts response is
		// handled only after the user has already left.
		exitAll();
		BocApiRequests.addContacts(this, criteria, addContactsCallback);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitAll();
		}
		// Returns false for every key without calling super.
		return false;
	}

	@Override
	public void onClick(View v) {
		if(v==finishButton){
			// The checkbox counts only when it was shown, meaning the other party was not yet a
			// contact.
			if (!contactsFlag) {
				if (addContactBox.isChecked()) {
					addContactAndExit();
				} else {
					exitAll();
				}
			} else {
				exitAll();
			}
		}else if(v==shareButton){
			ShareUtil.showShare(PayNfcPaySuccessActivity.this);
		}
	}
}
