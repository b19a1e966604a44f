/*
 * Drives a transfer between two of the user's own cards. getDataFromBefore reads both card numbers
 * and sequence values from the intent. initData shows them and requests the paying card's balance
 * with a credit or a debit query, chosen by the card-number type. A click on confirm checks the
 * amount against the package-private balance field, which this class only reads and trims. It then
 * shows a confirmation dialog whose listener calls submitTransfer, which builds the transfer
 * criteria and sends them, with the result going to SelfTransferCallback.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.selftransfer.WalletAccountGuarantee;
import com.welmenix.bocop.base.bean.selftransfer.WalletAccountInfo;
import com.welmenix.bocop.base.bean.selftransfer.WalletSelfTransferCriteria;
import com.welmenix.bocop.base.bean.selftransfer.WalletSelfTransferResponse;
import com.welmenix.bocop.base.bean.selftransfer.WalletUserInfo;
import com.welmenix.bocop.base.bean.traderelated.CreditBalanceCriteria;
import com.welmenix.bocop.base.bean.traderelated.CreditBalanceResponse;
import com.welmenix.bocop.base.bean.traderelated.DebitBalanceCriteria;
import com.welmenix.bocop.base.bean.traderelated.DebitBalanceResponse;
import com.welmenix.bocop.base.bean.trans.DataEntity;
import com.welmenix.bocop.base.bean.trans.PasswordDTOEntity;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.view.dialog.DialogFactory;
import com.welmenix.bocop.base.view.editText.AutoCheckCashEdit;
import com.welmenix.bocop.base.view.editText.AutoScaleTextView;
import com.welmenix.bocop.base.widget.CardNumberFormatter;
import com.welmenix.bocop.container.wallet.R;
import com.dratania.ofa.log.Logger;

import java.util.UUID;

/**
 * 同名账户转账
 * 
 */
public class WalletTransferActivity extends BaseActivity implements View.OnClickListener {

	String inCardNum;
	String outCardNum;
	String amount;
	String transferAmount;
	private String remarks;
	/**
	 * outCardLimit and inCardLimit come from the outCardLmtamt and inCardLmtamt extras and are
	 * sent as card sequence values in the balance and transfer requests.
	 */
	String outCardLimit;
	String inCardLimit;
	/**
	 * The full incoming card number, sent as inCardNo; inCardNum is only displayed and cut to its
	 * last four characters for the dialog.
	 */
	private String inCardNumFull;
	private TextView fromAccountView;
	private TextView toAccountView;
	AutoScaleTextView fromBalanceView;
	private AutoCheckCashEdit amountEdit;
	private EditText remarksEdit;
	Button confirmButton;

	/**
	 * Starts empty, so a confirm before the field is set with a non-empty amount shows the
	 * empty-balance toast.
	 */
	String balance = "";

	/**
	 * Each callback is created once per activity and reused for every request of its kind.
	 */
	private JsonResponseHandler<CreditBalanceResponse> creditBalanceCallback = new TransferCreditBalanceCallback(
			this, CreditBalanceResponse.class);
	private JsonResponseHandler<DebitBalanceResponse> debitBalanceCallback = new TransferDebitBalanceCallback(this,
			DebitBalanceResponse.class);
	private JsonResponseHandler<WalletSelfTransferResponse> selfTransferCallback = new SelfTransferCallback(this,
			WalletSelfTransferResponse.class);

	private TextWatcher amountWatcher = new TransferAmountTextWatcher(this);

	@Override
	public int getPermission() {

		return 3;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.wallet_activity_acc_transfer_accounts);
		// ADJUST_RESIZE shrinks the layout to make room for the keyboard, and STATE_HIDDEN keeps
		// the keyboard closed when the screen opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	@Override
	public void getDataFromBefore() {
		outCardNum = getIntent().getStringExtra("outCardNum");
		outCardLimit = getIntent().getStringExtra("outCardLmtamt");
		inCardNum = getIntent().getStringExtra("inCardNum");
		inCardLimit = getIntent().getStringExtra("inCardLmtamt");
		// The extra key is read as inCardNumFunll exactly, so the sender must use the same
		// spelling.
		inCardNumFull = getIntent().getStringExtra("inCardNumFunll");

	}

	@Override
	public void init() {
		fromAccountView = (TextView) findViewById(R.id.tv_from_account);
		toAccountView = (TextView) findViewById(R.id.tv_to_account);
		fromBalanceView = (AutoScaleTextView) findViewById(R.id.tv_from_account_balance);
		amountEdit = (AutoCheckCashEdit) findViewById(R.id.et_transfer_account);
		remarksEdit = (EditText) findViewById(R.id.et_remarks);
		confirmButton = (Button) findViewById(R.id.bt_confirm_transfer);

		getTitlebarView().setTitle(R.string.base_transfer);

		amountEdit.setMaxIntegerLength(10);
	}

