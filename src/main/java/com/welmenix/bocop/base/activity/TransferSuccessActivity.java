/*
 * Shows the final outcome of a transfer, built from the TransferInfo passed in the intent, and
 * handles the user's exit from that screen. init runs in a fixed order: views are found and every
 * detail row is hidden, fields whose values contain the marker "INVISIBLE" are blanked, the values
 * are bound to text, and then each row is shown only where the TransferInfo value lacks the
 * marker. For a payFlag 0, non-shop transfer flagged as going to a contact, a contact lookup runs,
 * and pressing finish may first add the receiver as a contact. Leaving either closes the chain of
 * wave and QR pay screens or returns result 222.
 */
package com.welmenix.bocop.base.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.ShareUtil;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.bean.AddContactsCriteria;
import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.bean.trans.QueryContactCriteria;
import com.welmenix.bocop.base.bean.trans.QueryContactResponse;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.dratania.ofa.log.Logger;

/**
 * This activity is the finally transfer result.
 */
public class TransferSuccessActivity extends BaseActivity implements View.OnClickListener{
	private TextView trandateText,dealdateText,feeText;
	private Button finishButton,shareButton;
	private TextView payerText,receiverText,amountText,flowIdText,successText;
	private String flowId,inCardNum,targetName,outCardNum,payName,tranDate,
		dealDate,tranFee,transferAmount,bankId,bankName;
	/**
	 * Read by the finish button: once true, a checked add-contact box no longer triggers another
	 * add request.
	 */
	boolean contactAdded;
	/**
	 * Taken from the "payflag" extra, with a default of 0. A value of 1 hides the add-contact box,
	 * and any non-zero value skips the contact lookup.
	 */
	private int payFlag = 0;
	private boolean isContact;
	private LinearLayout dealdateLayout,feeLayout,flowIdLayout,receiverLayout,trandateLayout,
			amountLayout,payerLayout;
	private View lineDealdate,flowIdLine,receiverLine,payerLine,trandateLine,feeLine;
	CheckBox addContactCheck;
	TransferInfo transferInfo;
	/**
	 * True when TransferInfo's from value contains "isShop". Shop payments show the receiver name
	 * unmasked and never offer to add a contact.
	 */
	private boolean isShopPayment = false;

	/**
	 * Both callbacks are built once per activity instance and reused for every request they serve.
	 */
	private JsonResponseHandler<QueryContactResponse> queryContactCallback =
		new TransferContactQueryCallback(this, QueryContactResponse.class);

	private JsonResponseHandler<ResultOnlyResponse> addContactCallback =
		new TransferResultCallback(this, ResultOnlyResponse.class);

