/*
 * Pays a credit card bill from a pay card the user picks. getDataFromBefore copies the bill
 * figures, due date and target card from the launching Intent into fields, and init shows them and
 * starts a query for the signed card list. The payment rows set changeNum and repayMoney, and the
 * confirm button sends them through transfer and confirmTransfer. A transfer is sent only when a
 * pay card is set, repayMoney and balance are non-empty and the amount is not above the balance.
 * Server replies come back through the handler fields, and picking or adding a card goes through
 * CardInfoManager2.
 */
package com.welmenix.bocop.container.activity.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.activity.more.CheckPasswordActivity;
import com.welmenix.bocop.container.adpter.account.CardListAdapter2;
import com.welmenix.bocop.container.bean.balance.BalanceCriteria;
import com.welmenix.bocop.container.bean.balance.BalanceResponse;
import com.welmenix.bocop.container.bean.cardinfo.CardInfo;
import com.welmenix.bocop.container.bean.cardinfo.CardListInfo;
import com.welmenix.bocop.container.bean.cardinfo.CardListInfoCriteria;
import com.welmenix.bocop.container.bean.cardinfo.TransCard;
import com.welmenix.bocop.container.bean.cardinfo.TransCardCriteria;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.http.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.manager.CardInfoManager2;
import com.welmenix.bocop.container.service.CardListRequest;
import com.welmenix.bocop.container.service.account.BalanceService;
import com.welmenix.bocop.container.utils.AmountFormatter;
import com.welmenix.bocop.container.utils.AmountFormatter2;
import com.welmenix.bocop.container.utils.CardUtils;
import com.welmenix.bocop.container.utils.StringUtils;
import com.welmenix.bocop.container.view.AutoCheckCashEdit;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for the quick bill payment; it handles its own clicks through onClick, and the click
 * sources are registered in setEventListener.
 */