	@Override
	public void setEventListener() {
		amountEdit.addTextChangedListener(amountWatcher);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void initData() {
		fromAccountView.setText(outCardNum);
		toAccountView.setText(inCardNum);
		loadBalance();
	}

	// 获取余额
	private void loadBalance() {
		// Card type decides the request: a number CardNumberFormatter reports as credit queries
		// the credit balance, a debit number queries the debit balance. An empty number, or one
		// that is neither, sends nothing.
		if (!TextUtils.isEmpty(outCardNum) && CardNumberFormatter.isCreditCardNumber(outCardNum)) {
			CreditBalanceCriteria criteria = new CreditBalanceCriteria();
			criteria.setCustNo(SessionStore.getCurrentEasyPayUserId(this));
			criteria.setCardSeq(outCardLimit);
			Logger.d("Logger", outCardLimit);
			BocApiRequests.getCreditBalance(this, criteria, creditBalanceCallback);
		} else if (!TextUtils.isEmpty(outCardNum) && CardNumberFormatter.isDebitCardNumber(outCardNum)) {
			DebitBalanceCriteria criteria = new DebitBalanceCriteria();
			criteria.setCardSeq(outCardLimit);
			criteria.setCurrency("");
			criteria.setCustNo(SessionStore.getCurrentEasyPayUserId(this));
			criteria.setForCurrTran("");
			BocApiRequests.getDebitBalance(this, criteria, debitBalanceCallback);
		}
	}

	// 读取金额和备注信息
	private void readInput() {
		amountEdit.clearFocus();
		amount = amountEdit.getText().toString().trim();
		remarks = remarksEdit.getText().toString().trim();
	}

	// 显示转账带确认弹窗
	private void showConfirmDialog() {

		String title = getResources().getString(R.string.wallet_str_transfer_dialog_title);
		String transferTo = inCardNum;
		// Keeps the last four characters of the incoming card number, so a number ending 1234 is
		// shown as 1234 in the dialog.
		transferTo = transferTo.substring(transferTo.length() - 4);
		String message = getString(R.string.wallet_account_card_transfer_tip, amount, transferTo, remarks);

		DialogFactory.createDialog(this, title, message, new TransferConfirmClickListener(this)).show();
	}

	// 提交转账信息
	final void submitTransfer() {

		WalletSelfTransferCriteria criteria = new WalletSelfTransferCriteria();

		WalletUserInfo userInfo = new WalletUserInfo();
		criteria.setUserInfoDTO(userInfo);
		userInfo.setUserid_uid(SessionStore.getCurrentEasyPayUserId(this));

		WalletAccountInfo accountInfo = new WalletAccountInfo();
		criteria.setAccountDTO(accountInfo);
		// A fresh random UUID with its hyphens removed gives each submission a 32-character hex
		// system id.
		accountInfo.setSystemUuid(UUID.randomUUID().toString().replaceAll("-", ""));
		accountInfo.setClientId(ServerConfig.containerAppId);
		accountInfo.setTrsSubType("01");
		accountInfo.setOutCardNo(outCardNum);
		accountInfo.setOutCardSeq(outCardLimit);
		accountInfo.setInCardSeq(inCardLimit);
		accountInfo.setInCardNo(inCardNumFull);
		// transferAmount is not assigned within this class. The amount read from the field is used
		// only for validation and the dialog.
		accountInfo.setTrsAmt(transferAmount);
		accountInfo.setCcy("CNY");

		WalletAccountGuarantee guaranteeWallet = new WalletAccountGuarantee();
		criteria.setAccountGuaranteeDTO(guaranteeWallet);
		PasswordDTOEntity passwordDTO = new PasswordDTOEntity();
		guaranteeWallet.setPasswordDTO(passwordDTO);
		// The password section is sent as an empty DataEntity inside the guarantee object.
		passwordDTO.setData(new DataEntity());

		sendSelfTransfer(criteria);
	}

	// 发送请求执行转账操作
	private void sendSelfTransfer(WalletSelfTransferCriteria criteria) {
		BocApiRequests.selfTrandfer(this, criteria, selfTransferCallback);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result for request code 1 closes this activity, whatever its resultCode.
		if (requestCode == 1) {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		readInput();
		// Strips a leading minus from the stored balance itself, so a balance of -500.00 is
		// compared as 500.00 from this click onward.
		if (balance.startsWith("-")) {
			balance = balance.substring(1, balance.length());
		}
		// Checks run in order: empty amount, empty balance, amount over balance, then amount of
		// zero; only an amount that passes them all opens the confirmation dialog. With a balance
		// of 500.00, an amount of 300 passes, 600 shows not-enough, and 0 or 0.00 shows the
		// over-zero toast.
		if (TextUtils.isEmpty(amount)) {
			showShortToast(R.string.wallet_str_transfer_not_null);
		} else if (TextUtils.isEmpty(balance)) {
			showShortToast("余额不能为空");
		} else if (!TextUtils.isEmpty(balance) && Double.parseDouble(amount) > Double.parseDouble(balance)) {
			showShortToast(R.string.wallet_str_transfer_not_enough);
		} else if (Double.parseDouble(amount) == 0) {
			showShortToast(R.string.wallet_str_transfer_over_zero);
		} else {
			showConfirmDialog();
		}
	}
}
