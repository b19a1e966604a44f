/*
 * Wait-and-pay screen that both NFC screens open. It reads whether receiver details came in the
 * intent and takes payer data from the session and the application's wave-pay info. It then hands
 * all of it to NfcTransferPresenter and starts the payment. The WaitView methods, given to the
 * presenter with this activity, show the amount input, tips, icons, toasts and errors, and open
 * the validation, transfer-result or pay-success screens. A bill arriving as message 151 on
 * WaitHandler is stored and used to query the full card number. A 222 result from a child screen
 * is passed up with setResult(222) so that the opener can close too.
 */
package com.welmenix.bocop.container.pay.mvp.view.nfc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.activity.TransferSuccessActivity;
import com.welmenix.bocop.base.activity.ValidateActivity;
import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.bean.trans.QrcodeTransferCriteria;
import com.welmenix.bocop.base.bean.trans.QrcodeTransferResponse;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.view.dialog.DialogFactory;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.bean.PayWaveTradeBillFields;
import com.welmenix.bocop.container.pay.mvp.presenter.nfc.NfcTransferPresenter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.lang.ref.WeakReference;

public class PayNfcWaitActivity extends BaseActivity implements WaitView {
	/**
	 * Set in setLayout and cleared in onDestroy only while it still points here;
	 * PayNfcPaySuccessActivity uses it to finish this screen.
	 */
	public static PayNfcWaitActivity activeInstance = null;
	
	private ImageView iconView;
	private TextView tipView;
	EditText inputField;
	private Button confirmButton;
	NfcTransferPresenter presenter;
	String recipientName;
	private String transferRemark;

    private PayWaveTradeBillFields billFields;

    /**
     * Taken from the "flag" extra: true when PayNfcActivity passes receiver details, false when
     * PayNfcGetActivity opens this screen.
     */
    private boolean hasReceiverInfo = false;
	private QrcodeTransferResponse transferResponse = null;

	/**
	 * These stay empty strings unless flag is true. They then hold the extras, and a missing key
	 * leaves a field null.
	 */
	private String receiverUserId = "";
	private String receiverRealName = "";
	private String receiverAccNo = "";
	/**
	 * Null until initMessageHandler runs.
	 */
	private WaitHandler handler = null;
	private String customerNo;
	private String payAccount;
	private String payerRealName;
	private String memo = "";
	private String payLimit;
	private String payeeUserId;
	private String transferType;
	private String payeeAccount;
	private DisplayImageOptions imageOptions;
	/**
	 * Sent to the success screen as "isContacts", where true keeps its add-contact option off.
	 */
	private boolean isContacts = true;
	private String extraNote = "";
	private String transFee;
	private String transDate;
	
	@Override
	public int getPermission() {
		return 3;
	}
	
