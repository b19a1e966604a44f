/*
 * Runs the quick credit-card repayment screen. getDataFromBefore copies the bill amounts, due
 * date, card numbers and flags from the launching Intent into a RepayPresenter, which holds the
 * state. init, setEventListener and onClick all read that presenter, so they depend on
 * getDataFromBefore having created it first. The activity implements RepayView, and its show, hide
 * and navigate methods change the widgets, show tips or leave the page. The user picks the full,
 * minimum or custom amount, which sets repay type 0, 1 or 2 and the repay amount on the presenter.
 * The confirm button hands off to presenter.repay, and a finished transfer opens
 * TransferSuccessActivity.
 */
package com.welmenix.bocop.container.wallet.mvp.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welmenix.bocop.base.activity.TransferSuccessActivity;
import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.base.bean.selftransfer.WalletSelfTransferResponse;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.helper.ActivityHelper;
import com.welmenix.bocop.base.manager.CardManager;
import com.welmenix.bocop.base.router.PageRouter;
import com.welmenix.bocop.base.utils.AmountUtils;
import com.welmenix.bocop.base.utils.ApkInstaller;
import com.welmenix.bocop.base.utils.CardUtils;
import com.welmenix.bocop.base.utils.ToastUtil;
import com.welmenix.bocop.base.view.editText.AutoCheckCashEdit;
import com.welmenix.bocop.container.wallet.R;
import com.welmenix.bocop.container.wallet.adapter.CardListAdapter;
import com.welmenix.bocop.container.wallet.mvp.presenter.RepayPresenter;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.DateUtils;
import com.dratania.ofa.utils.SharedPreferenceUtils;

import java.util.HashMap;

/**
 * 信用卡快速还款
 */