@SuppressLint("StringFormatMatches")
public class CreditCardFastRepayActivity extends BaseActivity implements
		View.OnClickListener {
	public static final String TAG = CreditCardFastRepayActivity.class.getSimpleName();

	/**
	 * Keys of the Intent extras read in getDataFromBefore, so any screen that opens this one must
	 * use the same strings.
	 */
	public static final String LAST_ACCOUNT = "lastAccount";//账单金额
	public static final String REPAY_ALL_MONEY = "repayAllMoney";//全部还款
	public static final String REPAY_BLOW_MONEY = "repayBlowMoney";//最低还款
	public static final String REPAY_DATE = "repayDate";//还款日期
	public static final String TRANSFER_IN_LMTAMT = "transferInLmtamt";//转入卡日累计限额
	public static final String TRANSFER_IN_CARD_NO = "transferInCardNo";//转入卡/入账账号
	public static final String TRANSFER_OUT_CARD_INFO = "outCardInfo";//转出卡信息
	public static final String IS_TURN_TO_TRANSFER = "isTurnToTransfer";//true:跳转到转账
	
	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_acc_credit_card_fast_pay);
	}

	@Override
	public void getDataFromBefore() {
		Intent fastRepay = getIntent();
		if (fastRepay == null) {
			Logger.d(TAG,"传送过来数据据为空");
		} else {
			/** 账单总金额 */
			lastAccount = fastRepay.getStringExtra(LAST_ACCOUNT);// "lastAccount"
			/** 全部还款金额 */
			repayAll = fastRepay.getStringExtra(REPAY_ALL_MONEY);// repayAll
			// Only the last 12 characters are kept, so a 14-character value such as
			// "00001234567890" becomes "001234567890"; values of 12 characters or fewer, and null,
			// pass through unchanged.
			if (repayAll != null && repayAll.length() > 12) {
				repayAll = repayAll.substring(repayAll.length() - 12);
			}
			repayBlow = fastRepay.getStringExtra(REPAY_BLOW_MONEY);// "repayBlowMoney"
			if (repayBlow != null && repayBlow.length() > 12) {
				repayBlow = repayBlow.substring(repayBlow.length() - 12);
			}
			/** 还款日 */
			date = fastRepay.getStringExtra(REPAY_DATE);// "repayDate"
			/** 转入卡日累计限额 */
			inCardLmtamt = fastRepay.getStringExtra(TRANSFER_IN_LMTAMT);
			/** 转入卡账号 */
			inCardNum = fastRepay.getStringExtra(TRANSFER_IN_CARD_NO);
			/** 选择后的转出本行借记卡信息 */
			outCardInfo = (CardInfo) fastRepay.getSerializableExtra(TRANSFER_OUT_CARD_INFO);
			/** 是否跳转到转账 */
			isTurnToTransfer = fastRepay.getBooleanExtra(IS_TURN_TO_TRANSFER, false);
			// Debug log of the extras as read, after any shortening of the two amounts.
			Logger.d(TAG,
					"repayAll------>" + repayAll
							+ "\nrepayBlow------>" + repayBlow
							+ "\ndate------>" + date
							+ "\nlmtamtin------>" + inCardLmtamt
							+ "\ncardno------>" + inCardNum);
		}
	}
	/**已经签约的借记卡数据*/
	List<CardInfo> cardInfos = new ArrayList<CardInfo>();
	LinearLayout llRepayCardInfo;

	TextView tvPayCardBalance;
	private TextView creditRepayCardType;
	private TextView creditRepayCardNum;
	private TextView creditRepayRmbAccount,tvCardAlias;
	private RelativeLayout llRepayCard;
	private TextView tvRepayCard;
	private TextView creditRepayDate;
	private RelativeLayout creditRepayChangeAll;
	private RelativeLayout creditRepayChangeBlow;
	private RelativeLayout creditRepayChangeOther;
	private TextView creditRepayRmbAll;
	private TextView creditRepayRmbBlow;
	AutoCheckCashEdit creditRepayRmbOther;
	private TextView creditRepayRmbOtherSign;
	private ImageView ivRepayOtherSelect;
	private ImageView ivRepayAllSelect;
	private ImageView ivRepayBlowSelect;
	/**签约新卡*/
	TextView tvRepayaddCard;
	private String lastAccount;// 账单账面金额
	String repayMoney;// 用于还款的数值
	private Button creditRepayBtnTure;
	private ImageView ivRepayType;
	
	/**0:未确定，1：信用卡，2：借记卡*/
	private int iAccountType = 0;
	/**
	 * Their values, 1 and 2, match the literal case labels of the switch in getBalance.
	 */
	private int ACCOUNT_TYPE_CREDIT = 1;
	private int ACCOUNT_TYPE_DEBIT = 2;
	/**
	 * Request code passed when opening the card signing screen; onActivityResult does not compare
	 * it, so any OK result is handled the same way.
	 */
	private int FAST_REPAY = 3;
	private String repayAll;
	private String repayBlow;
	private String date;//还款日
	/**
	 * Selected payment row: 0 full amount, 1 minimum amount, 2 typed amount; transfer re-reads the
	 * typed text only when it is 2.
	 */
	private int changeNum;
	
	private boolean isTurnToTransfer = false;//true:跳转到转账
	CardInfo outCardInfo;//选择后的转出本行借记卡信息
	String inCardLmtamt;//转入卡日累计限额
	String inCardNum;//转入卡/入账账号
	private ScrollView slRepay;
	private RelativeLayout rlChangecard;

	private LinearLayout llCardContent;

	@Override
	public void init() {
		getTitlebarView().getLeftBtn().setOnClickListener(new BackClickListener(this));
		// The title bar's right transfer button appears only when the launching Intent set the
		// flag to true.
		if (isTurnToTransfer) {
			getTitlebarView().initRightBtn(R.drawable.flat_btn_title_right_transfer, new TransferClickListener(this));
		}
		getTitlebarView().setTitle(R.string.quick_refund);
		initView();
		
		try {
			// A null date throws here, and the catch below turns that into a toast and closes the
			// screen.
			if (date.contains("-")) {
			creditRepayDate.setText(date);
			} else {
				// A date without dashes is parsed with the pattern yyyyMMdd and then shown through
				// AmountFormatter's date format.
				creditRepayDate.setText(AmountFormatter.formatDate(com.welmenix.bocop.container.utils.AmountFormatter.parseDate(date, "yyyyMMdd")));
			}
			
			ivRepayType.setImageResource(R.drawable.flat_credit_card);
			tvRepayCard.setText(CardUtils.maskCardNo(inCardNum));
			creditRepayRmbAccount.setText(this.getString(R.string.flat_doller_sign)+AmountFormatter2.formatAmount(lastAccount));
			
			creditRepayRmbAll.setText(this.getString(R.string.flat_doller_sign)+AmountFormatter2.formatAmount(repayAll));
			creditRepayRmbBlow.setText(this.getString(R.string.flat_doller_sign)+AmountFormatter2.formatAmount(repayBlow));
		} catch (Exception e) {
			Logger.d(TAG,"初始化信息异常"+e.toString()+e.getMessage());
			showShortToast("传入数据异常");
			// Returning here means queryCardList is never called for bad input.
			this.finish();
			return;
		}
		// The screen starts with the full amount selected, the same state that the all row sets in
		// onClick.
		changeNum = 0;
		repayMoney = repayAll;
		queryCardList();
	}

	private void initView() {
		llCardContent = (LinearLayout)findViewById(R.id.ll_card_repay_content);
		ivRepayType = (ImageView)llCardContent.findViewById(R.id.card_type);
		tvRepayCard = (TextView)llCardContent.findViewById(R.id.card_num);
		creditRepayRmbAccount = (TextView) findViewById(R.id.credit_repay_rmb_account);
		creditRepayDate = (TextView) findViewById(R.id.credit_repay_date);
		llRepayCardInfo = (LinearLayout) findViewById(R.id.ll_repay_card_info);
		creditRepayCardType = (TextView) findViewById(R.id.tv_pay_card_type);
		creditRepayCardNum = (TextView) findViewById(R.id.tv_pay_card_number);
		tvPayCardBalance = (TextView) findViewById(R.id.tv_pay_card_balance);
		creditRepayChangeAll = (RelativeLayout) findViewById(R.id.credit_repay_change_all);
		ivRepayAllSelect = (ImageView)findViewById(R.id.iv_repay_all_select);
		creditRepayRmbAll = (TextView) findViewById(R.id.credit_repay_rmb_all);
		creditRepayChangeBlow = (RelativeLayout) findViewById(R.id.credit_repay_change_blow);
		ivRepayBlowSelect = (ImageView)findViewById(R.id.iv_repay_blow_select);
		creditRepayRmbBlow = (TextView) findViewById(R.id.credit_repay_rmb_blow);
		creditRepayChangeOther = (RelativeLayout) findViewById(R.id.credit_repay_change_other);
		ivRepayOtherSelect = (ImageView)findViewById(R.id.iv_repay_other_select);
		creditRepayRmbOther = (AutoCheckCashEdit) findViewById(R.id.credit_repay_rmb_other);
		creditRepayRmbOther.enableCheck();
		creditRepayRmbOtherSign = (TextView) findViewById(R.id.credit_repay_rmb_other_sign);
		tvRepayaddCard = (TextView) findViewById(R.id.tv_add_pay_card);
		creditRepayBtnTure = (Button) findViewById(R.id.credit_repay_btn_ture);
		llRepayCard = (RelativeLayout) findViewById(R.id.rl_repay_card);
		rlChangecard = (RelativeLayout) findViewById(R.id.rl_change_card);
		slRepay = (ScrollView)findViewById(R.id.sl_fast_repay);
	}

	@Override
	public void setEventListener() {
		creditRepayRmbOther.addTextChangedListener(textWatcher);
		creditRepayRmbOther.setOnFocusChangeListener(new AmountFocusListener(this));
		llRepayCardInfo.setOnClickListener(this);
		creditRepayChangeAll.setOnClickListener(this);
		creditRepayChangeBlow.setOnClickListener(this);
		creditRepayChangeOther.setOnClickListener(this);
		creditRepayBtnTure.setOnClickListener(this);
		tvRepayaddCard.setOnClickListener(this);
		rlChangecard.setOnClickListener(this);
	}
	
	// 金额输入框监听器
	private TextWatcher textWatcher = new RepayAmountWatcher(this);

	/**
	 * Each handler is tied to this activity; the card list, the two kinds of balance reply and the
	 * transfer reply each have their own.
	 */
	private ResponseHandler<CardListInfo> mCardListInfoResponseHandler = new CardListResponseHandler(this, CardListInfo.class);
	private ResponseHandler<BalanceResponse> getCreditBalanceResponseHandler = new CreditBalanceResponseHandler(this, BalanceResponse.class);
	private ResponseHandler<BalanceResponse> getDebitBalanceResponseHandler = new DebitBalanceResponseHandler(this, BalanceResponse.class);
	private ResponseHandler<TransCard> transferResponseHandler = new TransferResponseHandler(this, TransCard.class);
	
	CardListAdapter2 adapter;
	PopupWindow bindCardList;
	/** 支付卡余额 */
	String balance;
	
	/** 设置默认扣款卡 */
	final void setDefaultCard(int position) {
		// The position is handed to CardInfoManager2 unchanged; no bounds check is done here.
		CardInfoManager2.getInstance().setDefaultCard(this, position);
	}

	/** 切换转账账户 */
	final void toTransferAccount() {
		// Opens the manager's card selection, with TransferCardCallback receiving the result.
		CardInfoManager2.getInstance().selectCard(2, this, new TransferCardCallback(this));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.tv_add_pay_card:
			/** 签约新卡 */
			Logger.d(TAG,"签约新卡");
			Intent intent = new Intent(this, CheckPasswordActivity.class);
			// The flag value and FAST_REPAY go with the signing screen; its OK result lands in
			// onActivityResult.
			intent.setFlags(2);
			startActivityForResult(intent, FAST_REPAY);
			break;
		case R.id.ll_repay_card_info:
			/** 切换还款卡 */
			Logger.d(TAG,"切换还款银行卡");
			//弹出借记卡切换框
			showPopupWindow();
			break;
		case R.id.credit_repay_change_all:
			/** 全部偿还*/
			Logger.d(TAG,"全部偿还");
			// The full and minimum rows clear focus from the typed-amount field and copy the
			// matching string from the extras into repayMoney.
			changeNum = 0;
			ivRepayAllSelect.setImageDrawable(getResources().getDrawable(R.drawable.flat_ic_circle_checked));
			ivRepayBlowSelect.setImageDrawable(getResources().getDrawable(R.drawable.flat_ic_circle_unchecked));
			ivRepayOtherSelect.setImageDrawable(getResources().getDrawable(R.drawable.flat_ic_circle_unchecked));
			creditRepayRmbOther.clearFocus();
			repayMoney = repayAll;
			break;
		case R.id.credit_repay_change_blow:
			/** 最低还款*/
			Logger.d(TAG,"最低还款金额");
			changeNum = 1;
			ivRepayAllSelect.setImageDrawable(getResources().getDrawable(R.drawable.flat_ic_circle_unchecked));
			ivRepayBlowSelect.setImageDrawable(getResources().getDrawable(R.drawable.flat_ic_circle_checked));
			ivRepayOtherSelect.setImageDrawable(getResources().getDrawable(R.drawable.flat_ic_circle_unchecked));
			creditRepayRmbOther.clearFocus();
			repayMoney = repayBlow;
			break;
		case R.id.credit_repay_change_other:
			/** 其他还款*/
			Logger.d(TAG,"其他还款金额");
			changeNum = 2;
			ivRepayAllSelect.setImageDrawable(getResources().getDrawable(R.drawable.flat_ic_circle_unchecked));
			ivRepayBlowSelect.setImageDrawable(getResources().getDrawable(R.drawable.flat_ic_circle_unchecked));
			ivRepayOtherSelect.setImageDrawable(getResources().getDrawable(R.drawable.flat_ic_circle_checked));
			creditRepayRmbOther.requestFocus();
			// Takes the field's current text in raw form; transfer reads it again at submit time,
			// because the user may keep typing after tapping the row.
			repayMoney = CardUtils.toRawAmount(creditRepayRmbOther.getText().toString());
			break;
		case R.id.credit_repay_btn_ture:
			/** 提交还款*/
			Logger.d(TAG,"确认还款");
			transfer();
			break;
		case R.id.rl_change_card:
			// Storing the flag keeps refreshGuideState from showing the guide overlay again;
			// scrolling is turned back on.
			SharedPreferenceUtils.setBooleanDataIntoSP("spInfo", "showChangeCard", true);
			rlChangecard.setVisibility(View.GONE);
			slRepay.setEnabled(true);
			break;

		default:
			break;
		}
	}
	
	private void queryCardList() {
		// With no logged-in or ready user no query is sent and cardInfos stays as it is.
		if (UserIdProvider.isLoggedIn(this) && UserIdProvider.isReady()) {
			CardListInfoCriteria cardListInfoCriteria = new CardListInfoCriteria();
			cardListInfoCriteria.setUserid(UserIdProvider.getUserId(this));
			// Only the first page of cards is requested.
			cardListInfoCriteria.setPageno("1");
			CardListRequest.request(this, cardListInfoCriteria,
					mCardListInfoResponseHandler, true, true);
		}

	}

	/** 填充还款界面信息 */

	final void setRepayInfo(String defaultCard) {
		String type;
		// The type is chosen only from length: a trimmed number of 19 characters is labelled
		// debit, any other length is labelled credit. So 16 characters gives credit.
		if (defaultCard.trim().length() == 19) {
			type = getString(R.string.card_debit);
		} else {
			type = getString(R.string.card_credit);
		}
		if (type.equals(getString(R.string.card_debit))) {
			llRepayCardInfo.setBackgroundResource(R.drawable.flat_bg_debit_blue);
		} else {
			llRepayCardInfo.setBackgroundResource(R.drawable.flat_bg_credit_red);
		}
		creditRepayCardType.setText(type);
		creditRepayCardNum.setText(CardUtils.formatCardNo(defaultCard));
	}

	/** 显示卡列表框 */
	private void showPopupWindow() {
		// The popup and its adapter are built once, on the first show; later calls reuse them with
		// the same cardInfos list.
		if (bindCardList == null) {
			View contentViewPopu = LayoutInflater.from(this).inflate(
					R.layout.activity_credit_card_repay_popuw, null);
			popuCardList = (ListView) contentViewPopu.findViewById(R.id.credit_repay_popu_card_list);
			popuCancel = (Button) contentViewPopu.findViewById(R.id.credit_repay_popu_cancel);
			adapter = new CardListAdapter2(this, cardInfos);
			popuCardList.setAdapter(adapter);

			bindCardList = new PopupWindow(contentViewPopu,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);
			bindCardList.setFocusable(true);
			bindCardList.setBackgroundDrawable(new PaintDrawable(0xb2000000));

			contentViewPopu.setFocusableInTouchMode(true);
			contentViewPopu.setOnKeyListener(new PopupKeyListener(this));
		}
		// Shown under the title bar; the item and cancel listeners are attached again each time it
		// opens.
		bindCardList.showAsDropDown(getTitlebarView(), 0, 0);
		// List选择事件
		popuCardList.setOnItemClickListener(new CardItemClickListener(this));

		// 取消事件
		popuCancel.setOnClickListener(new PopupCancelListener(this));
	}
	
	private ListView popuCardList;
	private Button popuCancel;

	final void dismissCardList() {
		// Safe to call before the popup has ever been built.
		if (bindCardList != null) {
			bindCardList.dismiss();
		}
	}
	
	/**
	 * 校验支付卡与还款金额后确认转账
	 */
	private void transfer() {
		// Without a pay card nothing is checked further and no request is sent.
		if (outCardInfo == null) {
			showShortToast("请选择支付银行卡");
			return;
		}
		if (changeNum == 2) {
			// The typed amount is checked only for row 2. An all-zero twelve-digit raw value stops
			// here with a prompt to enter an amount.
			repayMoney = CardUtils.toRawAmount(creditRepayRmbOther.getText().toString());
			if ("000000000000".equals(repayMoney)) {
				showShortToast("请输入还款金额");
				return;
			}
		}
		confirmTransfer();
	}
	/**引导页状态更新*/
	final void refreshGuideState() {
		// The guide overlay shows only when a pay card exists and the stored flag is not yet set;
		// while it shows, the scroll view is disabled.
		if (outCardInfo != null) {
			if (!SharedPreferenceUtils.getBooleanValueFromSP("spInfo", "showChangeCard")) {
				rlChangecard.setVisibility(View.VISIBLE);
				slRepay.setEnabled(false);
			} else {
				rlChangecard.setVisibility(View.GONE);
				slRepay.setEnabled(true);
			}
		} else {
			rlChangecard.setVisibility(View.GONE);
			slRepay.setEnabled(true);
		}
		
	}
	
	final void getBalance() {
		BalanceCriteria balanceCriteria = new BalanceCriteria();
		balanceCriteria.setUserid(UserIdProvider.getUserId(this));
		// With no card, an empty lmtamt is sent.
		balanceCriteria.setLmtamt(outCardInfo != null ? outCardInfo.getLmtamt() : "");
		Logger.d("Logger",outCardInfo != null ? outCardInfo.getLmtamt() : null);
		// The credit test runs first. If the number passes neither test, no balance request is
		// sent and iAccountType keeps its previous value.
		if (!TextUtils.isEmpty(outCardInfo != null ? outCardInfo.getAccno() : "")
				&& CardUtils.isCreditCard(outCardInfo != null ? outCardInfo.getAccno() : "")) {// 信用卡
			iAccountType = ACCOUNT_TYPE_CREDIT;
			BalanceService.queryCreditBalance(this, balanceCriteria,
					getCreditBalanceResponseHandler);
		} else if (!TextUtils.isEmpty(outCardInfo != null ? outCardInfo.getAccno() :"")
				&& CardUtils.isDebitCard(outCardInfo != null ? outCardInfo.getAccno() : "")) {// 借记卡
			iAccountType = ACCOUNT_TYPE_DEBIT;
			BalanceService.queryDebitBalance(this, balanceCriteria,
					getDebitBalanceResponseHandler);
		}
		// Styles the pay card row from iAccountType as set above, or from its earlier value when
		// neither test matched.
		switch (iAccountType) {
		case 1:// 信用卡
			llRepayCardInfo.setBackgroundResource(R.drawable.flat_bg_credit_red);
			creditRepayCardType.setText(R.string.card_credit);
			break;
		case 2:// 借记卡
			llRepayCardInfo.setBackgroundResource(R.drawable.flat_bg_debit_blue);
			creditRepayCardType.setText(R.string.card_debit);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 确认转账<br>
	 * 
	 */
	private void confirmTransfer() {
		// The checks run in order: first an amount must exist, then a balance, then the amount may
		// not exceed the balance.
		if (StringUtils.isEmpty(repayMoney)) {
			showShortToast(R.string.str_transfer_not_null);
			return;
		}
		// balance stays null until something assigns it, and while it is null or empty no payment
		// can be made.
		if (StringUtils.isEmpty(balance)) {
			showShortToast("余额为空,不能支付！");
			return;
		}
		// Both strings must parse as numbers; the comparison is numeric, so an amount of 100
		// against a balance of 50 is refused, and 50 against 50 is allowed.
		if (Double.parseDouble(repayMoney) > Double.parseDouble(balance)) {
			showShortToast(getResources().getString(
					R.string.str_transfer_not_enough));
			return;
		}
		
		TransCardCriteria transCardCriteria = new TransCardCriteria();
		transCardCriteria.setUserid(UserIdProvider.getUserId(this));
		transCardCriteria.setLmtamtout(outCardInfo.getLmtamt());
		transCardCriteria.setLmtamtin(inCardLmtamt);
		transCardCriteria.setAmount(repayMoney);
		// The currency code, the empty expiry date and the transaction type code are fixed values
		// sent as they are.
		transCardCriteria.setCurrency("001");
		transCardCriteria.setExpdate("");
		transCardCriteria.setTrantype("10");
		// The money goes from the chosen pay card to the card number from the extras, with each
		// side's lmtamt attached.
		transCardCriteria.setIncomeaccount(inCardNum);
		transCardCriteria.setPayaccount(outCardInfo.getAccno());

		// The outcome is handled by transferResponseHandler.
		BalanceService.transfer(this, transCardCriteria, transferResponseHandler);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed result changes nothing on screen.
		if (resultCode == RESULT_OK) {
			tvRepayaddCard.setVisibility(View.GONE);
			llRepayCardInfo.setVisibility(View.VISIBLE);
			// The newly selected card from the manager becomes the pay card; it is shown, and a
			// balance query starts. outCardInfo must not be null here, since setRepayInfo reads
			// its number at once.
			outCardInfo = CardInfoManager2.getInstance().getSelectedCard();
			setRepayInfo(outCardInfo.getAccno());
			getBalance();
		}
	}
	
}
