/*
 * Transfers money between two of the user's cards. The launching screen passes the source and
 * target card numbers and limit values as extras. initData shows both cards and queries the source
 * balance, picking the credit or debit service from the card number. The confirm button checks the
 * entered amount against that balance, then opens a confirmation dialog. The dialog's listener and
 * the response handlers all get this activity, and FROM_TRANSFER results close it.
 */
package com.welmenix.bocop.container.activity.account;

import android.content.Intent;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bean.balance.BalanceCriteria;
import com.welmenix.bocop.container.bean.balance.BalanceResponse;
import com.welmenix.bocop.container.bean.cardinfo.TransCard;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.handler.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.service.account.BalanceService;
import com.welmenix.bocop.container.utils.CardUtils;
import com.welmenix.bocop.container.view.AutoCheckCashEdit;
import com.welmenix.bocop.container.view.AutoScaleTextView;
import com.welmenix.bocop.container.view.ConfirmDialog;
import com.dratania.ofa.log.Logger;

/**
 * 转账
 *
 */
public class TransferActivity extends BaseActivity {
	/**
	 * Request code checked in onActivityResult; any result returned under it closes this screen.
	 */
	static int FROM_TRANSFER = 1;
	Button btConfirmTransfer;
	AutoScaleTextView tvFromAccountBalance;
	private TextView tvFromAccount;
	private TextView tvToAccount;
	private AutoCheckCashEdit etTransferAccount;
	private EditText etRemarks;

	String outCardNum;
	String inCardNum;
	String outCardLmtamt;
	String inCardLmtamt;

	String transferAccount;
	String transferAccountFormat;
	private String remarks;

	/**
	 * Starts empty, so confirming is refused with a toast until a balance response has set it
	 * through this package-visible field.
	 */
	String balance = "";

	/**
	 * 获取账户余额信息服务返回
	 */
	private ResponseHandler<BalanceResponse> getCreditBalanceResponseHandler = new CreditBalanceCallback(
			this, BalanceResponse.class);
	/**
	 * Credit and debit balances come back through separate handlers, matching the two query calls
	 * in getBalance.
	 */
	private ResponseHandler<BalanceResponse> getDebitBalanceResponseHandler = new DebitBalanceCallback(
			this, BalanceResponse.class);
	/**
	 * 账户转账服务返回
	 */
	ResponseHandler<TransCard> transferResponseHandler = new TransferCallback2(
			this, TransCard.class);

	private TextWatcher textWatcher = new TransferAmountWatcher(this);

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_acc_transfer_accounts);
		Window window = TransferActivity.this.getWindow();
		// Keeps the keyboard hidden on entry and resizes the layout when it appears, so the
		// confirm button is not covered.
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	@Override
	public void getDataFromBefore() {
		Intent intent = getIntent();
		outCardNum = intent.getStringExtra("outCardNum");
		outCardLmtamt = intent.getStringExtra("outCardLmtamt");
		inCardNum = intent.getStringExtra("inCardNum");
		inCardLmtamt = intent.getStringExtra("inCardLmtamt");
	}

	@Override
	public void init() {
		startInject();
		getTitlebarView().setTitle(R.string.transfer_deal);
		etTransferAccount.setDecimalPlaces(10);
	}

	@Override
	public void setEventListener() {
		etTransferAccount.addTextChangedListener(textWatcher);
	}

	@Override
	public void initData() {
		tvFromAccount.setText(outCardNum);
		tvToAccount.setText(inCardNum);

		getBalance();
	}

	/**
	 * 获取余额信息
	 */
	private void getBalance() {
		BalanceCriteria criteria = new BalanceCriteria();
		criteria.setUserid(UserIdProvider.getUserId(this));
		criteria.setLmtamt(outCardLmtamt);
		Logger.d("Logger", outCardLmtamt);
		if (!TextUtils.isEmpty(outCardNum) && CardUtils.isCreditCard(outCardNum)) {
			/** 信用卡 */
			BalanceService.queryCreditBalance(this, criteria, getCreditBalanceResponseHandler);
		} else if (!TextUtils.isEmpty(outCardNum) && CardUtils.isDebitCard(outCardNum)) {
			/** 借记卡 */
			BalanceService.queryDebitBalance(this, criteria, getDebitBalanceResponseHandler);
		}
	}

	private void getData() {
		// Clearing focus first makes the amount field finish any pending edit before its text is
		// read.
		etTransferAccount.clearFocus();
		transferAccount = etTransferAccount.getText().toString().trim();
		remarks = etRemarks.getText().toString().trim();

	}

	public void btConfirmTransferClick(View v) {
		getData();

		// A leading minus is dropped so a negative balance compares by its size, e.g. "-1200.50"
		// becomes "1200.50".
		if (balance.startsWith("-")) {
			balance = balance.substring(1, balance.length());
		}

		// Checks run in order: amount present, balance present, amount not above balance, amount
		// not zero. E.g. amount "300" with balance "-1200.50" passes, and "0.00" stops at the zero
		// check.
		if (TextUtils.isEmpty(transferAccount)) {
			showShortToast(R.string.str_transfer_not_null);
			return;
		} else if (TextUtils.isEmpty(balance)) {
			showShortToast("余额不能为空");
			return;
		} else if (!TextUtils.isEmpty(balance) && Double.parseDouble(transferAccount) > Double.parseDouble(balance)) {
			showShortToast(R.string.str_transfer_not_enough);
			return;
		} else if (Double.parseDouble(transferAccount) == 0) {
			showShortToast(R.string.str_transfer_over_zero);
			return;
		}
		confirmTransfer();
	}

	/**
	 * The prompt holds the amount, the last four digits of the target card (which must be at least
	 * four characters) and the remarks; TransferConfirmListener handles the user's choice.
	 */
	private void confirmTransfer() {
		String callPhone = getString(R.string.account_card_transfer_tip,
				transferAccount, inCardNum.substring(inCardNum.length() - 4),
				remarks);
		ConfirmDialog.create(this,
				getResources().getString(R.string.str_transfer_dialog_title),
				callPhone, new TransferConfirmListener(this)).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// resultCode is ignored, so returning from the FROM_TRANSFER request always finishes this
		// activity.
		if (requestCode == FROM_TRANSFER) {
			finish();
		}
	}
}