public class WalletCreditCardFastRepayActivity extends BaseActivity implements View.OnClickListener,
		RepayView {
	public static final String TAG = WalletCreditCardFastRepayActivity.class.getSimpleName();

	/**
	 * Created on the first showCardPopup call and reused after that, so it stays null until the
	 * card list has been opened once.
	 */
	PopupWindow cardPopup;

	private ListView cardListView;
	private Button popupCancelButton;

	private TextView tvRmbAccount;
	private TextView tvRepayDate;
	private TextView tvPayCardType;
	private TextView tvPayCardNumber;

	private TextView tvRmbAll;
	private TextView tvRmbBlow;
	private TextView tvRmbOtherSign;
	private TextView tvPayCardBalance;

	private ImageView ivRepayAllSelect;
	private ImageView ivRepayBlowSelect;
	private ImageView ivRepayOtherSelect;

	AutoCheckCashEdit etRmbOther;

	private Button btnConfirm;

	private LinearLayout llCardRepayContent;
	private ImageView ivCardType;
	private TextView tvCardNum;

	private TextView tvAddPayCard;
	private LinearLayout llRepayCardInfo;

	private RelativeLayout layoutRepayAll;
	private RelativeLayout layoutRepayBlow;
	private RelativeLayout layoutRepayOther;

	private RelativeLayout rlRepayCard;

	private RelativeLayout rlChangeCard;
	private ScrollView svFastRepay;

	@Override
	public int getPermission() {
		return 3;
	}

	RepayPresenter presenter;
	CardListAdapter cardAdapter;

	/**
	 * Added to etRmbOther in setEventListener and built with this activity as its argument.
	 */
	private TextWatcher textWatcher = new AmountTextWatcher(this);

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.wallet_activity_acc_credit_card_fast_pay);
	}

	@Override
	public void getDataFromBefore() {
		super.getDataFromBefore();
		Intent intent = getIntent();
		if (intent == null) {
			return;
		}
		String lastAccount = intent.getStringExtra("lastAccount");
		String rmbAll = intent.getStringExtra("repayAllMoney");
		// The presenter is created before any setter below runs, because every later step stores
		// its value in it.
		presenter = new RepayPresenter(this);
		presenter.setLastAccount(lastAccount);

		presenter.setRepayAllMoney(rmbAll);
		// Amount strings longer than 12 characters are trimmed from the front: a 13-character
		// "1234567890123" becomes "234567890123".
		if (rmbAll != null && rmbAll.length() > 12) {
			// 金额过长时只保留末尾12位
			rmbAll = rmbAll.substring((rmbAll.length() - 12), rmbAll.length());
			presenter.setRepayAllMoney(rmbAll);
		}
		String rmbBlow = intent.getStringExtra("repayBlowMoney");

		// A minimum amount that contains "-" anywhere, such as "-5.00", is stored as "0". The
		// length check below still looks at the raw string, so a longer value replaces that "0"
		// with its last 12 characters.
		if (rmbBlow != null && rmbBlow.contains("-")) {
			presenter.setRepayBlowMoney("0");
		} else {
			presenter.setRepayBlowMoney(rmbBlow);
		}
		if (rmbBlow != null && rmbBlow.length() > 12) {
			rmbBlow = rmbBlow.substring((rmbBlow.length() - 12), rmbBlow.length());
			presenter.setRepayBlowMoney(rmbBlow);
		}
		String date = intent.getStringExtra("repayDate");
		presenter.setRepayDate(date);

		String tranInMoney = intent.getStringExtra("transferInLmtamt");
		presenter.setTransferInLimit(tranInMoney);
		String cardNum = intent.getStringExtra("transferInCardNo");
		presenter.setTransferInCardNo(cardNum);
		// getSerializableExtra gives null when "outCardInfo" is absent, and that null is passed to
		// the presenter as the pay card.
		CardInfo info = (CardInfo) intent.getSerializableExtra("outCardInfo");
		presenter.setPayCard(info);
		// Defaults to false when the extra is missing. init reads it to decide whether the title
		// bar gets the transfer button.
		boolean isTransfer = intent.getBooleanExtra("isTurnToTransfer", false);
		presenter.setTransfer(isTransfer);
	}

	/*
	 * 初始化页面元素
	 */
	private void initViews() {
		llCardRepayContent = (LinearLayout) findViewById(R.id.ll_card_repay_content);
		ivCardType = (ImageView) llCardRepayContent.findViewById(R.id.card_type);
		tvCardNum = (TextView) llCardRepayContent.findViewById(R.id.card_num);

		tvRmbAccount = (TextView) findViewById(R.id.credit_repay_rmb_account);
		tvRepayDate = (TextView) findViewById(R.id.credit_repay_date);

		llRepayCardInfo = (LinearLayout) findViewById(R.id.ll_repay_card_info);
		tvPayCardType = (TextView) findViewById(R.id.tv_pay_card_type);
		tvPayCardNumber = (TextView) findViewById(R.id.tv_pay_card_number);
		tvPayCardBalance = (TextView) findViewById(R.id.tv_pay_card_balance);

		layoutRepayAll = (RelativeLayout) findViewById(R.id.credit_repay_change_all);
		ivRepayAllSelect = (ImageView) findViewById(R.id.iv_repay_all_select);
		tvRmbAll = (TextView) findViewById(R.id.credit_repay_rmb_all);

		layoutRepayBlow = (RelativeLayout) findViewById(R.id.credit_repay_change_blow);
		ivRepayBlowSelect = (ImageView) findViewById(R.id.iv_repay_blow_select);
		tvRmbBlow = (TextView) findViewById(R.id.credit_repay_rmb_blow);

		layoutRepayOther = (RelativeLayout) findViewById(R.id.credit_repay_change_other);
		ivRepayOtherSelect = (ImageView) findViewById(R.id.iv_repay_other_select);
		etRmbOther = (AutoCheckCashEdit) findViewById(R.id.credit_repay_rmb_other);
		etRmbOther.initCashInput();

		tvRmbOtherSign = (TextView) findViewById(R.id.credit_repay_rmb_other_sign);

		tvAddPayCard = (TextView) findViewById(R.id.tv_add_pay_card);

		btnConfirm = (Button) findViewById(R.id.credit_repay_btn_ture);
		rlRepayCard = (RelativeLayout) findViewById(R.id.rl_repay_card);

		rlChangeCard = (RelativeLayout) findViewById(R.id.rl_change_card);

		svFastRepay = (ScrollView) findViewById(R.id.sl_fast_repay);
	}

	/**
	 * 布局初始化
	 * */
	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.wallet_quick_refund);
		getTitlebarView().getLeftBtn().setOnClickListener(new BackClickListener(this));
		// The right title button is added only when the launching Intent asked for transfer mode.
		if (presenter.isTransfer()) {
			getTitlebarView().initRightBtn(R.drawable.walelt_flat_btn_title_right_transfer, new TransferClickListener(this));
		}
		// Must run before the block below, which writes to view fields that stay null until
		// initViews binds them.
		initViews();
		try {
			// A date that already contains "-" is shown unchanged. Any other date is parsed with
			// DEFAULT_FORMAT and reformatted with COMPLETE_FORMAT_ONE.
			if (presenter.getRepayDate().contains("-")) {
				tvRepayDate.setText(presenter.getRepayDate());
			} else {
				tvRepayDate.setText(DateUtils.datetoString(
						DateUtils.stringToDate(presenter.getRepayDate(), DateUtils.DEFAULT_FORMAT),
						DateUtils.COMPLETE_FORMAT_ONE));
			}
			ivCardType.setImageResource(R.drawable.flat_credit_card);
			tvCardNum.setText(CardUtils.formatCardNumber(presenter.getCreditCardNo()));
			tvRmbAccount.setText(getString(R.string.flat_doller_sign)
					+ ApkInstaller.formatAmount(presenter.getRepayAllMoney()));
			tvRmbAll.setText(getString(R.string.flat_doller_sign)
					+ ApkInstaller.formatAmount(presenter.getRepayAllMoney()));
			tvRmbBlow.setText(getString(R.string.flat_doller_sign)
					+ ApkInstaller.formatAmount(presenter.getRepayBlowMoney()));
		} catch (Exception e1) {
			Logger.d(TAG, "初始化信息异常" + e1.toString() + e1.getMessage());
			showShortToast("传入数据异常");
			finish();
			return;
		}

		// Type 0 (full repayment) is the starting choice, so the presenter's amount starts as the
		// full bill.
		presenter.setRepayType(0);

		// The amount goes through ApkInstaller.formatAmount and then AmountUtils.parseAmount. This
		// is the same conversion the "all" option uses in onClick, so the starting amount matches
		// a click on that option.
		String repayMoney = AmountUtils
				.parseAmount(ApkInstaller.formatAmount(presenter.getRepayAllMoney()));

		presenter.setRepayAmount(repayMoney);

		// Called last, so the repay type and amount are already set when the payment cards start
		// loading.
		presenter.loadPayCards(this);
	}

	/**
	 * 为各控件绑定监听器
	 *
	 */
	@Override
	public void setEventListener() {

		// Attached here, after initViews has bound etRmbOther in init.
		etRmbOther.addTextChangedListener(textWatcher);

		etRmbOther.setOnFocusChangeListener(new AmountFocusListener(this));

		// All of these clicks go to onClick, which tells them apart by view id.
		llRepayCardInfo.setOnClickListener(this);
		layoutRepayAll.setOnClickListener(this);
		layoutRepayBlow.setOnClickListener(this);
		layoutRepayOther.setOnClickListener(this);
		btnConfirm.setOnClickListener(this);
		tvAddPayCard.setOnClickListener(this);
		rlChangeCard.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ll_repay_card_info) {
			Logger.d(TAG, "切换还款银行卡");
			// 银行卡选择弹出屏
			showCardPopup();

		} else if (v.getId() == R.id.credit_repay_change_all) {
			Logger.d(TAG, "全部偿还");
			// 全部还款金额
			presenter.setRepayType(0);

			// Each amount option marks its own circle as checked and the other two as unchecked,
			// so only one option looks selected at a time.
			ivRepayAllSelect.setImageDrawable(getResources().getDrawable(
					R.drawable.wallet_flat_ic_circle_checked));
			ivRepayBlowSelect.setImageDrawable(getResources().getDrawable(
					R.drawable.wallet_flat_ic_circle_unchecked));
			ivRepayOtherSelect.setImageDrawable(getResources().getDrawable(
					R.drawable.wallet_flat_ic_circle_unchecked));
			// Clearing focus takes the cursor out of the custom amount field once a fixed amount
			// is chosen.
			etRmbOther.clearFocus();
			String repayMoney = AmountUtils
					.parseAmount(ApkInstaller.formatAmount(presenter.getRepayAllMoney()));

			presenter.setRepayAmount(repayMoney);

		} else if (v.getId() == R.id.credit_repay_change_blow) {
			Logger.d(TAG, "最低还款金额");
			// 最低还款金额
			presenter.setRepayType(1);

			ivRepayAllSelect.setImageDrawable(getResources().getDrawable(
					R.drawable.wallet_flat_ic_circle_unchecked));
			ivRepayBlowSelect.setImageDrawable(getResources().getDrawable(
					R.drawable.wallet_flat_ic_circle_checked));
			ivRepayOtherSelect.setImageDrawable(getResources().getDrawable(
					R.drawable.wallet_flat_ic_circle_unchecked));
			etRmbOther.clearFocus();
			String repayMoney = AmountUtils
					.parseAmount(ApkInstaller.formatAmount(presenter.getRepayBlowMoney()));

			presenter.setRepayAmount(repayMoney);

		} else if (v.getId() == R.id.credit_repay_change_other) {
			Logger.d(TAG, "其他还款金额");
			// 其他还款金额
			presenter.setRepayType(2);

			ivRepayAllSelect.setImageDrawable(getResources().getDrawable(
					R.drawable.wallet_flat_ic_circle_unchecked));
			ivRepayBlowSelect.setImageDrawable(getResources().getDrawable(
					R.drawable.wallet_flat_ic_circle_unchecked));
			ivRepayOtherSelect.setImageDrawable(getResources().getDrawable(
					R.drawable.wallet_flat_ic_circle_checked));

			etRmbOther.requestFocus();
			// Reads whatever is already in the custom field, which may be empty.
			// refreshRepayAmount later re-reads it the same way.
			String repayMoney = AmountUtils.parseAmount(etRmbOther.getText().toString());

			presenter.setRepayAmount(repayMoney);
		} else if (v.getId() == R.id.credit_repay_btn_ture) {
			Logger.d(TAG, "确认还款");
			// 信用卡快速还款
			presenter.repay(this);

		} else if (v.getId() == R.id.tv_add_pay_card) {
			Logger.d(TAG, "签约新卡");
			// 添加银行卡
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("FLAG_FROM_SIGN_NEW_CARD", Integer.toString(2));
			PageRouter.open(this,
					"MoreCheckPasswordActivityFromWallet", map, presenter.signCardRequestCode);
		} else if (v.getId() == R.id.rl_change_card) {
			// Saves "showChangeCard" as true in the "spInfo" preferences before hiding the
			// overlay. It also turns the scroll view back on, which showChangeCardLayout had
			// turned off.
			SharedPreferenceUtils.setBooleanDataIntoSP("spInfo", "showChangeCard", true);
			rlChangeCard.setVisibility(View.GONE);
			svFastRepay.setEnabled(true);
		}
	}

	@Override
	public void showError(int errCode) {
		CardManager.getInstance()
				.handleError(this, errCode);
	}

	@Override
	public void showCardInfoError() {
		ToastUtil.show(this,
				getString(R.string.first_tip_cardinfoerr));
	}

	@Override
	public void finishPage() {
		finish();
	}

	@Override
	public void showPayCard(String cardNo) {

		String cardType;
		// Card type is judged only by the trimmed length. A 19-character number is labelled debit
		// with a blue background, and any other length, such as 16, is labelled credit with a red
		// one.
		if (cardNo.trim().length() == 19) {
			cardType = getString(R.string.card_debit);
		} else {
			cardType = getString(R.string.card_credit);
		}
		if (cardType.equals(getString(R.string.card_debit))) {
			llRepayCardInfo
					.setBackgroundResource(R.drawable.wallet_flat_bg_debit_blue);
		} else {
			llRepayCardInfo
					.setBackgroundResource(R.drawable.wallet_flat_bg_credit_red);
		}
		tvPayCardType.setText(cardType);
		// The number is shown masked by CardUtils.maskCardNumber, not in full.
		tvPayCardNumber.setText(CardUtils.maskCardNumber(cardNo));
	}

	@Override
	public void dismissLoading() {
		dismissLoadingDialog();
	}

	@Override
	public void showAddCardTip() {
		tvAddPayCard.setVisibility(View.VISIBLE);
		llRepayCardInfo.setVisibility(View.GONE);
	}

	@Override
	public void showSelectCardTip() {
		showShortToast("请选择支付银行卡");
	}

	@Override
	public void refreshRepayAmount() {
		// Copies the current custom field text into the presenter, using the same parsing as
		// selecting the "other" option.
		String repayMoney = AmountUtils
				.parseAmount(etRmbOther.getText().toString());
		presenter.setRepayAmount(repayMoney);
	}

	@Override
	public void showInputAmountTip() {
		showShortToast("请输入还款金额");
	}

	@Override
	public void showTransferNotNullTip() {
		showShortToast(R.string.wallet_str_transfer_not_null);
	}

	@Override
	public void showEmptyBalanceTip() {
		showShortToast("余额为空,不能支付！");
	}

	@Override
	public void showNotEnoughTip() {
		showShortToast(getResources().getString(R.string.wallet_str_transfer_not_enough));
	}

	@Override
	public void showChangeCardLayout() {
		// Disabling the scroll view while the change-card overlay is shown pairs with the two
		// places that turn it back on: hideChangeCardLayout and the rl_change_card click.
		rlChangeCard.setVisibility(View.VISIBLE);
		svFastRepay.setEnabled(false);
	}

	@Override
	public void hideChangeCardLayout() {
		rlChangeCard.setVisibility(View.GONE);
		svFastRepay.setEnabled(true);
	}

	@Override
	public void showCardInfoLayout() {
		tvAddPayCard.setVisibility(View.GONE);
		llRepayCardInfo.setVisibility(View.VISIBLE);
	}

	@Override
	public void showCreditCardStyle() {

		llRepayCardInfo
				.setBackgroundResource(R.drawable.wallet_flat_bg_credit_red);
		tvPayCardType.setText(R.string.card_credit);
	}

	@Override
	public void showDebitCardStyle() {
		llRepayCardInfo
				.setBackgroundResource(R.drawable.wallet_flat_bg_debit_blue);
		tvPayCardType.setText(R.string.card_debit);
	}

	@Override
	public void showBalance() {
		// The balance comes from the presenter, so this shows whatever value the presenter last
		// stored.
		tvPayCardBalance.setText(getString(R.string.flat_doller_sign)
				+ ApkInstaller.formatAmount(presenter.getBalance()));
	}

	@Override
	public void showZeroBalance() {
		// Shows a formatted "0" without reading the presenter's balance.
		tvPayCardBalance.setText(getString(R.string.flat_doller_sign)
				+ ApkInstaller.formatAmount("0"));
	}

	@Override
	public void showDebitBalance() {
		tvPayCardBalance.setText(getString(R.string.flat_doller_sign)
				+ ApkInstaller.formatAmount(presenter.getBalance()));
		// Same display as showBalance, plus a debug log of the raw balance value.
		Logger.d("借记卡余额为：------>" + presenter.getBalance());
	}

	@Override
	public void navigateToTransferSuccess(WalletSelfTransferResponse response) {
		String tracfee = response.getTracfee();
		Intent intent = new Intent(this, TransferSuccessActivity.class);
		// Builds the receipt from the pay card's number and sequence, the credit card number, the
		// repay amount, the payee name and the user id. It assumes the presenter already holds a
		// pay card.
		TransferInfo info = new TransferInfo(presenter.getPayCard()
				.getCardNo(), presenter.getCreditCardNo(), presenter
				.getPayCard().getCardSeq(), presenter.getRepayAmount(),
				presenter.getPayeeName(), ActivityHelper.getUserId(this));

		info.setContacts(false);
		info.setTracfee(tracfee);

		// The transaction date is copied only when the response holds one; an empty date is left
		// unset on the receipt.
		if (!ApkInstaller.isEmpty(response.getTrandate())) {
			info.setTrandate(response.getTrandate());
		}

		// Marks the receipt as coming from repayment. The intent action is set as well before the
		// page opens.
		info.setFrom("repay");
		intent.putExtra("transferinfo", info);
		intent.setAction("WalletTransferActivity");
		// Opened for a result with request code 1. onActivityResult does not check the request
		// code, so a RESULT_OK or 222 coming back from here is handled the same way as one from
		// signing a card.
		startActivityForResult(intent, 1);
	}

	@Override
	public void showRollOutNotAllowedTip() {
		ToastUtil.show(this, getResources()
				.getString(R.string.credit_card_can_not_rollout));
	}

	/**
	 * 显示卡列表
	 *
	 */
	private void showCardPopup() {
		// The popup view, list adapter and key handling are built only once. The adapter gets the
		// presenter's card list as it is when the popup is first opened.
		if (cardPopup == null) {
			View cardPopuw = LayoutInflater.from(this).inflate(
					R.layout.activity_credit_card_repay_popuw, null);

			cardListView = (ListView) cardPopuw
					.findViewById(R.id.credit_repay_popu_card_list);
			popupCancelButton = (Button) cardPopuw
					.findViewById(R.id.credit_repay_popu_cancel);
			cardAdapter = new CardListAdapter(this, presenter.getPayCards());
			cardListView.setAdapter(cardAdapter);
			cardPopup = new PopupWindow(cardPopuw, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT, true);
			// Making the popup focusable lets its content view receive key events, which
			// PopupKeyListener then handles.
			cardPopup.setFocusable(true);
			cardPopup.setBackgroundDrawable(new PaintDrawable(0xb2000000));
			cardPopuw.setFocusableInTouchMode(true);
			cardPopuw.setOnKeyListener(new PopupKeyListener(this));

		}
		// The popup is anchored below the title bar. The listeners are set again every time it
		// opens, replacing the earlier instances.
		cardPopup.showAsDropDown(getTitlebarView(), 0, 0);

		cardListView.setOnItemClickListener(new CardItemClickListener(this));

		popupCancelButton.setOnClickListener(new PopupCancelClickListener(this));
	}

	/**
	 * 取消选择银行卡
	 *
	 */
	final void dismissCardPopup() {
		// The null check allows this to be called before the popup has ever been created.
		if (cardPopup != null) {
			cardPopup.dismiss();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any RESULT_OK makes the current card from CardManager the pay card, shows it and asks
		// for its balance. The card info block replaces the add-card prompt.
		if (resultCode == Activity.RESULT_OK) {
			tvAddPayCard.setVisibility(View.GONE);
			llRepayCardInfo.setVisibility(View.VISIBLE);
			presenter.setPayCard(CardManager.getInstance().getCurrentCard());
			showPayCard(presenter.getPayCard().getCardNo());
			presenter.queryPayCardBalance(this);
		} else if (resultCode == 222) {
			finish();
		}
	}

}