	@Override
	public int getPermission() {
		return 3;
	}
	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_transfer_successful);
	}

	@Override
	public void getDataFromBefore() {
		Intent intent = getIntent();
		// Precondition: the transferinfo extra must be present, and its string fields non-null,
		// because every later step calls methods on them directly.
		transferInfo = (TransferInfo)intent.getSerializableExtra("transferinfo");
		payFlag = getIntent().getIntExtra("payflag", 0);
		flowId = transferInfo.getFlowid();
		inCardNum = transferInfo.getInCardNum();
		targetName = transferInfo.getTargetName();
		outCardNum = transferInfo.getOutCardNum();
		payName = transferInfo.getPayName();
		tranDate = transferInfo.getTrandate();
		dealDate = transferInfo.getDealdate();
		tranFee = transferInfo.getTracfee();
		transferAmount = transferInfo.getTransferAccount();
		bankId = transferInfo.getBankid();
		bankName = transferInfo.getBankname();
		isContact = transferInfo.isContacts();
		Logger.e("isShop--"+transferInfo.getFrom());
		// from is only inspected when non-blank, so a missing value leaves isShopPayment false.
		// Because contains is used, any from value holding "isShop" counts.
		if(!TextHelper.isBlank(transferInfo.getFrom())){
			isShopPayment = transferInfo.getFrom().contains("isShop");
		}
	}

	@Override
	public void init() {
		// clearHiddenFields must run before bindDetails so that marked values bind as empty text.
		// showNonHiddenRows runs last and reads the untouched transferInfo getters to undo the
		// hiding done in initViews.
		initViews();
		clearHiddenFields();
		bindDetails();
		showNonHiddenRows();
	}

	private void showNonHiddenRows() {
		// Checks read transferInfo rather than the fields, because the fields have already lost
		// the marker.
		if(!transferInfo.getFlowid().contains("INVISIBLE")) {
			flowIdLayout.setVisibility(View.VISIBLE);
			flowIdLine.setVisibility(View.VISIBLE);
		}
		// A party row shows if either its card number or its name is visible. For example, a
		// hidden name with a visible card still shows the receiver row.
		if(!transferInfo.getInCardNum().contains("INVISIBLE")
				|| !transferInfo.getTargetName().contains("INVISIBLE")) {
			receiverLayout.setVisibility(View.VISIBLE);
			receiverLine.setVisibility(View.VISIBLE);

		}
		if(!transferInfo.getOutCardNum().contains("INVISIBLE")
				|| !transferInfo.getPayName().contains("INVISIBLE")) {
			payerLayout.setVisibility(View.VISIBLE);
			payerLine.setVisibility(View.VISIBLE);
		}
		if(!transferInfo.getTrandate().contains("INVISIBLE")) {
			trandateLayout.setVisibility(View.VISIBLE);
			trandateLine.setVisibility(View.VISIBLE);
		}
		if(!transferInfo.getDealdate().contains("INVISIBLE")) {
			dealdateLayout.setVisibility(View.VISIBLE);
			lineDealdate.setVisibility(View.VISIBLE);
		}
		if(!transferInfo.getTracfee().contains("INVISIBLE")) {
			feeLayout.setVisibility(View.VISIBLE);
			feeLine.setVisibility(View.VISIBLE);
		}
		// The amount row has no divider line of its own to reveal.
		if(!transferInfo.getTransferAccount().contains("INVISIBLE")) {
			amountLayout.setVisibility(View.VISIBLE);
		}

		if (payFlag == 1) {
			addContactCheck.setVisibility(View.GONE);
		}

		// The lookup runs only for a contact-flagged, payFlag 0, non-shop transfer. In every other
		// case the add-contact box is hidden.
		if (isContact && payFlag == 0 && !isShopPayment) {
			queryContact();
		} else {
			addContactCheck.setVisibility(View.GONE);
		}

	}

	private void bindDetails() {
		String payerString;
		String receiverString;
		if(isShopPayment){
			// Only the last four characters of outCardNum are shown, or all of a shorter one.
			// For example, "6217000012345678" gives "5678".
			payerString = (TextHelper.isBlank(payName)?"" :
					TextHelper.maskName(this, payName) + "  ")+
					getString(R.string.base_bill_detail_last_number, outCardNum.substring(Math.max(0, outCardNum.length() - 4), outCardNum.length()));
			// In shop payments the receiver is the plain target name, without masking or a card
			// suffix.
			receiverString = targetName;
		}else{
			// A non-blank name is masked and followed by two spaces before the card-suffix text. A
			// blank name leaves only the suffix, and Math.max keeps a card shorter than four
			// characters whole.
			payerString = (TextHelper.isBlank(payName)?"" :
					TextHelper.maskName(this, payName) + "  ") +
					getString(R.string.base_bill_detail_last_number, outCardNum.substring(Math.max(0, outCardNum.length() - 4), outCardNum.length()));
			receiverString = (TextHelper.isBlank(targetName)?"" :
					TextHelper.maskName(this, targetName) + "  ") +
					getString(R.string.base_bill_detail_last_number, inCardNum.substring(Math.max(0, inCardNum.length() - 4), inCardNum.length()));
		}
		payerText.setText(payerString);
		receiverText.setText(receiverString);
		// centsToYuan converts the cent string before "元" is appended. The fee below goes through
		// the same conversion.
		amountText.setText(AmountFormatter.centsToYuan(transferAmount) + "元");
		flowIdText.setText(flowId);
		trandateText.setText(tranDate);
		dealdateText.setText(dealDate);
		String fee = AmountFormatter.centsToYuan(tranFee) + "元";
		feeText.setText(fee);
		// Listeners are attached only after the text is bound, so a click always sees the
		// filled-in details.
		finishButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
	}

	private void clearHiddenFields() {
		// A marked value becomes an empty string rather than null, so later calls such as
		// substring and contains still work on it.
		flowId = flowId.contains("INVISIBLE")?"":flowId;
		inCardNum = inCardNum.contains("INVISIBLE")?"":inCardNum;
		targetName = targetName.contains("INVISIBLE")?"":targetName;
		outCardNum = outCardNum.contains("INVISIBLE")?"":outCardNum;
		payName = payName.contains("INVISIBLE")?"":payName;
		tranDate = tranDate.contains("INVISIBLE")?"":tranDate;
		dealDate = dealDate.contains("INVISIBLE")?"":dealDate;
		tranFee = tranFee.contains("INVISIBLE")?"":tranFee;
		transferAmount = transferAmount.contains("INVISIBLE")?"":transferAmount;
	}

	private void initViews() {
		// The title bar's left button is hidden, so the title bar offers no way back.
		getTitlebarView().getLeftBtn().setVisibility(View.GONE);
		finishButton = (Button)findViewById(R.id.btn_finish);
		shareButton = (Button)findViewById(R.id.btn_share);
		payerText = (TextView)findViewById(R.id.tv_payer);
		receiverText = (TextView)findViewById(R.id.tv_receiver);
		trandateText = (TextView)findViewById(R.id.tv_trandate);
		dealdateText = (TextView)findViewById(R.id.tv_dealdate);
		amountText = (TextView)findViewById(R.id.tv_trade_amount);
		flowIdText = (TextView)findViewById(R.id.tv_flowid);
		feeText = (TextView)findViewById(R.id.tv_trade_fee);
		successText = (TextView)findViewById(R.id.tv_success);
		addContactCheck = (CheckBox)findViewById(R.id.pay_aa_chb_add);

		flowIdLayout = (LinearLayout) findViewById(R.id.ll_flowid);
		flowIdLayout.setVisibility(View.GONE);
		flowIdLine = (View) findViewById(R.id.line_flowid);
		flowIdLine.setVisibility(View.GONE);
		receiverLayout = (LinearLayout) findViewById(R.id.ll_receiver);
		receiverLayout.setVisibility(View.GONE);
		receiverLine = (View) findViewById(R.id.line_receiver);
		receiverLine.setVisibility(View.GONE);
		payerLayout = (LinearLayout)findViewById(R.id.ll_payer);
		payerLayout.setVisibility(View.GONE);
		payerLine = (View) findViewById(R.id.line_payer);
		payerLine.setVisibility(View.GONE);
		trandateLayout = (LinearLayout) findViewById(R.id.ll_trandate);
		trandateLayout.setVisibility(View.GONE);
		trandateLine = (View) findViewById(R.id.line_trandate);
		trandateLine.setVisibility(View.GONE);
		dealdateLayout = (LinearLayout)findViewById(R.id.ll_dealdate);
		dealdateLayout.setVisibility(View.GONE);
		lineDealdate = (View) findViewById(R.id.line_dealdate);
		lineDealdate.setVisibility(View.GONE);
		feeLayout = (LinearLayout)findViewById(R.id.ll_trade_fee);
		feeLayout.setVisibility(View.GONE);
		feeLine = (View) findViewById(R.id.line_fee);
		feeLine.setVisibility(View.GONE);
		amountLayout = (LinearLayout)findViewById(R.id.ll_trade_amount);
		amountLayout.setVisibility(View.GONE);

		// Only a from value of exactly "repay" switches the title and headline to the repayment
		// string. Every other value uses the deal string.
		if("repay".equals(transferInfo.getFrom())) {
			//判断是否是还款
			getTitlebarView().setTitle(R.string.base_transfer_repay);
			successText.setText(R.string.base_transfer_repay);
		} else {
			getTitlebarView().setTitle(R.string.base_transfer_deal);
			successText.setText(R.string.base_transfer_deal);
		}
	}


	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.btn_finish) {
			onFinishButtonClicked();
		} else if (v.getId() == R.id.btn_share){
            // 分享
            ShareUtil.showShare(this);
		}
	}

    private void onFinishButtonClicked() {
		// Adding a contact takes priority. A finish press with the box checked only sends the add
		// request and does not leave the screen.
		if (!contactAdded && addContactCheck.isChecked() &&
				isContact && !isShopPayment) {
			addContact();
		} else if ("wave".equals(transferInfo.getFrom()) || "isShop".equals(transferInfo.getFrom())) {
			finishWavePayFlow();
		} else {
            returnResult();
        }
    }

    final void returnResult() {
		// Result code 222 is the value ValidateActivity checks before finishing itself with the
		// same code.
		setResult(222);
        finish();
    }

	final void finishWavePayFlow() {
		// finishActivity is given the name of each earlier screen of the wave and QR pay flows,
		// and this screen finishes after them.
		BaseApplication baseApplication = (BaseApplication) this.getApplication();
		baseApplication.getActivityManager().finishActivity("WavePayInputActivity");
		baseApplication.getActivityManager().finishActivity("WaveValidateActivity");
		baseApplication.getActivityManager().finishActivity("WaveAuthCodeActivity");
		baseApplication.getActivityManager().finishActivity("WaveGetActivity");
		baseApplication.getActivityManager().finishActivity("WavePayActivity");
		baseApplication.getActivityManager().finishActivity("MipcaCaptureActivity");
		baseApplication.getActivityManager().finishActivity("PayQrResultActivity");
		baseApplication.getActivityManager().finishActivity("PayAuthCodeActivity");
		finish();
	}

    private void queryContact() {
		QueryContactCriteria adapter = new QueryContactCriteria();
		adapter.setCustNo(SessionStore.getCurrentEasyPayUserId(this));
		// The lookup is keyed on the receiver's name and the tail of inCardNum. inCardNum has
		// already been blanked here if it held the marker.
		adapter.setContactName(transferInfo.getTargetName());
		// Only the last four characters of inCardNum are sent, or all of a shorter one.
		adapter.setContactCardNoLast(inCardNum.substring(Math.max(0, inCardNum.length() - 4)));
		BocApiRequests.queryIfContact(this, adapter, queryContactCallback);
    }

    private void addContact() {
    	AddContactsCriteria adapter = new AddContactsCriteria();
    	adapter.setCustNo(SessionStore.getCurrentEasyPayUserId(this));
    	// The remark is always empty. When bankName is blank, a fixed placeholder bank name is
    	// sent instead.
    	adapter.setRemark("");
    	adapter.setContactName(transferInfo.getTargetName());
    	adapter.setContactCardNo(inCardNum);
		adapter.setContactBankNo(bankId);
		if(!TextHelper.isBlank(bankName)) {
			adapter.setContactBankName(bankName);
		}else{
			adapter.setContactBankName("示例机构");
		}

		adapter.setOtherUserid(transferInfo.getTargetUserid());
		BocApiRequests.addContacts(this, adapter, addContactCallback);
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key except back is reported as handled, and super is never called. Back is
		// reported as unhandled.
		return keyCode != KeyEvent.KEYCODE_BACK;
	}
}