	@Override
	public void setLayout() {
		setTitleContentView(R.layout.pay_activity_nfcget_wait);
		activeInstance = this;
	}
	
	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.pay_nfc);
		getTitlebarView().getLeftBtn().setOnClickListener(new WaitBackClickListener(this));

		imageOptions = new DisplayImageOptions.Builder()  
				.showImageForEmptyUri(R.drawable.flat_iv_default_head)  
				.showImageOnLoading(R.drawable.flat_iv_default_head)  
				.showImageOnFail(R.drawable.flat_iv_default_head)  
				.cacheInMemory(false)  
				.cacheOnDisc(true)  
				.build();

		inputField = (EditText)findViewById(R.id.et_nfcpay_input);
		confirmButton = (Button) findViewById(R.id.btn_nfcpay_sure);
		iconView = (ImageView) findViewById(R.id.iv_nfcicon);
		tipView = (TextView) findViewById(R.id.tv_nfc_paytip);
		customerNo = SessionStore.getCurrentEasyPayUserId(this);
		
		payAccount = BaseApplication.getInstance().getWavepayInfo().getPayAccount();
		payLimit = BaseApplication.getInstance().getWavepayInfo().getPayLmt();
		payeeUserId = BaseApplication.getInstance().getWavepayInfo().getGetUserid();
		payerRealName = BaseApplication.getInstance().getWavepayInfo().getPayRealname();
		// Values are passed here, not the fields themselves, so hasReceiverInfo and the receiver
		// fields must already hold the intent data when this line runs; later changes to the
		// fields do not reach the presenter.
		presenter = new NfcTransferPresenter(this, this, hasReceiverInfo, customerNo, payAccount, payLimit, payeeUserId, payerRealName, receiverUserId, receiverRealName);

		// Runs last, after every view and value above is in place.
		presenter.startPayment();
	}

	@Override
	public void showTip(String text) {
		// The input and confirm button appear, and their listeners are attached, only once a tip
		// is shown; until then the user has nothing to press.
		inputField.setVisibility(View.VISIBLE);
		confirmButton.setVisibility(View.VISIBLE);
		iconView.setBackgroundResource(R.drawable.pay_iv_portrait);
		tipView.setText(text);
		confirmButton.setOnClickListener(confirmClickListener);
		inputField.addTextChangedListener(inputWatcher);

    }
	
	@Override
	public void showIcon(Bitmap bitmap) {
		iconView.setImageBitmap(bitmap);
	}

	@Override
	public WaitHandler initMessageHandler() {
		// Stores the new handler in the field as well as returning it, so each call replaces the
		// previous handler.
		return handler = new WaitHandler(this);
	}

	@Override
	public void getDataFromBefore() {
		super.getDataFromBefore();

        // A missing flag reads as false, the same as an intent from PayNfcGetActivity.
        hasReceiverInfo = getIntent().getBooleanExtra("flag", false);
    	if (hasReceiverInfo) {
			// 获取收款人信息
			receiverUserId = getIntent().getStringExtra("usrid");
			receiverRealName = getIntent().getStringExtra("realname");
			receiverAccNo = getIntent().getStringExtra("accno");
    	}
    }

	private View.OnClickListener confirmClickListener = new ConfirmClickListener(this);

	private TextWatcher inputWatcher = new InputTextWatcher(this);
	
	@Override
	public void showToastRes(final int resId) {
		showShortToast(resId);
	}

	@Override
	public void showToast2(final String message) {
		showShortToast(message);
	}

	@Override
	public void showErrorDialog(final String message) {
		showAlertDialog(this, "提示", message);
	}
	
	private void showAlertDialog(Context context, String title, String message) {
		DialogFactory.createDialog(context, title, message, new CancelClickListener(this))
		.show();
	}

    /**
     * Public because WaitView.initMessageHandler returns this type. The weak reference lets a
     * finished activity be collected while messages are queued, and messages that arrive after
     * that are dropped.
     */
    public static class WaitHandler extends Handler {
		WeakReference<PayNfcWaitActivity> activityRef;

		public WaitHandler(PayNfcWaitActivity activity) {
			this.activityRef = new WeakReference<PayNfcWaitActivity>(activity);
		}

	    @Override
	    public void handleMessage(Message msg) {
            switch (msg.what) {
            // Message 151 carries a PayWaveTradeBillFields in obj; other what values are ignored.
            case 151:
                PayWaveTradeBillFields billFields = (PayWaveTradeBillFields) msg.obj;
                PayNfcWaitActivity activity = activityRef.get();
                if (activity != null) {
                    activity.onBillReceived(billFields);
                }
                break;
            }
	    }
	}

	/**
	 * Keeps the bill for openPaySuccess, which sends it on, then asks the presenter to resolve the
	 * full card number from the income name and income account.
	 */
	private void onBillReceived(PayWaveTradeBillFields billFields) {
		this.billFields = billFields;
		
		String incomeRealName = billFields.getIncomeRealName();
		String incomeAccountNo = billFields.getIncomeAccount();
		presenter.queryFullCardNumber(incomeRealName, incomeAccountNo);
	}

	@Override
	public void openTransferSuccess() {

		// 跳转到成功或失败页面
		Intent intent = new Intent(this, TransferSuccessActivity.class);
		TransferInfo transferInfo = presenter.getTransferInfo();
		transferInfo.setFrom("PayNfcWaitActivity ");
		// The names come from this activity's fields. For example, receiverRealName is an empty
		// string when the screen was opened from PayNfcGetActivity.
		transferInfo.setTargetName(receiverRealName);
		transferInfo.setPayName(payerRealName);
		intent.putExtra("transferinfo", transferInfo);
		intent.setAction("PayShakePayActivity");
		// Request code 0 is not checked; onActivityResult looks only at the result code.
		startActivityForResult(intent, 0);
	}

	@Override
	public void openPaySuccess() {
		// 跳转到支付成功页面
		Intent intent = new Intent(this, PayNfcPaySuccessActivity.class);
		// xmppflag true makes the success screen read the bill from "xmppObj" instead of the
		// separate name, account and amount extras. billFields is null unless a 151 message
		// arrived first.
		intent.putExtra("xmppflag", true);
		intent.putExtra("xmppObj", billFields);
		intent.putExtra("isContacts", isContacts);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Passing 222 up lets PayNfcActivity, which started this screen for a result, close too;
		// any other result keeps this screen open.
		if (resultCode == 222) {
			setResult(222);
			finish();
		}
	}

	@Override
	public void openValidate(String authInfo, QrcodeTransferCriteria request, String targetName, String payName, TransferInfo transferInfo) {
		Intent intent = new Intent(this, ValidateActivity.class);
		intent.putExtra("authCode", authInfo);
		intent.putExtra("SelfTransfer", request);
		// The names and origin are written into the caller's TransferInfo before it goes into the
		// intent, so the caller's object changes as well.
		transferInfo.setTargetName(targetName);
		transferInfo.setPayName(payName);
		transferInfo.setFrom("PayNfcWaitActivity ");
		intent.putExtra("transferinfo", transferInfo);
		intent.setAction("PayShakePayActivity");
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onDestroy() {
		// A newer instance may already have replaced the field in its own setLayout, so it is
		// cleared only while it still points to this one.
		if (activeInstance == this) {
			activeInstance = null;
		}
		super.onDestroy();
	}
	
}
